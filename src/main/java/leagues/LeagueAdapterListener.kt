/*
 * Callbacks for selecting a league row or opening its options.
 */
package leagues

import overview.LeagueListItem

interface LeagueAdapterListener {
    fun onLeagueSelected(item: LeagueListItem?)
    fun onLeagueOptions(item: LeagueListItem?)
}
