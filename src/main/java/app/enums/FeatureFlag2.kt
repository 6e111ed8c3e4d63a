/*
 * Feature and status flags keyed by numeric flag values. The values cluster as follows: 1–13 for
 * features, 500s, 1000s for membership, 2000 and 3000s.
 */
package app.enums

@Suppress("MagicNumber")
enum class FeatureFlag2(val flag: Int) {
    PRO_PLAYER(1),
    LIVE_MATCH_DAY_EXTENDED(2),
    PLAYER_IMAGE(3),
    MARKET_VALUE_GAIN_LOSS(4),
    SEVEN_DAYS_TREND(5),
    INFINITE_LEAGUES(6),
    /**
     * Declaration order does not follow flag value: 501 sits between 6 and 7. Compare flags by
     * flag, not by ordinal.
     */
    LIGA_INSIDER_ANALYSIS(501),
    RANKING_LIVE_UPDATE(7),
    TOP_PLAYERS_FILTERING(8),
    COMPETITION_TABLE_LIVE_UPDATE(9),
    TEAM_CENTER_ALL_MANAGERS(10),
    TEAM_CENTER_OWN_MANAGER(11),
    MARKET_VALUE_HISTORY(12),
    LIVE_PITCH(13),
    LIGA_INSIDER_PLUS(500),

    // Membership tiers
    STATUS_PRO(1000),
    STATUS_MEMBER(1001),

    BETA_TESTER(2000),
    AMATEUR_WITH_ALL_FEATURES(1003),

    PLAYER_STATS_REALTIME_MESSAGES(3000),
    MATCH_STATS_REALTIME_MESSAGES(3001),
}
