package adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.competition.table.ZalneRiaFragment
import app.mivivel.CompetitionPlayersFragment
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.competitionSection.fixtures.CompetitionFixturesFragment

/** The Bundesliga details pages of the current competition: matches, table, top players. */
class DetailsPagerAdapter(fm: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val competitionId = App.instance.component.bundesliga.id

    // The built pages read the current and top-player match days from the server themselves.
    fun setCurrentMatchDay(matchDay: Int) = Unit

    fun setSelectedMatchDayTopPlayers(matchDay: Int?) = Unit

    override fun getCount() = 3

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> CompetitionFixturesFragment.newInstance(competitionId)
        1 -> ZalneRiaFragment.newInstance(competitionId)
        else -> CompetitionPlayersFragment.newInstance(competitionId.orEmpty())
    }

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(arrayOf(R.string.matches, R.string.table, R.string.top_players)[position])
}
