/*
 * Shows one player's name and photo. The photo URL is built from the player ID, and a team image
 * URL built from the team ID is passed alongside it. Missing IDs become empty strings before the
 * URLs are built.
 */
package mivefen

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.model.RendaNiaItem
import app.ui.binding.RendaNiaBinding

class PlayerViewHolder(
    private val binding: RendaNiaBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindPlayer(player: RendaNiaItem) = with(binding) {
        ImageLoader.loadPhotoWithPermission(
            binding.rendaNiaImage.context,
            ImageUrlUtils.getPlayerImageUrl(player.playerId.orEmpty()),
            ImageUrlUtils.getTeamUrl(player.teamId.orEmpty()),
            binding.rendaNiaImage
        )

        binding.prizeTitleTextView.text = player.playerName
    }
}
