/*
 * Holds a countdown split into days, hours, minutes and seconds, each of which can be updated in
 * place.
 */
package app.model

data class MatchCountdown(
    var days: Long,
    var hours: Long,
    var minutes: Long,
    var seconds: Long,
) {
    override fun toString(): String {
        return "LiveMatchDayCountDownData(days=$days, hours=$hours, minutes=$minutes, seconds=$seconds)"
    }
}
