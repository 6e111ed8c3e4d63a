/*
 * Told by AchievementsAdapter's header which achievements tab was tapped.
 */
package com.jalnetix.bundesliga.modules.main.achievements.overview

interface AchievementTabListener {
    fun onOpenedTabSelected()
    fun onAchievementsTabSelected()
}
