/*
 * Maps notification kinds to integer codes. GoogleAd uses -1, unlike the positive codes of the
 * others.
 */
package app.model

enum class NotificationType(val type: Int) {
    NewOnMarket(3),
    JoinedLeague(5),
    LeftLeague(13),
    Transfer(15),
    MatchDaySummary(17),
    DailyBonus(22),
    AdminReset(23),
    LeagueSettingsChanged(24),
    UserUnlocked(25),
    Achievements(26),
    DeclinedOffer(27),
    GoogleAd(-1)
}
