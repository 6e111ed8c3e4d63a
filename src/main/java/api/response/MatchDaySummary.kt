package api.response

import app.annotations.c_2

/**
 * Every field defaults to null, allowing a no-argument instance. Only currentMatchDayTitle is a
 * var, so it can be set after construction.
 */
data class MatchDaySummary(
    @c_2("t1")
    val clubOneId: String? = null,
    @c_2("t2")
    val clubTwoId: String? = null,
    @c_2("t1g")
    val clubOneGoals: Int? = null,
    @c_2("t2g")
    val clubTwoGoals: Int? = null,
    @c_2("day")
    val matchDayNumber: Int? = null,
    @c_2("md")
    val matchTimeDate: String? = null,
    @c_2("cur")
    val isCurrent: Boolean? = null,
    @c_2("mdst")
    val matchStatus: Int? = null,
    @c_2("mdln")
    var currentMatchDayTitle: String? = null
)
