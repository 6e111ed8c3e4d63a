/*
 * Binds a ChallengeSquadPlayerData into a compact squad row showing the name, short position,
 * upcoming match crests, average points, formatted market value, status icon and player photo.
 * `bind` is the only entry point and is called for each row. Views whose data is missing are
 * hidden or cleared, so a recycled row keeps nothing from its previous player. The row itself is
 * clickable only for players with a non-blank id.
 */
package lorrotec.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData
import app.ui.binding.SquadPlayerBinding
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.getPlayerStatusIcon
import app.util.getPositionShortName
import app.util.isVisibleView
import app.util.longOrZero
import app.util.resolveDrawable
import app.util.setOnClickAction

class CompactPlayerViewHolder(
    private val binding: SquadPlayerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: ChallengeSquadPlayerData,
        onPlayerClicked: (playerId: String?) -> Unit,
    ) {
        with(binding) {
            name.text = data.playerName
            position.text = root.context.getPositionShortName(data.position)

            // Crests load only when both team ids are present. A null on either side hides the
            // whole match layout.
            val hasUpcomingMatch = data.team1Id != null && data.team2Id != null
            upcomingMatchLayout.isVisible = hasUpcomingMatch
            if (hasUpcomingMatch) {
                ImageLoader.loadRoundedImage(upcomingTeam1IconImageView, ImageUrlUtils.getTeamCrestUrl(data.team1Id))
                ImageLoader.loadRoundedImage(upcomingTeam2IconImageView, ImageUrlUtils.getTeamCrestUrl(data.team2Id))
            }

            playerAveragePoints.text =
                root.context.getString(R.string.player_points_format, data.averagePoints)

            val formattedMarketValue = BudgetFormatter.formatBudgetShort(data.marketValue.longOrZero(), false)
            syreLor.text = formattedMarketValue

            // A null or zero status hides the icon. For any other status, an unknown icon id
            // clears the drawable, so a recycled row does not keep the previous player's icon.
            status.isVisible = data.status?.let { it != 0 } ?: false
            if (status.isVisibleView()) {
                getPlayerStatusIcon(data.status)?.let { playerStatusResId ->
                    status.setImageDrawable(
                        root.context.resolveDrawable(id = playerStatusResId)
                    )
                } ?: status.setImageDrawable(null)
            }

            // Loads the player photo and team image into the card on every bind.
            openPlayerProfile(data.playerId, data.teamId)
            if (!data.playerId.isNullOrBlank()) {
                root.setOnClickAction {
                    onPlayerClicked(data.playerId)
                }
            } else {
                // Removing the listener stops a recycled row from firing the previous player's
                // click.
                root.setOnClickListener(null)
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
