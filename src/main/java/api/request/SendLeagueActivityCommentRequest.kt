package api.request

import app.annotations.c_2

/** Request body for a league activity comment. */
data class SendLeagueActivityCommentRequest(
    // JsonKeys..
    @c_2("comm") var comment: String
)
