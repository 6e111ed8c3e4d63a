/*
 * Pairs each analytics event with a fixed token string held in eventToken.
 */
package app.enums

enum class AnalyticsEvent(val eventToken: String) {
    LIVE_PITCH("7pg0ti"),
    REGISTRATION("yqsh80"),
    MODE_JOINED_CHALLENGE("5vgywp"),
    MODE_JOINED_LEAGUE("kdjjjw"),
    CREATED_LEAGUE("7iys12"),
    LINEUP_FINISHED("2cng6h");
}
