/*
 * Turns raw achievement records into view data for the achievements screen, with one item per
 * record in the same order. Each item takes its icon and colour from AchievementIconMapper by
 * type, and its count text comes from the app's string resource. Items not yet achieved keep their
 * icon but swap the colour for a fixed tertiary tint.
 */
package app.util

import app.achievement.AchievementIconMapper
import app.model.AchievementData
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.achievements.AchievementViewData

object AchievementMapper {
    fun mapAchievements(rawData: List<AchievementData>?): List<AchievementViewData> {
        // Null and empty input both give an empty list, so callers need no null check.
        if (rawData.isNullOrEmpty()) {
            return emptyList()
        }

        return rawData.map {
            val iconAndColor = AchievementIconMapper.getIconAndColor(it.type)
            AchievementViewData(
                type = it.type,
                name = it.name,
                formattedNumberOfTimesAchieved = App.instance.getString(
                    R.string.achievements_number_of_times_format,
                    it.numberOfTimesAchieved,
                ),
                imageResId = iconAndColor.first,
                tintColorResId = when {
                    // Only achieved items keep the mapper's colour; unachieved ones show the same
                    // image tinted with kb4_tertiary.
                    it.isAchieved -> iconAndColor.second
                    else -> R.color.kb4_tertiary
                },
                isAchieved = it.isAchieved,
            )
        }
    }
}
