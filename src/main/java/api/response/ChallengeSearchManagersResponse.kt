package api.response

import app.annotations.JsonKey
import app.model.ChallengeTopManager

/**
 * startIndex and totalCountOfItems default to 0 when omitted. managers can be null rather than
 * empty.
 */
data class ChallengeSearchManagersResponse(
        @JsonKey("it")
//        list of managers
        val managers: ArrayList<ChallengeTopManager>?,
        @JsonKey("si")
//        index of the first returned manager
        val startIndex: Int = 0,
        //tc - total count of managers
        @JsonKey("tc")
        val totalCountOfItems: Int = 0
)
