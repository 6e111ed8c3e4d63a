package api.response

import app.annotations.JsonKey
import app.model.ArchivedChallenge

/**
 * Declared non-null here, unlike the nullable lists in sibling responses.
 */
data class ChallengesArchiveResponse(
        @field:JsonKey("it") val archivedChallenges: ArrayList<ArchivedChallenge>)
