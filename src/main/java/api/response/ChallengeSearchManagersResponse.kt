package api.response

import com.google.gson.annotations.SerializedName
import app.model.ChallengeTopManager

/**
 * startIndex and totalCountOfItems default to 0 when omitted. managers can be null rather than
 * empty.
 */
data class ChallengeSearchManagersResponse(
        @SerializedName("it")
//        list of managers
        val managers: ArrayList<ChallengeTopManager>?,
        @SerializedName("si")
//        index of the first returned manager
        val startIndex: Int = 0,
        //tc - total count of managers
        @SerializedName("tc")
        val totalCountOfItems: Int = 0
)
