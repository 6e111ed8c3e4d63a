package app.model

/**
 * Notification types
 *
 * @param type Specific [Int] for each notification
 */

enum class FeedNotificationType(val type: Int) {
    /**
     * Codes are sparse, so look entries up by type, not ordinal.
     */
    JoinedLeague(5),
    LeftLeague(13),
    Transfer(15),
    MatchDaySummary(17)
}
