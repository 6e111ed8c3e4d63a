/*
 * Binds one manager-event row of the activity feed: it loads the manager image, falling back to a
 * placeholder, sets the league event image and the two texts, wires the row click, and shows or
 * hides the comment count. Call bind for each row. It sends clicks through invokeActivityClick and
 * comment data through bindComments.
 */
package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import app.ui.binding.ManagerTypeItemBinding
import app.util.ImageLoader
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.tintDrawable
import app.feed.item.ActivitiesFeedManagerEventViewData

class ManagerEventFeedViewHolder(
    private val binding: ManagerTypeItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun invokeActivityClick(
        onActivityClick: (String, Int, String?) -> Unit,
        data: ActivitiesFeedManagerEventViewData
    ) {
        // The third argument is always null for this row type, so the callback gets only the feed
        // id and feed type.
        onActivityClick.invoke(data.feedId, data.feedType, null)
    }

    fun bind(
        data: ActivitiesFeedManagerEventViewData,
        onActivityClick: (String, Int, String?) -> Unit
    ) {

        ImageLoader.loadImageOrPlaceholder(
            data.urlManagerImage,
            binding.eventProfileImageView,
            R.drawable.manager_placeholder
        )
        binding.eventImageView.setImageResource(data.leagueEventImageResource)

        binding.managerNameTextView.text = data.managerName
        binding.managerEventDescriptionTextView.text = data.descriptionText

        binding.rootLayout.setOnClickAction {
            invokeActivityClick(onActivityClick, data)
        }

        // Comment views are hidden when commentsItem is null and updated otherwise.
        val commentsVisibility = if (data.commentsItem != null) View.VISIBLE else View.GONE
        binding.commentsCountTextView.visibility = commentsVisibility
        binding.commentsCountImageView.visibility = commentsVisibility
        // bindComments runs only when comments exist, so the count views keep their old text and
        // tint while they are hidden.
        data.commentsItem?.let {
            bindComments(it)
        }
    }

    /**
     * first is a color resource id that is resolved through the view's context, and second is the
     * text to show. The same color tints both the count text and the icon.
     */
    private fun bindComments(commentsItem: Pair<Int, String>) {
        val context = binding.root.context
        val color = context.resolveColor(commentsItem.first)
        binding.commentsCountTextView.text = commentsItem.second
        binding.commentsCountTextView.setTextColor(color)
        binding.commentsCountImageView.apply {
            // Tints the drawable that is already on the image view instead of loading a new one.
            setImageDrawable(drawable.tintDrawable(color))
        }
    }
}
