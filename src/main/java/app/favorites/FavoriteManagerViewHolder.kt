/*
 * Fills one favorite-manager row with a bordered avatar, the name, the placement and the points,
 * and makes a tap on the row report the manager's id. The adapter calls bind as the only public
 * entry point. bind hands placement and points to private helpers that put fallbacks in place of
 * missing values.
 */
package app.favorites

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.formatPoints
import app.util.intOrZero
import app.util.resolveColor
import app.util.setOnClickAction
import app.model.ChallengeTopManager
import app.ui.binding.ListItemMatchDayFavoriteBinding
import com.jalnetix.bundesliga.R
import java.util.Locale

class FavoriteManagerViewHolder(private val binding: ListItemMatchDayFavoriteBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Builds the text in two steps. First the value from intOrZero is formatted with
     * player_points_format. That string is then put into the favorites_points template using the
     * default locale.
     */
    private fun bindPoints(points: Int?) {
        binding.pointsText.apply {
            text = String.format(
                Locale.getDefault(),
                context.getString(R.string.challenge_matchday_summary__favorites_points),
                formatPoints(context.getString(R.string.player_points_format), points.intOrZero())
            )
        }
    }

    /**
     * Both null and 0 show "-", because takeUnless(0::equals) turns 0 into null. For example, 3
     * gives "3", 0 gives "-" and null gives "-".
     */
    private fun bindPlacement(placement: Int?) {
        binding.placementText.text = placement
            ?.takeUnless(0::equals)?.toString()
            ?: "-"
    }

    fun bind(manager: ChallengeTopManager, onManagerItemClicked: (String) -> Unit) {
        binding.root.context.apply {
            ImageLoader.loadBorderedImage(
                ImageUrlUtils.getManagerAvatarUrl(manager.managerId),
                binding.favoriteManagerImage,
                borderWidth = resources.getDimension(R.dimen.small_image_border_width),
                borderColor = resolveColor(R.color.kb4_tertiary)
            )
        }

        binding.favoriteManagerNameText.text = manager.managerName

        this.bindPlacement(manager.placement)
        this.bindPoints(manager.points)

        // A null managerId is passed on as an empty string, so the callback always gets a non-null
        // String.
        binding.root.setOnClickAction { onManagerItemClicked(manager.managerId.orEmpty()) }
    }
}
