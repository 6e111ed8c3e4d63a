/*
 * Monthly or yearly statistics period, carrying numeric type codes 0 and 1.
 */
package app.model

enum class StatsPeriod(val type: Int) {
    Monthly(0),
    Yearly(1)
}
