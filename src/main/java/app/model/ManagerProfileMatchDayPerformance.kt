package app.model

import app.annotations.JsonKey
import java.util.Arrays

data class ManagerProfileMatchDayPerformance(
    @JsonKey("day")
    val matchDayNumber: Int,
    @JsonKey("cur")
    val isCurrent: Boolean,
    @JsonKey("mdp")
    val points: Int?,
    @JsonKey("md")
    val date: String?,
    @JsonKey("tw")
    val matchDayWon: Boolean,
    var seasonPos: Int
) {
    // Equality ignores matchDayWon and seasonPos.
    override fun equals(other: Any?): Boolean {
        if (other is ManagerProfileMatchDayPerformance) {
            // Points are compared with ==, so two null values count as equal.
            if (matchDayNumber == other.matchDayNumber && isCurrent == other.isCurrent &&
                points == other.points && date == other.date
            ) {
                return true
            }
        }
        return false
    }

    // A missing points value hashes like 0.
    override fun hashCode(): Int {
        // seasonPos is left out of the hash, so changing it never shifts an entry within a hash
        // set.
        return Arrays.hashCode(arrayOf<Any?>(matchDayNumber, isCurrent, points ?: 0, date))
    }
}
