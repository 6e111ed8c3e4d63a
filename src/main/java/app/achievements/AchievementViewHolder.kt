/*
 * Fills one achievement row from an AchievementViewData. It sets the name and times-achieved text,
 * picks their colors by whether the item is achieved, shows a tinted icon, and wires a row click
 * that hands the same data back to the caller.
 */
package app.achievements

import androidx.recyclerview.widget.RecyclerView
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.tintDrawable
import app.ui.binding.AchievementItemBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.achievements.AchievementViewData

class AchievementViewHolder(
    private val binding: AchievementItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: AchievementViewData, onAchievementClicked: (data: AchievementViewData) -> Unit) {
        // Achieved items use the primary and secondary colors for the two texts, while unachieved
        // ones use tertiary for both.
        val primaryColor = if (data.isAchieved) R.color.kb4_primary else R.color.kb4_tertiary
        val secondaryColor = if (data.isAchieved) R.color.kb4_secondary else R.color.kb4_tertiary

        binding.nameText.text = data.name
        binding.nameText.setTextColor(binding.nameText.context.resolveColor(primaryColor))
        binding.timesAchievedText.text = data.formattedNumberOfTimesAchieved
        binding.timesAchievedText.setTextColor(binding.timesAchievedText.context.resolveColor(secondaryColor))
        // If resolveDrawable yields null, the safe call passes null and the icon is left empty.
        binding.achievementIcon.setImageDrawable(
            binding.achievementIcon.context.resolveDrawable(data.imageResId)?.tintDrawable(
                binding.achievementIcon.context.resolveColor(data.tintColorResId)
            )
        )

        binding.root.setOnClickAction { onAchievementClicked(data) }
    }
}
