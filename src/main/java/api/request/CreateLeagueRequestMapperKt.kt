/*
 * Converts app-side league creation data into the network request body.
 */
package api.request

import app.model.CreateNewLeagueData

/**
 * A null name or competitionId becomes an empty string because the request declares both non-null;
 * the other fields pass through unchanged, so a null gameplayMode stays null.
 */
fun CreateNewLeagueData.mapToCreateLeagueRequest() = CreateNewLeagueRequest(
        name = this.name ?: "",
        description = this.description,
        isPublic = this.isPublic,
        competitionId = this.competitionId ?: "",
        gameplayMode = this.gameplayMode,
        playerLimitPerTeam = this.playerLimitPerTeam,
        squadLimit = this.squadLimit,
        achievementBonusDisabled = this.achievementBonusDisabled
    )
