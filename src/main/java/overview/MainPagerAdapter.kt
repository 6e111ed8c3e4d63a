/*
 * Builds the older home's pages from MainNavigation.items, so their count, order and titles follow
 * the single-player flag; only the shown fragment is resumed.
 */
package overview

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import inbox.InboxFragment
import market.MarketFragment
import navigation.MainNavigation
import navigation.MainNavigation.MainNavItem
import ranking.RankingFragment
import shop.ShopFragment
import table.TableFragment
import team.TeamFragment

/** The pages of the older home, one per [MainNavItem]; a single-player league has no table page. */
class MainPagerAdapter(fm: FragmentManager, private val context: Context) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Redraws only on a real change. With POSITION_NONE every page is rebuilt, so switching to
     * single-player drops TABLE and shifts the later pages back one.
     */
    var singlePlayerModeActivated = false
        set(value) { if (field != value) { field = value; notifyDataSetChanged() } }

    /** The competition tab's title; empty until the configuration names it. */
    var competitionName: String = ""

    private fun items() = MainNavigation.items(singlePlayerModeActivated)

    override fun getCount() = items().size

    /**
     * Several items share a fragment class; each page gets a new instance.
     */
    override fun getItem(position: Int): Fragment = when (items()[position]) {
        MainNavItem.BASE -> InboxFragment()
        MainNavItem.TABLE, MainNavItem.LIVE -> TableFragment()
        MainNavItem.TEAM, MainNavItem.LINEUP -> TeamFragment()
        MainNavItem.TRANSFERS -> MarketFragment()
        MainNavItem.BUNDESLIGA, MainNavItem.LIGA -> RankingFragment()
        MainNavItem.SETTINGS -> ShopFragment()
    }

    /**
     * Every page counts as gone after a change, so the pager recreates pages instead of keeping
     * them at stale positions.
     */
    override fun getItemPosition(item: Any) = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence =
        if (items()[position] == MainNavItem.LIGA) competitionName else items()[position].name
}
