/*
 * Numbers the seven sort choices 0 to 6 in declaration order.
 */
package app.schedule

enum class SortOption(val position : Int) {
    RECENTLY_ADDED(0),
    EXPIRATION_TIME(1),
    AVERAGE_POINTS(2),
    SEASON_POINTS(3),
    TARGET_PRICE(4),
    POSITION(5),
    ACTIVE_TRADES(6)
}
