/*
 * Builds the two pages of the league details pager, with a new fragment for each page and titles
 * from string resources. Only the page that is shown is resumed.
 */
package leagueadapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.main.league.details.components.battles.LeagueBattlesFragment
import com.jalnetix.bundesliga.modules.main.league.details.components.table.LeagueTableFragment
import leaguemodel.UserReferenceData

/** The league details' pages: the table, then the battles. */
class LeagueDetailsPagerAdapter(fm: FragmentManager, private val context: Context, @Suppress("UNUSED_PARAMETER") userReferenceData: UserReferenceData?) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    /**
     * Position 0 is the table and every other position is the battles page, which matches getCount
     * of 2.
     */
    override fun getItem(position: Int): Fragment = if (position == 0) LeagueTableFragment() else LeagueBattlesFragment()

    /**
     * Titles follow the same position rule as getItem, so each tab matches its page.
     */
    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.league_details__table else R.string.league_details__battles)
}
