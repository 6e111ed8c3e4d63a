/*
 * Binds one ChallengeSquadPlayerSelectionData into a selectable squad row and wires its two
 * actions. Tapping the row passes the id to `onPlayerItemClicked`, and tapping the action button
 * passes it to `onPlayerSelected`. Besides the row data, `bind` takes the current sort option,
 * which decides which points figure is shown. It also takes the swap state and the swapped
 * player's team id, which decide whether the button reads add, switch or club limit. Views whose
 * data is missing are hidden or cleared on each bind, so recycled rows show nothing stale.
 */
package lorrotec.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.challenge.ChallengeSquadPlayerSelectionData
import com.jalnetix.bundesliga.R
import app.ui.binding.ChallengeSquadPlayerBinding
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.getMatchDayStatusIcon
import app.util.getPlayerStatusIcon
import app.util.getPositionShortName
import app.util.intOrZero
import app.util.isLineupStatus
import app.util.isVisibleView
import app.util.longOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.lorrotec.viewmodel.LorroTecPlayerSelectionViewModel

class PlayerViewHolder(
    private val binding: ChallengeSquadPlayerBinding,
    private val onPlayerSelected: (String) -> Unit,
    private val onPlayerItemClicked: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: ChallengeSquadPlayerSelectionData,
        sortingOption: Int,
        hasToBeSwitched: Boolean,
        playerToSwitchedTeamId: String?
    ) {
        with(binding) {
            nameTextView.text = data.playerName
            positionTextView.text = root.context.getPositionShortName(data.position)

            val hasUpcomingMatch = data.team1Id != null && data.team2Id != null
            upcomingMatchLayout.isVisible = hasUpcomingMatch
            if (hasUpcomingMatch) {
                ImageLoader.loadRoundedImage(
                    upcomingMatchTeam1IconImageView,
                    ImageUrlUtils.getTeamCrestUrl(data.team1Id)
                )
                ImageLoader.loadRoundedImage(
                    upcomingMatchTeam2IconImageView,
                    ImageUrlUtils.getTeamCrestUrl(data.team2Id)
                )
            }

            // Null point values display as 0 through `intOrZero`.
            playerAveragePointsTextView.text =
                root.context.getString(R.string.player_points_format, data.averagePoints.intOrZero())

            playerTotalPointsTextView.text =
                root.context.getString(R.string.player_points_format, data.totalPoints.intOrZero())

            // Average points show for the average-points and market-value sorts, and total points
            // only for the total-points sort. Any other sort value hides both.
            playerAveragePointsTextView.isVisible = (sortingOption == LorroTecPlayerSelectionViewModel.SortingOption.AVERAGE_POINTS.position) ||
                    (sortingOption == LorroTecPlayerSelectionViewModel.SortingOption.MARKET_VALUE.position)
            playerTotalPointsTextView.isVisible = (sortingOption == LorroTecPlayerSelectionViewModel.SortingOption.TOTAL_POINTS.position)

            val formattedMarketValue = BudgetFormatter.formatBudgetShort(data.marketValue.longOrZero(), false)
            syreLorTextView.text = formattedMarketValue

            // A null or zero status hides the icon. An unrecognised status clears the drawable
            // instead of leaving the old one.
            statusImageView.isVisible = data.status?.let { it != 0 } ?: false
            if (statusImageView.isVisibleView()) {
                getPlayerStatusIcon(data.status)?.let { playerStatusResId ->
                    statusImageView.setImageDrawable(
                        root.context.resolveDrawable(id = playerStatusResId)
                    )
                } ?: statusImageView.setImageDrawable(null)
            }

            // The matchday icon shows only when the status is a lineup status that has an icon. A
            // null status, a non-lineup status or a missing icon all hide it.
            data.matchDayStatus
                ?.let {
                    if (isLineupStatus(it)) {
                        getMatchDayStatusIcon(it)
                    } else {
                        null
                    }
                }
                ?.let { resId ->
                    matchdayStatusImageView.makeVisible()
                    matchdayStatusImageView.setImageResource(resId)
                }
                ?: run {
                    matchdayStatusImageView.makeGone()
                }

            openPlayerProfile(data.playerId, data.teamId)

            // Adding is blocked once the club limit is reached, unless the swap stays within the same club.
            actionButtonTextView.isEnabled = data.hasMaxPlayersFromSameTeamReached == false || data.teamId.equals(
                playerToSwitchedTeamId,
                ignoreCase = true
            )
            // The text follows the enabled state just set. A disabled button shows the club-limit
            // label even while switching; otherwise switching gives the switch label and anything
            // else the add label. A null `hasMaxPlayersFromSameTeamReached` is not false, so it
            // disables the button unless the team ids match.
            actionButtonTextView.text =
                if (!actionButtonTextView.isEnabled) {
                    actionButtonTextView.context.getString(R.string.challenge_lineup__switch_player__club_limit)
                } else if (hasToBeSwitched) {
                    actionButtonTextView.context.getString(R.string.challenge_lineup__switch_player__switch)
                } else {
                    actionButtonTextView.context.getString(R.string.challenge_lineup__select_player__add)
                }
            // Both click handlers skip a player without an id, so the callbacks only ever receive
            // a non-null id.
            actionButtonTextView.setOnClickAction {
                data.playerId?.let { onPlayerSelected(it) }
            }
            root.setOnClickAction {
                data.playerId?.let { onPlayerItemClicked(it) }
            }
        }
    }

    private fun openPlayerProfile(playerId: String?, teamId: String?) {
        val context = binding.root.context
        ImageLoader.loadPhotoWithPermission(
            context,
            ImageUrlUtils.getPlayerImageUrl(playerId),
            ImageUrlUtils.getTeamUrl(teamId),
            binding.playerImageCard.playerImage
        )
    }
}
