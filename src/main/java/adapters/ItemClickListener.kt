/*
 * Callback through which ChallengeOverviewAdapter reports the tapped challenge.
 */
package adapters

import challenges.Challenge

interface ItemClickListener {
    fun onItemClick(item: Challenge)
}
