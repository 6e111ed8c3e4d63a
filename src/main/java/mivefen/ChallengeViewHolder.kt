/*
 * Fills one archived-challenge card. It optionally resizes the card, loads the background and
 * organizer images with placeholders, and formats points, placement and end date into the text
 * views. Every text and image field is written on each bind, so a recycled view keeps nothing from
 * the previous item.
 */
package mivefen

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.formatPoints
import app.util.formatTimeAgo
import app.model.ArchivedChallenge
import app.ui.binding.ChallengeArchiveItemBinding
import com.jalnetix.bundesliga.R

class ChallengeViewHolder(
    private val binding: ChallengeArchiveItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(challenge: ArchivedChallenge, elementSize: Pair<Int, Int>) {
        // The pair is (height, width), not (width, height). A zero or negative value in either
        // keeps the layout's current size. For example, (0, 300) changes nothing.
        if (elementSize.first > 0 && elementSize.second > 0) {
            binding.cardView.layoutParams.run {
                height = elementSize.first
                width = elementSize.second
            }
        }

        ImageLoader.loadErrorImage(challenge.challengeBackgroundImageUrl,
            R.drawable.ic_league_hub_background_placeholder, binding.backgroundImageView)
        ImageLoader.loadImageWithCallback(binding.root.context, challenge.organizerImageUrl,
            R.drawable.ic_kickbase_rounded, binding.hostImageView)

        binding.pointsTextView.text = formatPoints(binding.root.context.getString(R.string.player_points_format),
            challenge.points)

        // Placement is shown with the same points format string as the score.
        binding.rankTextView.text = formatPoints(binding.root.context.getString(R.string.player_points_format),
            challenge.placement)

        // With no end date the date text is cleared, so a recycled view shows no stale date.
        val endDate = challenge.endDate
        binding.dateTextView.text = if (endDate != null) {
            binding.dateTextView.context.formatTimeAgo(endDate)
        } else {
            ""
        }
    }
}
