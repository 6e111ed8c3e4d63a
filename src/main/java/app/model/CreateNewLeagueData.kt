/*
 * Mutable form state for a new league, filled in field by field.
 */
package app.model

import app.enums.GameMode

/**
 * gameplayMode stores the GameMode's int code, defaulting to WITH_TEAM, and both limits stay null
 * until set.
 */
data class CreateNewLeagueData (
        var name: String? = null,
        var description: String? = null,
        var isPublic: Boolean = false,
        var competitionId: String? = null,
        var gameplayMode: Int = GameMode.WITH_TEAM.mode,
        var playerLimitPerTeam: Int? = null,
        var squadLimit: Int? = null,
        var achievementBonusDisabled: Boolean = false
)
