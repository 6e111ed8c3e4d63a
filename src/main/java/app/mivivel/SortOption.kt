/*
 * Sort orders whose integer codes are what the sort LiveData holds.
 */
package app.mivivel

enum class SortOption(val option: Int) {
    SEASON_POINTS(1),
    MATCH_DAY_POINTS(2),
    MARKET_VALUE(3),
    NAME(4),
    CHALLENGE_MARKET_VALUE(5);
}
