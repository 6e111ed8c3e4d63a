/*
 * Hosts three content sections (placement, points, team value) under three tappable rows, plus a
 * season-stats header and a horizontal chart. A tap on a row runs its section and the other shown
 * sections through ProgressAnimator and reports the change to an optional SlidePanelListener, and
 * SlideAnimationListener is passed along so it can send onPanelsUpdated when an animation ends.
 * contentHeight sets the height of all three sections and is also the width given to the chart.
 * Feed items build up across calls, and each addition redraws the chart from the full list.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.jalnetix.bundesliga.common.constants.enums.StatisticType
import com.jalnetix.bundesliga.data.model.FeedItem
import com.jalnetix.bundesliga.data.model.LeagueManager
import com.jalnetix.bundesliga.data.model.LeagueManagerSeasonStats
import com.jalnetix.bundesliga.data.model.ManagerProfileUserDayModel
import helpers.ProgressAnimator
import util.ViewUtils
import app.ui.binding.ExpandableSlidePanelBinding
import listeners.SlidePanelListener
import helpers.MoneyFormatter

/*
 * Expandable panel used in the Manager profile
 */
class ExpandableSlidePanel(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val feedItems : MutableList<FeedItem> = ArrayList()

    /**
     * The initializer writes the backing field without running the setter, so 1 is stored before
     * the lateinit binding exists; any later assignment needs binding to be inflated.
     */
    var contentHeight = 1
        set(value) {
            field = value

            // adjust these layouts
            binding.expandablePanelFirstContentRoot.layoutParams.height = field
            binding.expandablePanelSecondContentRoot.layoutParams.height = field
            binding.expandablePanelThirdContentRoot.layoutParams.height = field
        }

    private lateinit var binding: ExpandableSlidePanelBinding
    private val animationListener = SlideAnimationListener(this)
    private var listener: SlidePanelListener? = null

    init {
        initBinding(context)
    }

    private fun animateExpand(view: View) {
        view.visibility = View.VISIBLE
        // Passes the height from the view's last measure, which is 0 if it has not been measured
        // yet.
        ProgressAnimator.expand(view, view.measuredHeight, resources, animationListener)
    }

    private  fun animateCollapse(view: View) {
        view.visibility = View.VISIBLE
        // The section is made visible with height 0 before collapse is handed contentHeight, so
        // all three sections share that one target size.
        view.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        view.layoutParams.height = 0
        ProgressAnimator.collapse(view, contentHeight, resources, animationListener)
    }

    private fun initBinding(context: Context) {
        binding = ExpandableSlidePanelBinding.inflate(LayoutInflater.from(context), this, true)
        setupSlideButtons()
    }

    /**
     * Null and any other type add nothing.
     */
    fun addToSection(view: View?, type: StatisticType?) {
        when(type) {
            StatisticType.PLACEMENT -> binding.expandablePanelFirstContentRoot.addView(view)
            StatisticType.POINTS -> binding.expandablePanelSecondContentRoot.addView(view)
            StatisticType.TEAMVALUE -> binding.expandablePanelThirdContentRoot.addView(view)
            else -> { }
        }
    }

    /**
     * Only sections that are currently shown are animated, and the listener gets onPanelExpanded
     * and onPanelsUpdated right away, without waiting for any animation to end.
     */
    fun dispatchPanelExpanded() {
        if (binding.expandablePanelFirstContentRoot.isShown)
            animateExpand(binding.expandablePanelFirstContentRoot)
        if (binding.expandablePanelSecondContentRoot.isShown)
            animateExpand(binding.expandablePanelSecondContentRoot)
        if (binding.expandablePanelThirdContentRoot.isShown)
            animateExpand(binding.expandablePanelThirdContentRoot)

        listener?.onPanelExpanded()
        listener?.onPanelsUpdated()
    }

    private fun setupSlideButtons() {
        // If the first section is shown, it alone goes through animateExpand and
        // onFirstPanelExpanded fires; otherwise every other shown section goes through
        // animateExpand, the first goes through animateCollapse and onFirstPanelCollapsed fires.
        // The other two rows follow the same pattern for their own section.
        ViewUtils.setOnClick(binding.expandablePanelRankRoot) {
            // expand first panel, collapse others
            if (binding.expandablePanelFirstContentRoot.isShown) {
                animateExpand(binding.expandablePanelFirstContentRoot)

                listener?.onFirstPanelExpanded()
            } else {
                if (binding.expandablePanelSecondContentRoot.isShown)
                    animateExpand(binding.expandablePanelSecondContentRoot)
                if (binding.expandablePanelThirdContentRoot.isShown)
                    animateExpand(binding.expandablePanelThirdContentRoot)

                animateCollapse(binding.expandablePanelFirstContentRoot)

                listener?.onFirstPanelCollapsed()
            }
        }

        ViewUtils.setOnClick(binding.expandablePanelPointsRoot) {
            // expand second panel, collapse others
            if (binding.expandablePanelSecondContentRoot.isShown) {
                animateExpand(binding.expandablePanelSecondContentRoot)

                listener?.onSecondPanelExpanded()
            } else {
                if (binding.expandablePanelFirstContentRoot.isShown)
                    animateExpand(binding.expandablePanelFirstContentRoot)
                if (binding.expandablePanelThirdContentRoot.isShown)
                    animateExpand(binding.expandablePanelThirdContentRoot)

                animateCollapse(binding.expandablePanelSecondContentRoot)

                listener?.onSecondPanelCollapsed()
            }
        }

        ViewUtils.setOnClick(binding.expandablePanelTeamRoot) {
            // expand third panel, collapse others
            if (binding.expandablePanelThirdContentRoot.isShown) {
                animateExpand(binding.expandablePanelThirdContentRoot)

                // This row reports the general onPanelExpanded, the same callback
                // dispatchPanelExpanded sends.
                listener?.onPanelExpanded()
            } else {
                if (binding.expandablePanelFirstContentRoot.isShown)
                    animateExpand(binding.expandablePanelFirstContentRoot)
                if (binding.expandablePanelSecondContentRoot.isShown)
                    animateExpand(binding.expandablePanelSecondContentRoot)

                animateCollapse(binding.expandablePanelThirdContentRoot)

                listener?.onThirdPanelCollapsed()
            }
        }
    }

    fun bindHeader(leagueManager: LeagueManager, stats: LeagueManagerSeasonStats?) {
        // Null stats are passed on; the header then shows zero in every row.
        binding.statisticsHeader.setStatistics(stats)

        binding.pointsText.text = MoneyFormatter.formatInt(leagueManager.points)
        binding.placementText.text = MoneyFormatter.formatInt(leagueManager.placement)
        binding.teamValueText.text = MoneyFormatter.formatLong(leagueManager.teamValue)
    }

    /**
     * Counts every feed item received over all setHorizontalChartWithFeedItems calls.
     */
    val itemCount : Int get() { return feedItems.size }
    /**
     * A view's height stays 0 until it has been laid out.
     */
    fun getSlideButtonHeight(): Int { return binding.expandablePanelRankRoot.height }
    /**
     * isShown is false when the section or any ancestor is not visible, so this can be false even
     * if a section's own visibility is VISIBLE.
     */
    fun isAnyContentShown(): Boolean {
        return binding.expandablePanelFirstContentRoot.isShown ||
                binding.expandablePanelSecondContentRoot.isShown ||
                binding.expandablePanelThirdContentRoot.isShown
    }

    fun scrollChartToEnd() { binding.horizontalChart.scrollToEndDelayed() }
    fun setLastSeasonStats(stats: LeagueManagerSeasonStats?) { binding.horizontalChart.setLastSeasonStats(stats) }

    /**
     * Items are appended, never replaced, and the chart is redrawn from the whole list; the same
     * item passed twice is drawn twice, and a null list changes nothing, not even the scroll.
     */
    fun setHorizontalChartWithFeedItems(feedItems: List<FeedItem>?) {
        feedItems?.let {
            this.feedItems.addAll(it)

            // redraw chart
            binding.horizontalChart.drawFeedItems(this.feedItems, contentHeight)
            binding.horizontalChart.scrollToEndDelayed()
        }
    }

    fun setHorizontalChartWithPlacements(days: List<ManagerProfileUserDayModel?>?) {
        // drawPlacements never clears the chart, so each call adds another set of bars after those
        // already drawn.
        binding.horizontalChart.drawPlacements(days, contentHeight)
        binding.horizontalChart.scrollToEndDelayed()
    }

    fun setSlidePanelListener(listener: SlidePanelListener?) {
        this.listener = listener
    }

    /** Tells the listener that the panels changed once an opening or closing animation has ended. */
    private class SlideAnimationListener(private val panel: ExpandableSlidePanel) : AnimatorListenerAdapter() {
        /**
         * Reads panel.listener when the animation ends, so whichever listener is set at that
         * moment gets the call.
         */
        override fun onAnimationEnd(animation: Animator) {
            panel.listener?.onPanelsUpdated()
        }
    }
}
