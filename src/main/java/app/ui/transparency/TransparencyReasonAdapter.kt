/*
 * Backs a report dialog list made of a header row and one radio row per reason. The "other" reason
 * also gets a text field, shown only while that reason is selected. Selection lives in checkedMap,
 * keyed by reason text, and each check redraws the list. The caller must assign dialog after
 * creating the AlertDialog so that buttons and the window can be adjusted. The result is then read
 * through getSelectedReasonText.
 */
package app.ui.transparency

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.RadioButton
import com.jalnetix.bundesliga.R
import app.ui.binding.AlertDialogTransparencyReportItemBinding

class TransparencyReasonAdapter(private val context: Context) : BaseAdapter() {
    /**
     * Order matters: the list position minus one indexes this list, and getSelectedReasonText
     * numbers reasons from it.
     */
    private val reasons = arrayListOf(
        context.getString(R.string.sas_transparencyreport_reason_layout_issue),
        context.getString(R.string.sas_transparencyreport_reason_missing_ad),
        context.getString(R.string.sas_transparencyreport_reason_undesirable_ad),
        context.getString(R.string.sas_transparencyreport_reason_malicious_ad),
        context.getString(R.string.sas_transparencyreport_reason_other)
    )
    /**
     * Every reason starts unchecked, so the non-null assertions in getView and
     * getSelectedReasonText hold for any listed reason.
     */
    private val checkedMap by lazy {
        HashMap<String, Boolean>().apply {
            reasons.forEach { this[it] = false }
        }
    }
    /**
     * Holds the latest text typed into the other-reason field and is appended to the report when
     * that reason is chosen.
     */
    private var otherReason = ""
    private val radioButtons = ArrayList<RadioButton>()
    /**
     * The owner must set this. While it is null, button enabling and window flag changes are
     * skipped.
     */
    var dialog: AlertDialog? = null

    /**
     * One extra row holds the header at position 0, so five reasons give six rows.
     */
    override fun getCount(): Int = reasons.size + 1

    override fun getItem(position: Int): Any = ""

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // A recycled row is bound again, otherwise a new row is inflated.
        val itemBinding = if (convertView == null) {
            AlertDialogTransparencyReportItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        } else {
            AlertDialogTransparencyReportItemBinding.bind(convertView)
        }

        if (convertView == null) {
            val viewElement = LayoutInflater.from(context).inflate(
                R.layout.layout_alert_dialog_transparency_report_item,
                parent,
                false
            )
            viewElement
        }
        // Position 0 is the header, so only the message text shows there.
        if (position == 0) {
            itemBinding.radioButton.visibility = View.GONE
            itemBinding.otherReasonInput.visibility = View.GONE
            itemBinding.reasonText.setText(R.string.sas_transparencyreport_dialog_report_message)
        } else {
            val reason = reasons[position - 1]
            itemBinding.radioButton.apply {
                // The listener is removed before isChecked is set so that restoring a recycled
                // row's state does not fire selectReason for the wrong reason.
                setOnCheckedChangeListener(null)
                visibility = View.VISIBLE
                isChecked = checkedMap[reason]!!
                setOnCheckedChangeListener { compoundButton, isChecked ->
                    onReasonChecked(
                        reason,
                        compoundButton,
                        isChecked
                    )
                }
                radioButtons.add(this)
            }
            // Only the "other" reason, when checked, shows the input field.
            if (reason == context.getString(R.string.sas_transparencyreport_reason_other)) {
                if (checkedMap[reason]!!) {
                    // This is checked again on each redraw. selectReason enables the button, then
                    // this rebind disables it again while no other-reason text exists.
                    dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                        ?.isEnabled = otherReason.isNotEmpty()
                    itemBinding.otherReasonInput.apply {
                        visibility = View.VISIBLE
                        // afterTextChanged stores the text for the report, and onTextChanged
                        // toggles the positive button as characters appear or vanish.
                        addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(p0: Editable?) {
                                otherReason = p0?.toString() ?: ""
                            }

                            override fun beforeTextChanged(
                                p0: CharSequence?,
                                p1: Int,
                                p2: Int,
                                p3: Int
                            ) {
                                // Do nothing
                            }

                            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                                dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                                    ?.isEnabled = p0?.isNotEmpty() == true
                            }
                        })
                        // Focusing the field adjusts the dialog window so the keyboard can appear.
                        setOnFocusChangeListener(::onReasonFocusChanged)
                    }
                } else {
                    itemBinding.otherReasonInput.visibility = View.GONE
                }
            } else {
                itemBinding.otherReasonInput.visibility = View.GONE
            }
            itemBinding.reasonText.text = reason
        }
        return itemBinding.root
    }

    /**
     * Only a check acts. An uncheck is ignored, since selectReason already cleared the other
     * entries.
     */
    private fun onReasonChecked(item: String, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            selectReason(item)
        }
    }

    /**
     * Acts only when focus is gained. Losing focus leaves the window flags as they are.
     */
    private fun onReasonFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Let the dialog window take input focus and show the soft keyboard
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * Keeps a single selection. It clears every entry, marks the chosen one, enables confirm, and
     * redraws so that each row rebinds from the map.
     */
    private fun selectReason(checkedItem: String) {
        reasons.forEach {
            checkedMap[it] = false
        }
        checkedMap[checkedItem] = true
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = true
        notifyDataSetChanged()
    }

    /**
     * Returns the first checked reason, numbered from 1 in list order, so the second reason gives
     * "2 - text". The other reason appends the typed text in quotes, and the result is empty if
     * nothing is checked.
     */
    fun getSelectedReasonText(): String {
        reasons.forEach {
            if (checkedMap[it]!!) {
                val itemText = "${reasons.indexOf(it) + 1} - $it"
                return if (it == context.getString(R.string.sas_transparencyreport_reason_other)) {
                    "$itemText - \"$otherReason\""
                } else {
                    itemText
                }
            }
        }
        return ""
    }
}
