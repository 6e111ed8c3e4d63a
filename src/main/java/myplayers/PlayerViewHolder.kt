/*
 * Draws one lineup slot either as an "add" slot, with a tinted card and a plus icon, or as a
 * player's name, status icon and photo. bind picks the mode by whether the player has an id and
 * always wires the row click. showPlayer also shows the add look while the player is being
 * dragged. Holders are recycled, so the player branch puts back the card color captured at
 * construction.
 */
package myplayers

import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import app.ui.binding.ListItemMyLineUpPlayerBinding
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.getMatchDayStatusIcon
import app.util.getPlayerStatusIcon
import app.util.gone
import app.util.intOrZero
import app.util.isLineupStatus
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.visible
import app.model.LineupPlayer
import app.model.PlayerMatchStatus

class PlayerViewHolder(private val binding: ListItemMyLineUpPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
    private var player: LineupPlayer? = null
    /**
     * Read before any bind, so a card that was tinted as an add slot can later get its layout
     * color back.
     */
    private val defaultCardBackgroundColor = binding.playerImageCard.cardBackgroundColor

    private fun showAddPlayerState() {
        binding.playerImageCard.apply {
            setCardBackgroundColor(context.resolveColor(R.color.kb_gray_with_opacity))
            binding.addImageView.setImageDrawable(context.resolveDrawable(R.drawable.ic_add))
            binding.addImageView.visible()
        }
    }

    fun bind(myPlayer: LineupPlayer, onClickPlayerContainer: () -> Unit) {
        if (myPlayer.id == null) {
            showAddPlayerState()
        } else {
            binding.addImageView.gone()
            showPlayer(myPlayer)
        }

        // The callback takes no argument, so a click does not tell which player was tapped.
        binding.root.setOnClickAction {
            onClickPlayerContainer.invoke()
        }
    }

    fun showPlayer(player: LineupPlayer?) {
        this.player = player
        if (player?.isPlayerDragged == true) {
            showAddPlayerState()
        } else {
            binding.playerImageCard.setCardBackgroundColor(defaultCardBackgroundColor)
            binding.playerNameTextView.text = player?.name
            val showClubIcon = player?.liveStatus == PlayerMatchStatus.PRE_MATCH.status
            // When matchDayStatus (passed through intOrZero) counts as a lineup status, a
            // pre-match player gets the match-day icon and any other player gets the player-status
            // icon. Otherwise the player-status icon is always used. A null id from either lookup
            // hides the icon view.
            val statusResId: Int? = if (isLineupStatus(player?.matchDayStatus.intOrZero())) {
                if (showClubIcon)
                    getMatchDayStatusIcon(player?.matchDayStatus, false, true)
                else
                    getPlayerStatusIcon(player?.status, false, true)
            } else {
                getPlayerStatusIcon(player?.status, false, true)
            }

            binding.playerStatusImageView.apply {
                if (statusResId != null) {
                    setImageDrawable(binding.root.context.resolveDrawable(statusResId))
                    visible()
                } else {
                    gone()
                }
            }

            ImageLoader.loadPhotoWithPermission(
                binding.playerImageView.context,
                ImageUrlUtils.getPlayerImageUrl(player?.id),
                ImageUrlUtils.getTeamUrl(player?.teamId),
                binding.playerImageView
            )
        }
    }
}
