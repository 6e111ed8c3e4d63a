/*
 * Shows a bottom sheet with one row per sorting option and reports the chosen option's Int back
 * through a callback. The caller calls configure before the view exists. onViewCreated then builds
 * the rows once from options and selectedOption and adds them to the radio group. A tap on a row
 * goes to selectOption, which stores the value, calls the callback and dismisses the sheet. An
 * option that has a sortingBadge is wrapped in a ConstraintLayout that places the badge at the
 * row's end. A start image can come from a resource icon, an image URL loaded asynchronously, or
 * both.
 */
package dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.util.loadImageDrawable
import app.util.sizeDrawable
import app.util.getDimenPixelSize
import app.util.setCompoundStartDrawable
import app.util.setCompoundStartIcon
import app.util.setOnClickAction
import app.util.setTextStyle
import app.ui.binding.SortingBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.SortingBadge
import com.jalnetix.bundesliga.data.model.SortingOption

class SortingBottomSheet : BottomSheetDialogFragment() {
    /**
     * The default is ignoreChoice, so a sheet shown without configure dismisses on a pick without
     * reporting it to anyone.
     */
    private var onOptionChosen: (Int) -> Unit = ::ignoreChoice
    private var selectedOption: Int? = null
    private var options = ArrayList<SortingOption>()
    private var binding: SortingBottomSheetBinding? = null

    /**
     * binding is set only between onCreateView and onDestroyView, and this getter throws a
     * NullPointerException if it is read outside that window.
     */
    private val safeBinding: SortingBottomSheetBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedTopBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SortingBottomSheetBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the sheet does not keep the destroyed view hierarchy
        // referenced once the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOptionViews()
    }

    private fun addOptionViews() {
        // A row starts checked when its sortingOption Int equals selectedOption. While
        // selectedOption is null, no row starts checked. A null view means the fragment had no
        // context, and that option is skipped.
        options.forEach { sortingOptionItem ->
            val selected = sortingOptionItem.sortingOption == selectedOption
            val optionView = createOptionView(selected, sortingOptionItem)
            if (optionView != null) {
                optionView.setOnClickAction {
                    onOptionSelected(sortingOptionItem)
                }
                safeBinding.sortingOptionRadioGroup.addView(optionView)
            }
        }
    }


    /**
     * This path and onOptionClicked both end in selectOption with the same value. It does not
     * matter whether the outer row or the inner radio button received the tap.
     */
    private fun onOptionSelected(option: SortingOption) {
        selectOption(option.sortingOption)
    }

    private fun onOptionClicked(option: Int) {
        selectOption(option)
    }

    /**
     * Returns a ConstraintLayout of row height that holds the radio button and the badge. The
     * badge is pinned to the end and centred vertically by its top and bottom constraints.
     */
    private fun createBadgedOption(badge: SortingBadge, radioButton: RadioButton, selectionValue: Int): View {
        val safeContext = safeBinding.root.context
        val badgeLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            marginEnd = safeContext.getDimenPixelSize(R.dimen.sorting_option_locked_margin_end)
        }
        val badgeTextView = TextView(safeContext).apply {
            badge.text?.let { setText(it) }
            // A missing background becomes resource 0, which leaves the badge with no background.
            setBackgroundResource(badge.background ?: 0)
            setPadding(
                    safeContext.getDimenPixelSize(R.dimen.sorting_option_locked_margin_padding_horizontal),
                    safeContext.getDimenPixelSize(R.dimen.sorting_option_locked_margin_padding_vertical),
                    safeContext.getDimenPixelSize(R.dimen.sorting_option_locked_margin_padding_horizontal),
                    safeContext.getDimenPixelSize(R.dimen.sorting_option_locked_margin_padding_vertical)
            )
            layoutParams = badgeLayoutParams
            badge.textStyle?.let { setTextStyle(it) }
        }

        return ConstraintLayout(safeContext).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    safeContext.getDimenPixelSize(R.dimen.sorting_option_height)
            )

            // The inner radio button gets its own listener because, as a clickable view, it takes
            // the taps on its own area instead of passing them to the wrapper.
            radioButton.setOnClickAction {
                onOptionClicked(selectionValue)
            }
            addView(radioButton)
            addView(badgeTextView)
        }
    }

    private fun createOptionView(isButtonChecked: Boolean, buttonData: SortingOption): View? {
        val safeContext = context ?: return null
        val radioButton = RadioButton(safeContext)
        radioButton.layoutParams = RadioGroup
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, safeContext.getDimenPixelSize(R.dimen.sorting_option_height))
        radioButton.apply {
                    radioButton.isChecked = isButtonChecked
                    radioButton.text = buttonData.title
                    // Removing the button drawable hides the radio circle, so the row shows only
                    // its text, icons and background.
                    radioButton.setButtonDrawable(null)

                    buttonData.icon?.let { radioButton.setCompoundStartIcon(it) }
                    // A blank URL is treated as absent. Otherwise the image is loaded by
                    // loadImageDrawable and applied in its callback, which can run after this
                    // method has already returned the view.
                    buttonData.imageUrl
                            ?.ifBlank { null }
                            ?.let { imageUrl ->
                                loadImageDrawable(safeContext, imageUrl) { imageDrawable ->
                                    applyIconDrawable(radioButton, safeContext, imageDrawable)
                                }
                            }
                    compoundDrawablePadding = safeContext.getDimenPixelSize(R.dimen.sorting_option_padding_drawable)
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = safeContext.getDimenPixelSize(R.dimen.sorting_option_padding_start)
                        marginEnd = safeContext.getDimenPixelSize(R.dimen.app_margin)
                    }
                    radioButton.setTextStyle(R.style.PlayerStatsSelectorStyle)
                    setBackgroundResource(R.drawable.bg_sorting_item_selector)
                }

        // Only badged options are wrapped, and their radio button's isEnabled follows canUse. An
        // option without a badge is returned as the bare radio button.
        return buttonData.sortingBadge?.let { sortingBadge ->
            radioButton.isEnabled = sortingBadge.canUse
            createBadgedOption(sortingBadge, radioButton, buttonData.sortingOption)
        } ?: radioButton
    }

    private fun applyIconDrawable(radioButton: RadioButton, safeContext: Context, imageDrawable: Drawable?) {
        // If the loader returns null, the button's current start drawable is left as it is.
        imageDrawable?.let { drawable ->
            radioButton.setCompoundStartDrawable(sizeDrawable(safeContext, drawable))
        }
    }

    /**
     * Must be called before the view is created, because addOptionViews reads options and
     * selectedOption only once, in onViewCreated. The list is kept by reference.
     */
    fun configure(chosenOption: Int, buttons: ArrayList<SortingOption>, onOptionChosen: ((Int) -> Unit)) {
        this.selectedOption = chosenOption
        this.options = buttons
        this.onOptionChosen = onOptionChosen
    }


    fun showWithOptions(fragmentManager: FragmentManager, tag: String, statsOptions: Int) {
        // show only schedules the fragment transaction, so the selection assigned next is already
        // in place when onViewCreated later builds the rows. This method leaves options and the
        // callback unchanged.
        show(fragmentManager, tag)
        selectedOption = statsOptions
    }

    private fun ignoreChoice(option: Int) {}

    private fun selectOption(sortingOption: Int) {
        selectedOption = sortingOption
        // The callback runs before the dismiss, while the sheet is still showing.
        onOptionChosen(sortingOption)
        dismissAllowingStateLoss()
    }

    companion object
}
