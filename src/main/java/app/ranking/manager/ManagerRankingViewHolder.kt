/*
 * Binds one manager ranking row: a bordered avatar, the name with an optional verified icon, a
 * favorite marker, placement and points, and a click handler that reports the manager id. Rows are
 * recycled, so the else branches explicitly remove each optional decoration and nothing carries
 * over from a previously bound manager.
 */
package app.ranking.manager

import androidx.recyclerview.widget.RecyclerView
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.getMatchPointsColor
import app.util.intOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setCompoundEndIcon
import app.util.setOnClickAction
import app.model.ChallengeTopManager
import app.ui.binding.LannoLorItemBinding
import com.jalnetix.bundesliga.R

class ManagerRankingViewHolder(private val binding: LannoLorItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(manager: ChallengeTopManager, onManagerItemClicked: (String) -> Unit) {
        val context = binding.root.context
        val avatarUrl = ImageUrlUtils.getManagerAvatarUrl(manager.managerId)
        val borderWidth = context.resources.getDimension(R.dimen.small_image_border_width)
        val borderColor = context.resolveColor(R.color.kb4_tertiary)

        ImageLoader.loadBorderedImage(
                avatarUrl,
                binding.rankingUserImage,
                borderWidth = borderWidth,
                borderColor = borderColor
        )

        binding.rankingUserNameText.text = manager.managerName

        // The verified icon is added for official accounts and removed otherwise.
        if (manager.isOfficialAccount == true) {
            binding.rankingUserNameText.setCompoundEndIcon(R.drawable.ic_verified)
        } else {
            // Index 2 of the relative compound drawables is the end slot; the start, top and
            // bottom drawables are kept and only the end icon is cleared.
            val drawables = binding.rankingUserNameText.compoundDrawablesRelative
            binding.rankingUserNameText.setCompoundDrawablesRelative(drawables[0], drawables[1], null, drawables[3])
        }

        // A null isFavorite is treated like false, which hides the marker.
        if (manager.isFavorite == true) {
            binding.favoriteImage.makeVisible()
        } else {
            binding.favoriteImage.makeGone()
        }

        bindPlacement(manager.placement)
        bindPoints(manager.points)

        binding.rankingUserLayout.setOnClickAction {
            notifyManagerClicked(onManagerItemClicked, manager)
        }

    }

    private fun notifyManagerClicked(onManagerItemClicked: (String) -> Unit, manager: ChallengeTopManager) {
        // A manager without an id reports an empty string to the callback.
        onManagerItemClicked.invoke(manager.managerId.orEmpty())
    }

    private fun bindPoints(points: Int?) {
        val pointsTextView = binding.rankingUserPointsText
        // Null points are passed on as a null Long rather than zero when the color is chosen.
        val pointsTextColor = pointsTextView.context.getMatchPointsColor(
                points?.toLong(),
                false
        )
        pointsTextView.setTextColor(pointsTextColor)

        val template = pointsTextView.context.getString(R.string.player_points_format)
        val pointsValue = points.intOrZero()
        val formattedPoints = BudgetFormatter.formatPoints(template, pointsValue)
        pointsTextView.text = formattedPoints
    }

    private fun bindPlacement(placement: Int?) {
        val placementTextView = binding.placementText
        // Both null and 0 mean unranked: the text becomes a dash and any laurel left from a
        // recycled row is removed.
        if (placement == null || placement == 0) {
            placementTextView.text = "-"
            placementTextView.background = null
        } else {
            placementTextView.text = placement.toString()
            // The top three placements get a laurel background
            val laurelDrawable = if (placement <= 3) {
                placementTextView.context.resolveDrawable(R.drawable.ic_placement_laurel)
            } else {
                null
            }
            placementTextView.background = laurelDrawable
        }
    }
}
