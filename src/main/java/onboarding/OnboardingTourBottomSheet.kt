/*
 * Shows a bottom sheet tour of swipeable pages: three fixed image pages, or three video pages
 * built from the given URLs, chosen by the type argument. A caller can schedule it with
 * showWithDelay, which posts show to the main looper after one second, and can drop that post with
 * cancelScheduledShow. Once the view exists, loadContent fills the list that the buttons and page
 * callback read, and setupPager turns the slides into pager fragments with one tab indicator each.
 * Page changes update the buttons and send the page's tracking event. Dismissal unregisters the
 * callback, releases tour fragment players and then calls onDismissed.
 */
package onboarding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.util.dpToPxFloat
import app.util.getRecyclerView
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.enums.TrackingScreen
import app.events.trackEvent
import app.league.FragmentTabAdapter
import app.ui.binding.OnboardingTourSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnetix.bundesliga.R
import kotlin.math.roundToInt
import zenneria.PagerFragmentAdapter
import android.content.DialogInterface

/**
 * Every parameter has a default, so the sheet can also be built with no arguments; the defaults
 * select a lineup tour with no URLs, which yields no pages.
 */
class OnboardingTourBottomSheet(
    private val activity: FragmentActivity? = null,
    private val type: Int = TourPageType.LINEUP.type,
    private val videoUrls: List<String>? = null,
    private val onDismissed: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private lateinit var binding: OnboardingTourSheetBinding
    private lateinit var content: List<OnboardingTourData>
    // Assigned only in showWithDelay, so it must not be read before that call.
    private lateinit var handler: Handler
    // Kept so that cancelScheduledShow removes the same runnable that was posted.
    private var showRunnable: Runnable? = null

    /** Single [OnPageChangeCallback] so unregister removes the same instance registered in [setupPager]. */
    private val pageCallback by lazy { OnboardingPageCallback() }

    private fun buildBaseContent(): List<OnboardingTourData> {
        return buildList {
            add(OnboardingTourData(
                imageId = R.drawable.img_base_onboarding_1,
                title = R.string.onboarding_base_screen_1_title,
                description = R.string.onboarding_base_screen_1_description,
                screenEvent = TrackingScreen.ONBOARDING_BASE_1.eventName,
            ))
            add(OnboardingTourData(
                imageId = R.drawable.img_base_onboarding_2,
                title = R.string.onboarding_base_screen_2_title,
                description = R.string.onboarding_base_screen_2_description,
                screenEvent = TrackingScreen.ONBOARDING_BASE_2.eventName,
            ))
            add(OnboardingTourData(
                imageId = R.drawable.img_base_onboarding_3,
                title = R.string.onboarding_base_screen_3_title,
                description = R.string.onboarding_base_screen_3_description,
                screenEvent = TrackingScreen.ONBOARDING_BASE_3.eventName,
            ))
        }
    }

    // Reads indexes 0, 1 and 2 only, so the list needs at least three URLs and any extra ones are
    // ignored; buildContent checks this before calling.
    private fun buildLineupContent(videoUrls: List<String>): List<OnboardingTourData> {
        return buildList {
            add(OnboardingTourData(
                videoPath = videoUrls[0],
                title = R.string.lineup_onboarding__drag_and_drop__title,
                description = R.string.lineup_onboarding__drag_and_drop__description,
            ))
            add(OnboardingTourData(
                videoPath = videoUrls[1],
                title = R.string.lineup_onboarding__auto_formation__title,
                description = R.string.lineup_onboarding__auto_formation__description,
            ))
            add(OnboardingTourData(
                videoPath = videoUrls[2],
                title = R.string.lineup_onboarding__lineup_complete__title,
                description = R.string.lineup_onboarding__lineup_complete__description,
            ))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies when the dialog is created afterwards.
        setStyle(STYLE_NORMAL, R.style.TourRoundedTopBottomSheetDialog)
        // The system recreates the sheet through its no-argument constructor, without the data and
        // callbacks it was shown with, so a recreated sheet closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingTourSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("kotlin:S6508") // BottomSheetDialogFragment.onDismiss is not a Fragment lifecycle method
    override fun onDismiss(dialog: DialogInterface) {
        // Passes the same lazy instance that setupPager registered, so this call detaches it from
        // the pager.
        binding.pager.unregisterOnPageChangeCallback(pageCallback)
        val adapter = binding.pager.adapter
        if (adapter is FragmentTabAdapter) {
            adapter.fragments.forEach { fragment ->
                if (fragment is TourFragment) {
                    fragment.releasePlayer()
                }
            }
        }

        super.onDismiss(dialog)

        // Runs only after the superclass has handled the dismissal.
        onDismissed()
    }

    override fun onStart() {
        super.onStart()

        val d = dialog as BottomSheetDialog
        // This is Material's container view inside BottomSheetDialog. Setting STATE_EXPANDED opens
        // the sheet fully each time it starts.
        val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupButtons. The button handlers and the page callback registered there
        // read the lateinit content list, which would throw if it were still unset.
        loadContent()
        setupButtons()
    }

    private fun createTabView(): ImageView {
        // Uses the activity passed to the constructor, otherwise the host activity.
        return ImageView(activity ?: requireActivity()).apply {
            setImageDrawable(context.resolveDrawable(R.drawable.bg_tab_onboarding))
            val marginSize = context.resources.getDimensionPixelSize(R.dimen.app_margin_small)
            val heightDp = 1.5f
            // Rounds 1.5 dp to whole pixels, for example 3 px at density 2.0. The width is the
            // small app margin dimension.
            val height = context.dpToPxFloat(heightDp).roundToInt()
            layoutParams = FrameLayout.LayoutParams(
                marginSize,
                height
            )
        }
    }

    /**
     * Builds the tour slides for [type].
     *
     * @return List of tour slides; empty for a lineup tour if videoUrls is null or size &lt; 3.
     */
    @Suppress("kotlin:S4325") // cast to List<String> kept for clarity; type erased, list passed to buildLineupContent
    private fun buildContent(): List<OnboardingTourData> {
        return buildList {
            // A type value that matches neither branch leaves the list empty.
            when (type) {
                TourPageType.BASE.type -> addAll(buildBaseContent())
                TourPageType.LINEUP.type -> {
                    when {
                        // A null list or fewer than three URLs gives no slides, instead of an
                        // index error in buildLineupContent.
                        videoUrls == null || videoUrls.size < 3 -> {/* empty list */}
                        else -> {
                            val urls = videoUrls as List<String>
                            addAll(buildLineupContent(urls))
                        }
                    }
                }
            }
        }
    }

    private fun loadContent() {
        content = buildContent()
    }

    private fun setupPager() {
        binding.pager.isUserInputEnabled = true
        // Builds the slides again from the same inputs as loadContent, so the pager's page count
        // equals content.size, which the button bounds and onPageSelected rely on.
        val data = buildContent()
        val fragments = data.map { item ->
            TourFragment.newInstance(
                imageId = item.imageId,
                videoPath = item.videoPath,
                title = item.title,
                details = item.description
            )
        }
        binding.pager.registerOnPageChangeCallback(pageCallback)
        val adapter = PagerFragmentAdapter(activity ?: requireActivity()).apply {
            fragments.forEach { addFragment(it) }
        }
        binding.pager.adapter = adapter
        TabLayoutMediator(binding.tabsLayout, binding.pager) { tab, _ ->
            tab.customView = createTabView()
        }.attach()
        // Disable nested scrolling on the pager's inner RecyclerView.
        binding.pager.getRecyclerView()?.isNestedScrollingEnabled = false
    }

    private fun setupButtons() {
        setupPager()

        binding.nextButtonImageView.setOnClickAction {
            val nextPosition = binding.pager.currentItem + 1
            // With three pages on index 2, nextPosition is 3, which is not below 3, so the tap
            // does nothing.
            if (nextPosition < content.size) {
                binding.pager.setCurrentItem(nextPosition, true)
            }
        }

        binding.previousButtonImageView.setOnClickAction {
            val previousPosition = binding.pager.currentItem - 1
            if (previousPosition >= 0) {
                binding.pager.setCurrentItem(previousPosition, true)
            }
        }
    }

    fun updateButtons(currentPosition: Int) {
        // With three pages, lastIndex is 2. Position 0 enables only next, and position 2 enables
        // only previous. An empty list has lastIndex -1, so next stays disabled.
        binding.nextButtonImageView.isEnabled = currentPosition < content.lastIndex
        binding.previousButtonImageView.isEnabled = currentPosition > 0
    }

    fun showWithDelay(fragmentManager: FragmentManager) {
        handler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            show(fragmentManager, "OnboardingTourBottomSheet")
        }
        showRunnable = runnable
        // Shows the sheet one second after this call unless cancelScheduledShow removes the
        // runnable first.
        handler.postDelayed(runnable, 1000)
    }

    fun cancelScheduledShow() {
        // If showWithDelay was never called, showRunnable is null, so the unassigned handler is
        // not touched.
        showRunnable?.let { handler.removeCallbacks(it) }
    }

    private inner class OnboardingPageCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateButtons(position)
            // Indexes content by pager position. Pages with a null or empty event name send
            // nothing, as happens for the lineup pages, which set no screenEvent.
            content[position].screenEvent?.takeIf { it.isNotEmpty() }?.let { eventName ->
                trackEvent(eventName)
            }
        }
    }

    companion object
}
