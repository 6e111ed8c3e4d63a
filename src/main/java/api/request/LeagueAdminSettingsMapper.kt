/*
 * Builds a new SaveLeagueAdminSettingsRequest from an existing one by copying each of its seven
 * fields unchanged.
 */
package api.request

/**
 * The result is a separate instance, so reassigning its var fields leaves the receiver untouched.
 */
fun SaveLeagueAdminSettingsRequest.mapToSaveLeagueAdminSettingsRequest(): SaveLeagueAdminSettingsRequest =
    SaveLeagueAdminSettingsRequest(
        name = name,
        description = description,
        isPublic = isPublic,
        gameplayMode = gameplayMode,
        playerLimitPerTeam = playerLimitPerTeam,
        squadLimit = squadLimit,
        achievementBonusDisabled = achievementBonusDisabled
    )
