package com.jalnetix.bundesliga.modules.main.achievements.overview

import achievement.AchievementAttrs
import app.model.AchievementData.AchievementType

object AchievementAttrsProvider {
    /** An achievement without a name has nothing to show, so it is hidden. */
    fun getAttrs(type: AchievementType?, name: String?, description: String?) =
        AchievementAttrs(name ?: type?.name, description, name.isNullOrBlank())
}
