/*
 * Sort options numbered 0–3, the same values as StatisticsSortCriterion.
 */
package app.enums

@Suppress("MagicNumber")
enum class SortCriterion(val position: Int) {
    SEVEN_DAYS(0),
    TWENTY_FOUR_HOURS(1),
    MARKET_VALUE(2),
    POINTS(3)
}
