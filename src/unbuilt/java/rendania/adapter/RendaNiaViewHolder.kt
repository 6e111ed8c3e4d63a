package rendania.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.activity2.ImageLoader
import app.activity2.ImageUrlUtils
import app.activity2.formatBudgetShort
import app.activity2.getPositionShortName
import app.activity2.longOrZero
import app.activity2.setOnClickAction
import app.ui.binding.RendaNiaChallengeBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.RendaNiaChallenge

class RendaNiaViewHolder(
    private val binding: RendaNiaChallengeBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        player: RendaNiaChallenge,
        position: Int,
        onPlayerSelected: (String) -> Unit,
    ) {
        binding.playerNameText.text = player.playerName
        player.playerShirtNumber?.let { shirtNumberInt ->
            val shirtNumber = if (shirtNumberInt < 10) "0$shirtNumberInt" else shirtNumberInt.toString()
            binding.shirtNumberText.text = shirtNumber
        }
        player.playerPosition?.let { positionInt ->
            val positionString = getPositionShortName(binding.root.context, positionInt)
                binding.positionText.text = positionString
        }


        player.marketValue?.let { marketValue ->
            binding.marketValueText.text = marketValue.longOrZero().formatBudgetShort(false)
        }


        // A click only reports the player id. This holder does not change the selection look
        // itself.
        binding.rendaNiaChallengeCardLayout.setOnClickAction {
            onPlayerClicked(onPlayerSelected, player)
        }


        // Layout adjustments for odd positions
        val layoutParams = binding.containerLayout.layoutParams as ConstraintLayout.LayoutParams
        // Odd positions are pushed down by the xlarge margin. Even ones are reset to 0 because a
        // recycled holder may still have the margin from an odd row.
        layoutParams.topMargin = if (position % 2 != 0) {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.app_margin_xlarge)
        } else {
            0
        }

        ImageLoader.loadRoundedImage(
            imageView = binding.rendaNiaChallengePlayerClubImageView,
            url = ImageUrlUtils.getTeamCrestUrl(player.playerTeamId),
        )

        ImageLoader.loadPhotoWithPermission(
            context = binding.root.context,
            primaryUrl = ImageUrlUtils.getPlayerImageUrl(player.playerId),
            fallbackUrl = ImageUrlUtils.getTeamUrl(player.playerTeamId),
            imageView = binding.playerImage,
        )
        // This runs on every bind, so a reused holder never keeps the previous row's selection
        // look.
        applySelectedState(player.isSelected)
    }


private fun onPlayerClicked(
    onPlayerSelected: (String) -> Unit,
    player: RendaNiaChallenge,
) {
    onPlayerSelected(player.playerId)
}

/**
 * A null flag counts as unselected. The card is dimmed to 0.7 with no background, while selected
 * cards are fully opaque with the highlight background.
 */
private fun applySelectedState(selected: Boolean?) {
    if (selected == true) {
        binding.containerLayout.alpha = 1.0f
        binding.containerLayout.setBackgroundResource(R.drawable.bg_fixed_player_challenge)
    } else {
        binding.containerLayout.alpha = 0.7f
        binding.containerLayout.background = null
    }
}
}
