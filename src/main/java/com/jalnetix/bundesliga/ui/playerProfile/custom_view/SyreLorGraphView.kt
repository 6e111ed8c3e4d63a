/*
 * A layout that shows a player's market-value figures next to a team graph and three time-range
 * filter buttons. setDataForGraph fills in the bought-for price, the low and high market values
 * and the gain or loss since purchase. It also picks which of these blocks are visible, based on
 * the league's gameplay mode, user.isMember() and whether the stored user owns the player.
 * setTeamGraph swaps a graph view into its container, and each filter click restyles the three
 * buttons before calling marketValueListener. Every child lookup goes through getChildView, which
 * caches views by id.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import butterknife.ButterKnife
import butterknife.OnClick
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats
import com.jalnetix.bundesliga.ui.common.view.TypefaceButton
import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView
import util.StringUtils
import helpers.MoneyFormatter

class SyreLorGraphView : LinearLayout {

    /**
     * Property initializers such as viewCache run before this constructor body, so the cache
     * exists before any getChildView call.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Receives the filter choices; while it is null, clicks only restyle the buttons.
     */
    var marketValueListener: MarketValueListener? = null

    private fun initView() {
        View.inflate(context, 2131559055, this)
        ButterKnife.bind(this)
    }

    /**
     * Null stats are ignored, so the earlier texts and visibility stay in place.
     */
    fun setDataForGraph(leaguePlayerStats: LeaguePlayerStats?) {
        if (leaguePlayerStats != null) {
            setLeaguePlayerStats(leaguePlayerStats)
        }
    }

    private fun setLeaguePlayerStats(leaguePlayerStats: LeaguePlayerStats) {
        // Looks up the league for the selected league id saved in preferences and checks its
        // gameplay mode. isUserOwner compares the stored user's id with the player's owner id.
        val isSinglePlayerLeague = App.instance.dataManager().leagueManager().getLeague(App.instance.dataManager().preferencesHelper().selectedLeagueId).gameplayMode == GameplayMode.SINGLE_PLAYER
        val user = App.instance.dataManager().preferencesHelper().user
        val isUserOwner = StringUtils.isSameId(user.userId, leaguePlayerStats.leaguePlayer?.userId)
        // Single-player leagues show only the low and high values. For members, owners see the
        // win/loss and bought-for blocks in place of low and high, and other members see the
        // reverse. For any other user, low and high are always shown and bought-for only to the
        // owner, while the win/loss block keeps whatever visibility it had before.
        if (isSinglePlayerLeague) {
            getChildView(R.id.marketWinLossTitleLayoutView)?.visibility = View.GONE
            getChildView(R.id.marketBoughtForLayoutView)?.visibility = View.GONE
            getChildView(R.id.marketMinValueLayoutView)?.visibility = View.VISIBLE
            getChildView(R.id.marketMaxValueLayoutView)?.visibility = View.VISIBLE
        } else if (user.isMember()) {
            if (isUserOwner) {
                getChildView(R.id.marketWinLossTitleLayoutView)?.visibility = View.VISIBLE
                getChildView(R.id.marketBoughtForLayoutView)?.visibility = View.VISIBLE
                getChildView(R.id.marketMinValueLayoutView)?.visibility = View.GONE
                getChildView(R.id.marketMaxValueLayoutView)?.visibility = View.GONE
            } else {
                getChildView(R.id.marketWinLossTitleLayoutView)?.visibility = View.GONE
                getChildView(R.id.marketBoughtForLayoutView)?.visibility = View.GONE
                getChildView(R.id.marketMinValueLayoutView)?.visibility = View.VISIBLE
                getChildView(R.id.marketMaxValueLayoutView)?.visibility = View.VISIBLE
            }
        } else {
            if (isUserOwner) {
                getChildView(R.id.marketBoughtForLayoutView)?.visibility = View.VISIBLE
                getChildView(R.id.marketMinValueLayoutView)?.visibility = View.VISIBLE
                getChildView(R.id.marketMaxValueLayoutView)?.visibility = View.VISIBLE
            } else {
                getChildView(R.id.marketBoughtForLayoutView)?.visibility = View.GONE
                getChildView(R.id.marketMinValueLayoutView)?.visibility = View.VISIBLE
                getChildView(R.id.marketMaxValueLayoutView)?.visibility = View.VISIBLE
            }
        }

        // A missing player or buy price counts as 0, both here and in the difference below.
        val boughtForValue = leaguePlayerStats.leaguePlayer?.buyPrice?.toDouble() ?: 0.0
        (getChildView(R.id.marketBoughtForTitleTextView) as TypefaceTextView?)?.text = MoneyFormatter.formatCurrency(boughtForValue)
        (getChildView(R.id.marketMinValueTitleTextView) as TypefaceTextView?)?.text = MoneyFormatter.formatCurrency(leaguePlayerStats.marketValueLow)
        (getChildView(R.id.marketMaxValueTitleTextView) as TypefaceTextView?)?.text = MoneyFormatter.formatCurrency(leaguePlayerStats.marketValueHigh)
        // Differences smaller than 100000 in size are raised to exactly that size: a gain of 50000
        // shows as 100000, and a loss of 30000 shows as -100000. A difference of 0, or one of
        // 100000 or more in size, passes through unchanged.
        val currentVSBoughtForValue = leaguePlayerStats.marketValue - (leaguePlayerStats.leaguePlayer?.buyPrice ?: 0L)
        // A value of 0 counts as a gain when the text color and description are chosen below.
        val value = if (currentVSBoughtForValue in -99999L..-1L) {
            -100000L
        } else if (currentVSBoughtForValue in 1L..99999L) {
            100000L
        } else {
            currentVSBoughtForValue
        }
        (getChildView(R.id.marketWinLossTitleTextView) as TypefaceTextView?)?.text = MoneyFormatter.formatCurrency(value.toLong())
        (getChildView(R.id.marketWinLossTitleTextView) as TypefaceTextView?)?.setTextColor(App.instance.resources.getColor(if (value >= 0) 2131099762 else 2131099766))
        (getChildView(R.id.marketWinLossDescTextView) as TypefaceTextView?)?.text = resources.getString(if (value >= 0) 2131888410 else 2131887644)
    }

    /**
     * A null graph is ignored. Otherwise the container is emptied first, so only one graph is
     * shown at a time.
     */
    fun setTeamGraph(teamGraphView: TeamGraphView?) {
        if (teamGraphView != null) {
            (getChildView(R.id.teamGraphLayout) as LinearLayout?)?.removeAllViews()
            (getChildView(R.id.teamGraphLayout) as LinearLayout?)?.addView(teamGraphView)
        }
    }

    /**
     * Marks one month as selected: that button gets one background and text color, and the other
     * two get the other pair. The listener is called only after the restyle.
     */
    @OnClick
    fun click1MonthButton() {
        (this.getChildView(R.id.filterOneMonth) as TypefaceButton?)?.setBackgroundResource(2131233067)
        (this.getChildView(R.id.filterThreeMonths) as TypefaceButton?)
                ?.setBackgroundResource(2131233069)
        (this.getChildView(R.id.filterOneYear) as TypefaceButton?)?.setBackgroundResource(2131233069)
        (this.getChildView(R.id.filterThreeMonths) as TypefaceButton?)
                ?.setTextColor(resources.getColor(2131099748))
        (this.getChildView(R.id.filterOneMonth) as TypefaceButton?)
                ?.setTextColor(resources.getColor(2131099981))
        (this.getChildView(R.id.filterOneYear) as TypefaceButton?)?.setTextColor(resources.getColor(2131099748))
        marketValueListener?.onOneMonthClick()
    }

    /**
     * Same pattern as the one-month click, with three months as the selected button.
     */
    @OnClick
    fun click3MonthsButton() {
        (getChildView(R.id.filterThreeMonths) as TypefaceButton?)?.setBackgroundResource(2131233067)
        (getChildView(R.id.filterOneMonth) as TypefaceButton?)?.setBackgroundResource(2131233069)
        (getChildView(R.id.filterOneYear) as TypefaceButton?)?.setBackgroundResource(2131233069)
        (getChildView(R.id.filterOneMonth) as TypefaceButton?)?.setTextColor(resources.getColor(2131099748))
        (getChildView(R.id.filterThreeMonths) as TypefaceButton?)?.setTextColor(resources.getColor(2131099981))
        (getChildView(R.id.filterOneYear) as TypefaceButton?)?.setTextColor(resources.getColor(2131099748))
        marketValueListener?.onThreeMonthsClick()
    }

    /**
     * Same pattern again, with one year as the selected button.
     */
    @OnClick
    fun clickYearButton() {
        (getChildView(R.id.filterOneYear) as TypefaceButton?)?.setBackgroundResource(2131233067)
        (getChildView(R.id.filterOneMonth) as TypefaceButton?)?.setBackgroundResource(2131233069)
        (getChildView(R.id.filterThreeMonths) as TypefaceButton?)?.setBackgroundResource(2131233069)
        (getChildView(R.id.filterOneYear) as TypefaceButton?)?.setTextColor(resources.getColor(2131099981))
        (getChildView(R.id.filterOneMonth) as TypefaceButton?)?.setTextColor(resources.getColor(2131099748))
        (getChildView(R.id.filterThreeMonths) as TypefaceButton?)
                ?.setTextColor(resources.getColor(2131099748))
        marketValueListener?.onYearClick()
    }

    /**
     * Views found by id, kept for the life of this view. Failed lookups are not stored, so they
     * are tried again on every call.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun getChildView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // A null result returns at once without entering the cache.
            viewCache[id] = view ?: return null
        }

        return view
    }
}
