package app.league

import androidx.fragment.app.Fragment

/**
 * Tab pages load their content when handed a competition id.
 */
abstract class CompetitionTabFragment : Fragment() {
    /**
     * Load competition in the fragment
     */
    abstract fun loadCompetition(competitionId : String?)
}
