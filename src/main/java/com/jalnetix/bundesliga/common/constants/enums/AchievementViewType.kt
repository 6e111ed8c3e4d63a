package com.jalnetix.bundesliga.common.constants.enums

/** The rows of the achievements list: a shelf of achievements reached, or an achievement still open. */
enum class AchievementViewType { ACHIEVEMENT, OPENED_ACHIEVEMENT }
