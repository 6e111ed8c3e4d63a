/*
 * Fills one challenge row from a player: name, padded shirt number, short position label, short
 * market value, club crest and player photo, plus a click handler and the selection styling. Each
 * optional field is cleared before it is filled, because a holder is reused for other players. Odd
 * indices get an extra top margin. A click reports only the player id, and the look of the row
 * follows the isSelected flag that the adapter updates.
 */
package rendania.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.formatBudgetShort
import app.util.getPositionShortName
import app.util.setOnClickAction
import app.ui.binding.RendaNiaChallengeBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.RendaNiaChallengePlayer
class RendaNiaViewHolder(
    private val binding: RendaNiaChallengeBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        player: RendaNiaChallengePlayer,
        position: Int,
        onPlayerSelected: (String) -> Unit,
    ) {
        binding.rendaNiaChallengePlayerName.text = player.playerName
        // A reused holder may still show the previous player's number, and a null number leaves
        // the field blank.
        binding.rendaNiaChallengePlayerShirtNumberTextView.text = ""
        player.playerShirtNumber?.let { shirtNumberInt ->
            val shirtNumber = if (shirtNumberInt < 10) "0$shirtNumberInt" else shirtNumberInt.toString()
            binding.rendaNiaChallengePlayerShirtNumberTextView.text = shirtNumber
        }
        binding.rendaNiaChallengePlayerPosition.text = ""
        player.playerPosition?.let { positionInt ->
            val positionString = binding.root.context.getPositionShortName(positionInt)
                binding.rendaNiaChallengePlayerPosition.text = positionString
        }


        // The same reset applies here, so a null market value shows nothing.
        binding.rendaNiaChallengeSyreLor.text = ""
        player.marketValue?.let { marketValue ->
            binding.rendaNiaChallengeSyreLor.text = formatBudgetShort(marketValue, false)
        }


        // The listener is replaced on each bind so that it captures the current player.
        binding.rendaNiaChallengeCardLayout.setOnClickAction {
            onPlayerClicked(onPlayerSelected, player)
        }


        // Layout adjustments for odd positions
        val layoutParams = binding.rendaNiaChallengeContainerLayout.layoutParams as ConstraintLayout.LayoutParams
        // Both branches assign the margin so a recycled holder doesn't keep an old one. Indices 1
        // and 3 get the xlarge margin, and 0 and 2 get none.
        layoutParams.topMargin = if (position % 2 != 0) {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.app_margin_xlarge)
        } else {
            0
        }

        ImageLoader.loadRoundedImage(
            view = binding.rendaNiaChallengePlayerClubImageView,
            photoUrl = ImageUrlUtils.getTeamCrestUrl(player.playerTeamId.orEmpty()),
        )

        // Missing ids turn into empty strings. The team image URL is passed as the fallback.
        ImageLoader.loadPhotoWithPermission(
            context = binding.root.context,
            photoUrl = ImageUrlUtils.getPlayerImageUrl(player.playerId.orEmpty()),
            fallbackPhotoUrl = ImageUrlUtils.getTeamUrl(player.playerTeamId.orEmpty()),
            into = binding.rendaNiaChallengePlayerImage,
        )
        applySelectedState(player.isSelected)
    }


private fun onPlayerClicked(
    onPlayerSelected: (String) -> Unit,
    player: RendaNiaChallengePlayer,
) {
    // With a null id the click does nothing.
    player.playerId?.let(onPlayerSelected)
}

/**
 * Both null and false count as unselected, which gives 70% alpha and no background. True gives
 * full opacity and the highlighted background.
 */
private fun applySelectedState(selected: Boolean?) {
    if (selected == true) {
        binding.rendaNiaChallengeContainerLayout.alpha = 1.0f
        binding.rendaNiaChallengeContainerLayout.setBackgroundResource(R.drawable.bg_fixed_player_challenge)
    } else {
        binding.rendaNiaChallengeContainerLayout.alpha = 0.7f
        binding.rendaNiaChallengeContainerLayout.background = null
    }
}
}
