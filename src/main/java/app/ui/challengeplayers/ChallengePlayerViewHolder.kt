/*
 * Fills one challenge player row with the player and team images, the name, the lineup usage share
 * and the points, and makes a tap report the player's id.
 */
package app.ui.challengeplayers

import androidx.recyclerview.widget.RecyclerView
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.setOnClickAction
import app.model.ChallengePlayer
import app.ui.binding.ChallengeSummaryMostPopularPickBinding
import com.jalnetix.bundesliga.R
import java.util.Locale

internal class ChallengePlayerViewHolder(
    private val binding: ChallengeSummaryMostPopularPickBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(challengePlayer: ChallengePlayer, onItemClicked: (String) -> Unit) {
        // Missing team or player ids become empty strings before the image URLs are built.
        val teamUrl = ImageUrlUtils.getTeamUrl(challengePlayer.teamId.orEmpty())
        val playerUrl = ImageUrlUtils.getPlayerImageUrl(challengePlayer.id.orEmpty())
        ImageLoader.loadPhotoWithPermission(
            binding.root.context,
            playerUrl,
            teamUrl,
            binding.playerImage
        )
        binding.playerNameText.text = challengePlayer.name
        // Prints the usage as a whole-number percent in the default locale, so 37 becomes "37%";
        // "%%" writes a literal percent sign.
        binding.playerDescriptionText.text = String.format(
            Locale.getDefault(),
            "%d%%",
            challengePlayer.usedInLineUpPercentage
        )
        // Missing points are shown as 0 using the player_points_format string.
        binding.playerPointsValueText.text = BudgetFormatter.formatPoints(
            binding.root.context.getString(R.string.player_points_format),
            challengePlayer.points ?: 0
        )
        // A null id is reported to the click callback as an empty string.
        binding.root.setOnClickAction { onItemClicked(challengePlayer.id.orEmpty()) }
    }
}
