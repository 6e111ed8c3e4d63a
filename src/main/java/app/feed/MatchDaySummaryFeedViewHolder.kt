/*
 * Binds a matchday summary row of the activities feed. It loads the manager image, shows the title
 * and description, and sets a click that reports feed id and type. It also shows an optional
 * comments count whose text and icon share one resolved colour.
 */
package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import app.ui.binding.MatchdaySummaryTypeBinding
import app.util.ImageLoader
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.tintDrawable
import app.feed.item.ActivitiesFeedMatchDaySummaryViewData

class MatchDaySummaryFeedViewHolder(
    private val binding: MatchdaySummaryTypeBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun invokeActivityClick(
        onActivityClick: (String, Int, String?) -> Unit,
        data: ActivitiesFeedMatchDaySummaryViewData
    ) {
        // The third argument is always null for this row, because no subtype is passed.
        onActivityClick.invoke(data.feedId, data.feedType, null)
    }

    fun bind(
        data: ActivitiesFeedMatchDaySummaryViewData,
        onActivityClick: (String, Int, String?) -> Unit
    ) {
        ImageLoader.loadImageOrPlaceholder(
            data.urlManagerImage,
            binding.managerImage,
            R.drawable.manager_placeholder
        )

        binding.matchdayText.text = data.displayTitle

        binding.matchdaySummaryDescription.text = data.descriptionText

        // Setting the listener on every bind keeps a recycled holder from reporting the previous
        // row's data.
        binding.layout.setOnClickAction {
            invokeActivityClick(onActivityClick, data)
        }

        // GONE, rather than INVISIBLE, takes both comment views out of the layout when there is no
        // commentsItem. Both views always get the same visibility.
        val commentsVisibility = if (data.commentsItem != null) View.VISIBLE else View.GONE
        binding.commentsCountText.visibility = commentsVisibility
        binding.commentsCountIcon.visibility = commentsVisibility
        // When commentsItem is null, any text or tint left by an earlier row stays on the hidden
        // views and is overwritten once comments are bound again.
        data.commentsItem?.let {
            bindComments(it)
        }
    }

    private fun bindComments(commentsItem: Pair<Int, String>) {
        val context = binding.root.context
        // commentsItem.first is a colour resource id. It is resolved once and then used for both
        // the text and the icon.
        val color = context.resolveColor(commentsItem.first)
        binding.commentsCountText.text = commentsItem.second
        binding.commentsCountText.setTextColor(color)
        binding.commentsCountIcon.apply {
            // The icon's current drawable is tinted and set back, so the icon takes the same
            // colour as the count text.
            setImageDrawable(drawable.tintDrawable(color))
        }
    }
}
