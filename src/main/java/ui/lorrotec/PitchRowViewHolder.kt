/*
 * Binds one pitch row of a lineup, sizing it to a quarter of the pitch height left after a 32 dp
 * margin. It then inflates one slot view per (lineupOrder, player) pair. A filled slot shows the
 * player's name, a status or lock icon and a photo, while an empty slot shows only the add icon.
 * Both kinds pass the row's position key and the slot's lineup order to the click callback, with
 * null as the player for an empty slot.
 */
package ui.lorrotec

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.dpToPx
import app.util.getMatchDayStatusIcon
import app.util.getPlayerStatusIcon
import app.util.intOrZero
import app.util.isLineupStatus
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveDrawable
import app.util.setOnClickAction
import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData
import app.model.PlayerMatchStatus
import app.ui.binding.ChallengeSquadLineupPlayerBinding
import app.ui.binding.ListItemLorroTecBinding
import com.jalnetix.bundesliga.R

class PitchRowViewHolder(private val binding: ListItemLorroTecBinding, private val onPlayerClicked: ((ChallengeSquadPlayerData?, Int, Int) -> Unit)?)
    : RecyclerView.ViewHolder(binding.root) {

    fun bindPlayers(playerPosition: Int, playersList: List<Pair<Int, ChallengeSquadPlayerData?>>, pitchHeight: Int) {
        with(binding) {
            // For example, if dpToPx(32) returns 64, a 1000 px pitch gives rows of (1000 - 64) / 4
            // = 234 px.
            container.layoutParams.height = (pitchHeight - container.context.dpToPx(32)) / 4
            // Slots are rebuilt from scratch on every bind, so views left over from an earlier
            // binding of this recycled holder are dropped first.
            container.removeAllViews()

            val layoutInflater = LayoutInflater.from(binding.container.context)

            playersList.forEach { (lineupOrder, playerData) ->
                val playerSlotBinding = ChallengeSquadLineupPlayerBinding.inflate(layoutInflater)

                if (playerData != null) {
                    playerSlotBinding.bindPlayerSlot(playerData, playerPosition, lineupOrder)
                } else {
                    playerSlotBinding.bindEmptySlot(playerPosition, lineupOrder)
                }

                container.addView(playerSlotBinding.root)
            }
        }
    }

    private fun ChallengeSquadLineupPlayerBinding.bindEmptySlot(playerPosition: Int, lineupOrder: Int) {
        playerImageView.setImageDrawable(null)
        statusImageView.setImageDrawable(null)
        addIconImageView.makeVisible()

        root.setOnClickAction { onPlayerClicked?.invoke(null, playerPosition, lineupOrder) }
    }

    private fun ChallengeSquadLineupPlayerBinding.bindPlayerSlot(
        playerData: ChallengeSquadPlayerData,
        playerPosition: Int,
        lineupOrder: Int
    ) {
        playerImageView.setImageDrawable(null)
        nameTextView.text = playerData.playerName
        statusImageView.setImageDrawable(null)
        bindPlayerDetails(playerData)
        addIconImageView.makeGone()

        root.setOnClickAction { onPlayerClicked?.invoke(playerData, playerPosition, lineupOrder) }
    }

    private fun ChallengeSquadLineupPlayerBinding.bindPlayerDetails(playerData: ChallengeSquadPlayerData?) {
        nameTextView.text = playerData?.playerName

        // The match-day icon is used only when the match-day status counts as a lineup status
        // (null read as 0) and the live status equals PRE_MATCH. Every other case uses the general
        // player status icon.
        val statusImage = if (isLineupStatus(playerData?.matchDayStatus.intOrZero())) {
            if (playerData?.liveStatus == PlayerMatchStatus.PRE_MATCH.status) {
                getMatchDayStatusIcon(playerData.matchDayStatus, includeFitIcon = false, isForLineUp = true)
            } else {
                getPlayerStatusIcon(playerData?.status, includeFitIcon = false, isForLineUp = true)
            }
        } else {
            getPlayerStatusIcon(playerData?.status, includeFitIcon = false, isForLineUp = true)
        }

        statusImageView.run {
            when {
                // The lock icon takes precedence over any status icon, and with no lock and no
                // status icon the view is hidden.
                playerData?.isRendaNia == true -> {
                    setImageDrawable(context.resolveDrawable(R.drawable.ic_player_locked))
                    makeVisible()
                }
                statusImage != null -> {
                    setImageDrawable(context.resolveDrawable(statusImage))
                    makeVisible()
                }
                else -> makeGone()
            }
        }

        // Null ids become empty strings before the player and team image URLs are built.
        ImageLoader.loadPhotoWithPermission(
            playerImageView.context,
            ImageUrlUtils.getPlayerImageUrl(playerData?.playerId.orEmpty()),
            ImageUrlUtils.getTeamUrl(playerData?.teamId.orEmpty()),
            playerImageView
        )
    }
}
