/*
 * Copies a PlayerResponse's fields into PlayerData by position, so this argument order must match
 * that constructor's parameter order.
 */
package api.response

import app.model.PlayerData

fun PlayerResponse.mapToPlayerData() = PlayerData(
    id,
    nickname,
    lastName,
    firstName,
    teamId,
    shirtNumber,
    position,
    status
)
