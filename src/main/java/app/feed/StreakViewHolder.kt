/*
 * Binds a daily bonus streak row: title, description, short bonus amount and the day count, with a
 * progress bar drawn in the item's color.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.util.resolveDrawable
import app.util.setCompoundStartDrawable
import app.feed.item.ActivitiesFeedDailyBonusViewData
import app.ui.binding.DailyBonusTypeBinding
import com.jalnetix.bundesliga.R

class StreakViewHolder(
    private val binding: DailyBonusTypeBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(feedItem: ActivitiesFeedDailyBonusViewData) = with(binding) {
        titleText.text = feedItem.displayTitle
        descriptionText.text = feedItem.descriptionString
        bonusAmountProgressText.text = feedItem.bonusAmountShortFormat

        feedItem.day.also { day ->
            daysCountProgressText.text = "$day"

            // From day 10 on, the streak icon is set at the start. Below 10, only the start slot
            // is cleared and the other three slots are kept. For example, day 9 shows no icon and
            // day 10 shows it.
            if (day >= 10) daysCountProgressText.setCompoundStartDrawable(daysCountProgressText.context.resolveDrawable(R.drawable.ic_streak))
            else daysCountProgressText.compoundDrawablesRelative.let { d -> daysCountProgressText.setCompoundDrawablesRelative(null, d[1], d[2], d[3]) }

            // The day count itself is the progress value.
            progressBar.setProgress(progress = day, color = feedItem.progressBarColor)
        }
    }
}
