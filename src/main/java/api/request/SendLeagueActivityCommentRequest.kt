package api.request

import com.google.gson.annotations.SerializedName

/** Request body for a league activity comment. */
data class SendLeagueActivityCommentRequest(
    // SerializedNames..
    @SerializedName("comm") var comment: String
)
