/*
 * Fills one player row with a photo, name and lined-up count, and makes the whole row clickable.
 * The photo comes from a player image URL, and a team image URL serves as the fallback. A click
 * passes the player id to the callback.
 */
package ui.challenge

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.setOnClickAction
import app.model.ChallengePlayer
import app.ui.binding.MostLinedUpPlayerBinding
import java.util.Locale

class ChallengePlayerViewHolder(
    private val binding: MostLinedUpPlayerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        challengePlayer: ChallengePlayer,
        onItemClicked: (String) -> Unit,
    ) {
        // A null teamId or id becomes an empty string before the URL is built.
        val teamUrl = ImageUrlUtils.getTeamUrl(challengePlayer.teamId.orEmpty())
        val playerUrl = ImageUrlUtils.getPlayerImageUrl(challengePlayer.id.orEmpty())
        ImageLoader.loadPhotoWithPermission(
            context = binding.root.context,
            photoUrl = playerUrl,
            fallbackPhotoUrl = teamUrl,
            into = binding.playerImage,
        )

        binding.playerNameText.text = challengePlayer.name
        // The count is prefixed with "×", e.g. a count of 3 shows "×3".
        binding.playerDescriptionText.text = String.format(Locale.getDefault(), "×%d", challengePlayer.linedUpCount)

        binding.root.setOnClickAction {
            // A null player id reaches the callback as an empty string.
            onItemClicked(challengePlayer.id.orEmpty())
        }
    }
}
