/*
 * Shows a matchday ranking list with an empty view at each end. Position 0 is a header
 * placeholder, positions 1 to size hold one user row each, and position size+1 is a trailing
 * placeholder. Because the view type equals the position, onCreateViewHolder can decide from the
 * type alone which holder to build. onBindViewHolder then maps each row position back to the list
 * by subtracting one.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.intOrZero
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.tintDrawable
import app.util.resolveColor
import app.model.ActivityFeedUser
import app.ui.binding.ListItemBaseEmptyBinding
import app.ui.binding.MatchdayItemBinding
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R

class MatchdaySummaryRankingAdapter(
    dataList: List<ActivityFeedUser>,
    private var onItemClick: (userId: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList = dataList

    /**
     * Adds the two placeholder slots only when there is data, so an empty list shows nothing at
     * all. With 3 users the count is 5.
     */
    override fun getItemCount(): Int = if (dataList.isEmpty()) 0 else dataList.size + 2

    /**
     * Each position gets its own view type. onCreateViewHolder and isPlaceholderPosition depend on
     * this, because they treat the type as the position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (isPlaceholderPosition(viewType)) {
            val headerBinding = ListItemBaseEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeaderViewHolder(headerBinding)
        } else {
            val rankingBinding = MatchdayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RankingViewHolder(rankingBinding)
        }
    }

    /**
     * Placeholder holders fail the cast and are skipped. For ranking rows the header offset is
     * removed, so position 1 reads dataList[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RankingViewHolder)?.bind(dataList[position - 1], onItemClick)
    }

    class RankingViewHolder(private val binding: MatchdayItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: ActivityFeedUser,
            onItemClick: (userId: String) -> Unit
        ) {
            binding.nameTextView.text = data.userName
            val avatarUrl = ImageUrlUtils.getManagerAvatarUrl(data.userId)
            ImageLoader.loadImageOrPlaceholder(avatarUrl, binding.profileImageView, R.drawable.manager_placeholder)

            // A null points value shows as 0, followed by the short points label.
            binding.pointsTextView.text = "${data.points.intOrZero()} ${App.instance.getString(R.string.matchday_summary__points_short)}"

            binding.placementTextView.text = "${data.placement.intOrZero()}"
            // Placements from 1 to 3 get the laurel background; all others get none.
            binding.placementTextView.background = if (data.placement.intOrZero() in 1..3) {
                binding.root.context.resolveDrawable(R.drawable.ic_placement_laurel)
            } else null

            binding.placementLayout.background.tintDrawable(binding.root.context.resolveColor(R.color.kb4_high_contrast))
            binding.root.setOnClickAction {
                // A row whose user has no id ignores clicks.
                data.userId?.let { onItemClick.invoke(it) }
            }
        }
    }

    class HeaderViewHolder(binding: ListItemBaseEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * With 3 users, positions 0 and 4 are placeholders and positions 1 to 3 are rankings.
     */
    private fun isPlaceholderPosition(position: Int): Boolean = position == 0 || position > dataList.size
}
