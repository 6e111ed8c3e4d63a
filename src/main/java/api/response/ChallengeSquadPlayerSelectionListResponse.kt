package api.response

import app.annotations.JsonKey
import app.challenge2.ChallengeSquadPlayerSelectionData

/**
 * A missing "it" key yields null, not an empty list.
 */
data class ChallengeSquadPlayerSelectionListResponse(
        @field:JsonKey("it") val players: List<ChallengeSquadPlayerSelectionData>?)
