package app.model

/**
 * Premium features with their corresponding types
 * @property OfficialPlayerPictures Official player pictures
 * @property StatsForYourPlayers Statistics for the players in your squad
 * @property LivePointsForAllPlayers Live points for all players
 * @property LivePointsForAllManagers Live points for all managers
 * @property LiveClubRanking Live club ranking
 * @property LigainsiderSquadAnalyzation Squad analysation
 * @property MarketValueDetails Detailed market values
 */
enum class PremiumFeature(val type: Int) {
    /**
     * Codes start at 1, so each is one more than the entry's ordinal. No feature has code 0.
     */
    OfficialPlayerPictures(1),
    StatsForYourPlayers(2),
    LivePointsForAllPlayers(3),
    LivePointsForAllManagers(4),
    LiveClubRanking(5),
    LigainsiderSquadAnalyzation(6),
    MarketValueDetails(7),
    /**
     * Codes run from 1 to 9 with no gaps.
     */
    NoAds(8),
    PlaySimultaneousLeagues(9),
}
