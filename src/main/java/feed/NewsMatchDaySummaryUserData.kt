package feed

import java.io.Serializable

/** One manager's line in a match day summary feed item: his name and points. */
class NewsMatchDaySummaryUserData : Serializable {
    val userName: String? = null
    val points: Int? = null
}
