/*
 * Binds one achievement row of the activities feed. It shows a tinted icon, the name and the
 * description, and sets a click that reports the row's feed id, feed type and achievement type as
 * text.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.tintDrawable
import app.feed.item.ActivitiesFeedAchievementViewData
import app.ui.binding.AchievementItemBinding2

class AchievementFeedViewHolder(
    private val binding: AchievementItemBinding2
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ActivitiesFeedAchievementViewData, onActivityClick: (String, Int, String?) -> Unit) = with(binding) {
        // Both the drawable and the tint colour are resolved from the view's own context.
        iconImageView.run {
            // When the drawable does not resolve, null is set. This clears the image a previous
            // item left in this reused holder.
            val drawable = context.resolveDrawable(data.achievementIconResource)?.let { drawable ->
                context.resolveColor(data.achievementIconTintColorResource).let { color ->
                    drawable.tintDrawable(color)
                }
            }
            setImageDrawable(drawable)
        }
        nameTextView.text = data.name
        descriptionTextView.text = data.descriptionText

        // The listener is replaced on every bind, so a recycled holder always reports the data it
        // was last bound to.
        layout.setOnClickAction {
            // toString() turns achievementType into text, so this row passes a subtype string as
            // the third argument, unlike rows that pass null.
            onActivityClick.invoke(data.feedId, data.feedType, data.achievementType.toString())
        }
    }
}
