/*
 * Returns the English ordinal suffix for a number.
 */
package app.util

object OrdinalSuffix {
    fun getOrdinalSuffix(number: Int): String {
        // 11 to 13 take "th" whatever their last digit, so this checks the last two digits first:
        // 112 gives "th", 122 gives "nd".
        return if (number % 100 in 11..13) {
            "th"
        } else {
            when (number % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }
}
