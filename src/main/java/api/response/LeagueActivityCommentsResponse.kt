package api.response

import app.annotations.JsonKey
import app.model.ActivityItemCommentData as ActivityItemComment

/**
 * The count is read from its own key, so it need not equal comments.size.
 */
data class LeagueActivityCommentsResponse (
    @JsonKey("coc")
    val countOfComments: Int?,
    @JsonKey("it")
    val comments : ArrayList<ActivityItemComment>?
)
