/*
 * Two points modes, each tied to a fixed position index.
 */
package app.competition.table

enum class PointsMode(val position: Int) {
    SEASON_POINTS(1),
    MATCH_DAY_POINTS(2)
}
