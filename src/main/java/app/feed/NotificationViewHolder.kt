/*
 * Binds a notification feed row. A click passes feedId, feedType and notificationType to the
 * shared callback. The photo is loaded through ImageLoader with the item's URL and name. The
 * title, description and type icon are set from the item. The comments group, scout-list mark and
 * amount badge are shown or hidden on each bind, so a recycled row does not keep the previous
 * item's state.
 */
package app.feed

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.tintDrawable
import app.feed.item.NotificationFeedItem
import app.ui.binding.PlayerTypeActivityItemBinding

class NotificationViewHolder(
        private val binding: PlayerTypeActivityItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * first is a color resource applied to both the count text and the icon, and second is the
     * text shown.
     */
    private fun bindComments(commentsItem: Pair<Int, String>) {
        binding.commentsGroup.makeVisible()

        commentsItem.run {
            val color = binding.root.context.resolveColor(first)
            binding.countOfCommentsText.text = second
            binding.countOfCommentsText.setTextColor(color)
            binding.commentsImage.run { setImageDrawable(drawable.tintDrawable(color)) }
        }
    }

    fun bind(feedItem: NotificationFeedItem, onActivityClick: (String, Int, String?) -> Unit) = with(binding) {
        container.setOnClickAction {
            onActivityClick.invoke(feedItem.feedId, feedItem.feedType, feedItem.notificationType)
        }

        root.context.let { context ->
            ImageLoader.loadPhotoWithPermission(context, feedItem.imageUrl, feedItem.imageName, playerImageCard.playerImage)
        }
        titleText.text = feedItem.title
        descriptionText.text = feedItem.description

        // Comments appear only when hasComments is true and commentsItem is non-null; either one
        // missing hides the whole group.
        if (feedItem.hasComments && feedItem.commentsItem != null) {
            feedItem.commentsItem?.let { commentsItem -> bindComments(commentsItem) }
        } else commentsGroup.makeGone()

        // Only non-null resources are applied; a null leaves whatever the view already shows.
        activityTypeIcon.apply {
            feedItem.backgroundResource?.let { background = context.resolveDrawable(it) }
            feedItem.iconResource?.let { setImageResource(it) }
        }
        playerOnScoutListImage.isVisible = feedItem.playerOnScoutList

        // The badge needs both the text and the color pair. countColors.first tints the existing
        // background and countColors.second is the text color.
        if (feedItem.countText != null && feedItem.countColors != null) {
            amountText.apply {
                background = background.tintDrawable(feedItem.countColors.first)
                setTextColor(feedItem.countColors.second)
                text = feedItem.countText
                makeVisible()
            }
        } else amountText.makeGone()
    }
}
