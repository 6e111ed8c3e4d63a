/*
 * Two points views, each tied to a fixed integer position.
 */
package app.ranking

enum class PointsMode(val position: Int) {
    SEASON_POINTS(0),
    MATCH_DAY_POINTS(1)
}
