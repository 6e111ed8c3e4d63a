/*
 * Converts a player center response into PlayerCenterData by copying each field across under the
 * same name, with no defaults added.
 */
package api.response

import app.model.PlayerCenterData

/**
 * Nullable values pass straight through, so a null field stays null.
 */
fun PlayerCenterResponse.mapToPlayerCenterData(): PlayerCenterData = PlayerCenterData(
    id = id,
    name = name,
    teamId = teamId,
    clubOneId = clubOneId,
    clubTwoId = clubTwoId,
    clubOneGoals = clubOneGoals,
    clubTwoGoals = clubTwoGoals,
    matchTimeDate = matchTimeDate,
    matchStatus = matchStatus,
    points = points,
    matchLiveTime = matchLiveTime,
    matchLiveTimeFormatted = matchLiveTimeFormatted,
    matchId = matchId,
    playerMatchDayStatus = playerMatchDayStatus,
    events = events
)
