/*
 * Holds an activity's comment count and comment list, both nullable, which Gson fills from the
 * keys "coc" and "it".
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.ActivityItemCommentData as ActivityItemComment

data class LeagueActivityCommentsResponse (
    @SerializedName("coc")
    val countOfComments: Int?,
    @SerializedName("it")
    val comments : ArrayList<ActivityItemComment>?
)
