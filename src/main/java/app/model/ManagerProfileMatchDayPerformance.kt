/*
 * Holds a manager's parsed result for one match day, plus a seasonPos that has no short JSON key
 * and can be reassigned.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.util.Arrays

data class ManagerProfileMatchDayPerformance(
    @SerializedName("day")
    val matchDayNumber: Int,
    @SerializedName("cur")
    val isCurrent: Boolean,
    @SerializedName("mdp")
    val points: Int?,
    @SerializedName("md")
    val date: String?,
    @SerializedName("tw")
    val matchDayWon: Boolean,
    var seasonPos: Int
) {
    // Equality ignores matchDayWon and seasonPos.
    override fun equals(other: Any?): Boolean {
        if (other is ManagerProfileMatchDayPerformance) {
            // Points are compared as nullable values, so null equals only null, never 0.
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
        // Uses the same four fields as equals, so equal objects hash alike; null and 0 points
        // collide but stay unequal.
        return Arrays.hashCode(arrayOf<Any?>(matchDayNumber, isCurrent, points ?: 0, date))
    }
}
