/*
 * Gson reads the "it" array of a response into a nullable list of squad player selections.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.challenge.ChallengeSquadPlayerSelectionData

data class ChallengeSquadPlayerSelectionListResponse(
        @field:SerializedName("it") val players: List<ChallengeSquadPlayerSelectionData>?)
