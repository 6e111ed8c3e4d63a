package api.response

import app.annotations.c_2
import app.model.TeamCenterPlayer

/**
 * Every field is nullable, so callers must handle any missing value.
 */
data class MyElevenResponse(
    @c_2("lp") val players: ArrayList<TeamCenterPlayer>?,
    @c_2("nlp") val notLinedUpPlayers: ArrayList<TeamCenterPlayer>?,
    @c_2("pa") val allowedToReceivePoints: Boolean?,
    @c_2("p") val points: Int?
)
