/*
 * Wraps the challenge Gson reads from JSON key chl, which may be null.
 */
package api.response

import app.model.ChallengeData
import com.google.gson.annotations.SerializedName

data class JoinChallengeResponse(
    @SerializedName("chl") val challenge: ChallengeData?,
)
