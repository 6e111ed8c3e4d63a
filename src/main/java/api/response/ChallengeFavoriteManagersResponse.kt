/*
 * Holds a challenge favourite-managers reply that Gson fills from short JSON keys; any absent key
 * leaves its property null.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.ChallengeTopManager
import java.util.ArrayList

data class ChallengeFavoriteManagersResponse(

    @SerializedName("it")
    val rankedManagers: ArrayList<ChallengeTopManager>?,

    @SerializedName("day")
    val currentMatchDayNumber: Int?,

    @SerializedName("ia")
    val isFirstMatchOfTheMatchDayAnalyzed: Boolean?
)
