/*
 * Binds a league admin feed row: a rounded league image, an event icon, the league name and
 * description, and a click that reports feedId and feedType with no notification type. A comments
 * count is shown only when the item has one.
 */
package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.tintDrawable
import app.feed.item.ActivitiesFeedLeagueAdminViewData
import app.ui.binding.LeagueAdminTypeBinding
import com.jalnetix.bundesliga.R

class LeagueAdminFeedViewHolder(
        private val binding: LeagueAdminTypeBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * first is a color resource resolved against the context and second is the count text; the
     * icon's current drawable is passed through tintDrawable with that same color.
     */
    private fun bindComments(commentsItem: Pair<Int, String>) {
        commentsItem.run {
            val color = binding.root.context.resolveColor(first)
            binding.commentsCountTextView.text = second
            binding.commentsCountTextView.setTextColor(color)
            binding.commentsCountImageView.run { setImageDrawable(drawable.tintDrawable(color)) }
        }
    }

    fun bind(data: ActivitiesFeedLeagueAdminViewData, onActivityClick: (String, Int, String?) -> Unit) = with(binding) {
        ImageLoader.loadRoundedImage(eventLeagueAdminImageView, data.urlLeagueImage, cornerRadius = root.context.resources.getDimension(R.dimen.border_radius_medium).toInt())
        eventImageView.setImageResource(data.leagueEventImageResource)

        leagueNameTextView.text = data.leagueName
        leagueEventDescriptionTextView.text = data.descriptionText
        contentLayout.setOnClickAction {
            onActivityClick.invoke(data.feedId, data.feedType, null)
        }
        // INVISIBLE keeps the comment views' space in the layout. Both views are reset on every
        // bind, so a recycled row never keeps an old count.
        val commentsVisibility = if (data.commentsItem != null) View.VISIBLE else View.INVISIBLE
        commentsCountTextView.visibility = commentsVisibility
        commentsCountImageView.visibility = commentsVisibility
        data.commentsItem?.let { bindComments(it) }
    }
}
