/*
 * Gson reads the "it" array of a response into a list of archived challenges.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.ArchivedChallenge

data class ChallengesArchiveResponse(
        @field:SerializedName("it") val archivedChallenges: ArrayList<ArchivedChallenge>)
