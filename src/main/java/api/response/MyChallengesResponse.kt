package api.response

import com.google.gson.annotations.SerializedName
import com.jalnetix.bundesliga.data.model.MyChallenge

/**
 * Parameters received in my challenges response.
 */
data class MyChallengesResponse(
    @SerializedName("it")
    val listOfMyChallenges: List<MyChallenge>
)
