/*
 * Translates an integer achievement type code into the drawable and color resources used to show
 * that achievement. A single stateless method compares the code against the type values of
 * AchievementType entries and returns both ids together as a Pair, icon first and color second.
 * Categories come in tier variants (default, bronze, silver, gold, platinum, epic), and the color
 * is picked from a shared tier palette, so every bronze icon gets the same bronze color whatever
 * its category. A code without a branch falls back to the league default icon and default color
 * instead of failing.
 */
package app.achievement

import app.model.AchievementData.AchievementType
import com.jalnetix.bundesliga.R

/**
 * Holds no fields, so the same code always yields the same pair no matter who calls or how often.
 */
object AchievementIconMapper {

    /**
     * Returns Pair(drawable id, color id). Both are Android resource ids, not a bitmap or an ARGB
     * value, so callers must resolve the color through resources before applying it. For example,
     * a code equal to AchievementType.TeamValueSilver.type yields the team value silver drawable
     * paired with the silver color.
     */
    fun getIconAndColor(type: Int): Pair<Int, Int> {
        // Both variables start at the league default pair, and the when below has no else branch,
        // so this pair is what any code that matches no branch returns.
        var iconResId = R.drawable.ic_achievement_league_default
        var colorResId = R.color.kb4_achievement_default

        // Branches are tested top to bottom and the first match wins, so if two AchievementType
        // entries ever shared a type value, only the earlier branch would be reachable.
        when (type) {
            // Reassigns exactly the values the defaults already hold, so this branch makes the
            // mapping explicit without changing the result.
            AchievementType.LeagueDefault.type -> {
                iconResId = R.drawable.ic_achievement_league_default
                colorResId = R.color.kb4_achievement_default
            }
            AchievementType.LeagueBronze.type -> {
                iconResId = R.drawable.ic_achievement_league_bronze
                colorResId = R.color.kb4_achievement_bronze
            }
            AchievementType.LeagueSilver.type -> {
                iconResId = R.drawable.ic_achievement_league_silver
                colorResId = R.color.kb4_achievement_silver
            }
            AchievementType.LeagueGold.type -> {
                iconResId = R.drawable.ic_achievement_league_gold
                colorResId = R.color.kb4_achievement_gold
            }
            // From here on, each category repeats the pattern: the drawable is specific to
            // category and tier, while the color depends only on the tier.
            AchievementType.MatchDayWinnerDefault.type -> {
                iconResId = R.drawable.ic_achievement_matchday_winner_default
                colorResId = R.color.kb4_achievement_default
            }
            AchievementType.MatchDayWinnerBronze.type -> {
                iconResId = R.drawable.ic_achievement_matchday_winner_bronze
                colorResId = R.color.kb4_achievement_bronze
            }
            AchievementType.MatchDayWinnerSilver.type -> {
                iconResId = R.drawable.ic_achievement_matchday_winner_silver
                colorResId = R.color.kb4_achievement_silver
            }
            AchievementType.MatchDayWinnerGold.type -> {
                iconResId = R.drawable.ic_achievement_matchday_winner_gold
                colorResId = R.color.kb4_achievement_gold
            }
            AchievementType.MatchDayWinnerPlatinum.type -> {
                iconResId = R.drawable.ic_achievement_matchday_winner_platinum
                colorResId = R.color.kb4_achievement_platinum
            }
            AchievementType.MatchDayPointsDefault.type -> {
                iconResId = R.drawable.ic_achievement_matchday_points_default
                colorResId = R.color.kb4_achievement_default
            }
            AchievementType.MatchDayPointsBronze.type -> {
                iconResId = R.drawable.ic_achievement_matchday_points_bronze
                colorResId = R.color.kb4_achievement_bronze
            }
            AchievementType.MatchDayPointsSilver.type -> {
                iconResId = R.drawable.ic_achievement_matchday_points_silver
                colorResId = R.color.kb4_achievement_silver
            }
            AchievementType.MatchDayPointsGold.type -> {
                iconResId = R.drawable.ic_achievement_matchday_points_gold
                colorResId = R.color.kb4_achievement_gold
            }
            // Season winner has only platinum and epic branches, and season points has no default
            // tier, unlike the categories above.
            AchievementType.SeasonWinnerPlatinum.type -> {
                iconResId = R.drawable.ic_achievement_season_winner_platinum
                colorResId = R.color.kb4_achievement_platinum
            }
            AchievementType.SeasonWinnerEpic.type -> {
                iconResId = R.drawable.ic_achievement_season_winner_epic
                colorResId = R.color.kb4_achievement_epic
            }
            AchievementType.SeasonPointsBronze.type -> {
                iconResId = R.drawable.ic_achievement_season_points_bronze
                colorResId = R.color.kb4_achievement_bronze
            }
            AchievementType.SeasonPointsSilver.type -> {
                iconResId = R.drawable.ic_achievement_season_points_silver
                colorResId = R.color.kb4_achievement_silver
            }
            AchievementType.SeasonPointsGold.type -> {
                iconResId = R.drawable.ic_achievement_season_points_gold
                colorResId = R.color.kb4_achievement_gold
            }
            AchievementType.SeasonPointsPlatinum.type -> {
                iconResId = R.drawable.ic_achievement_season_points_platinum
                colorResId = R.color.kb4_achievement_platinum
            }
            // The epic color appears only in the two season categories in this mapper.
            AchievementType.SeasonPointsEpic.type -> {
                iconResId = R.drawable.ic_achievement_season_points_epic
                colorResId = R.color.kb4_achievement_epic
            }
            AchievementType.TransferPlayersDefault.type -> {
                iconResId = R.drawable.ic_achievement_transfer_players_default
                colorResId = R.color.kb4_achievement_default
            }
            AchievementType.TransferPlayersBronze.type -> {
                iconResId = R.drawable.ic_achievement_transfer_players_bronze
                colorResId = R.color.kb4_achievement_bronze
            }
            AchievementType.TransferPlayersSilver.type -> {
                iconResId = R.drawable.ic_achievement_transfer_players_silver
                colorResId = R.color.kb4_achievement_silver
            }
            AchievementType.TransferPlayersGold.type -> {
                iconResId = R.drawable.ic_achievement_transfer_players_gold
                colorResId = R.color.kb4_achievement_gold
            }
            AchievementType.TransferPlayersPlatinum.type -> {
                iconResId = R.drawable.ic_achievement_transfer_players_platinum
                colorResId = R.color.kb4_achievement_platinum
            }
            AchievementType.TransferProfitDefault.type -> {
                iconResId = R.drawable.ic_achievement_transfer_profit_default
                colorResId = R.color.kb4_achievement_default
            }
            AchievementType.TransferProfitBronze.type -> {
                iconResId = R.drawable.ic_achievement_transfer_profit_bronze
                colorResId = R.color.kb4_achievement_bronze
            }
            AchievementType.TransferProfitSilver.type -> {
                iconResId = R.drawable.ic_achievement_transfer_profit_silver
                colorResId = R.color.kb4_achievement_silver
            }
            AchievementType.TransferProfitGold.type -> {
                iconResId = R.drawable.ic_achievement_transfer_profit_gold
                colorResId = R.color.kb4_achievement_gold
            }
            AchievementType.TransferProfitPlatinum.type -> {
                iconResId = R.drawable.ic_achievement_transfer_profit_platinum
                colorResId = R.color.kb4_achievement_platinum
            }
            AchievementType.TeamValueDefault.type -> {
                iconResId = R.drawable.ic_achievement_team_value_default
                colorResId = R.color.kb4_achievement_default
            }
            AchievementType.TeamValueBronze.type -> {
                iconResId = R.drawable.ic_achievement_team_value_bronze
                colorResId = R.color.kb4_achievement_bronze
            }
            AchievementType.TeamValueSilver.type -> {
                iconResId = R.drawable.ic_achievement_team_value_silver
                colorResId = R.color.kb4_achievement_silver
            }
            AchievementType.TeamValueGold.type -> {
                iconResId = R.drawable.ic_achievement_team_value_gold
                colorResId = R.color.kb4_achievement_gold
            }
            AchievementType.TeamValuePlatinum.type -> {
                iconResId = R.drawable.ic_achievement_team_value_platinum
                colorResId = R.color.kb4_achievement_platinum
            }
            AchievementType.PlayerScoreDefault.type -> {
                iconResId = R.drawable.ic_achievement_player_score_default
                colorResId = R.color.kb4_achievement_default
            }
            AchievementType.PlayerScoreBronze.type -> {
                iconResId = R.drawable.ic_achievement_player_score_bronze
                colorResId = R.color.kb4_achievement_bronze
            }
            AchievementType.PlayerScoreSilver.type -> {
                iconResId = R.drawable.ic_achievement_player_score_silver
                colorResId = R.color.kb4_achievement_silver
            }
            AchievementType.PlayerScoreGold.type -> {
                iconResId = R.drawable.ic_achievement_player_score_gold
                colorResId = R.color.kb4_achievement_gold
            }
            // Bench, MVP and Goals each have a single branch, always shown with the gold drawable
            // and the gold color.
            AchievementType.Bench.type -> {
                iconResId = R.drawable.ic_achievement_bench_gold
                colorResId = R.color.kb4_achievement_gold
            }
            AchievementType.MVP.type -> {
                iconResId = R.drawable.ic_achievement_mvp_gold
                colorResId = R.color.kb4_achievement_gold
            }
            AchievementType.Goals.type -> {
                iconResId = R.drawable.ic_achievement_goals_gold
                colorResId = R.color.kb4_achievement_gold
            }
        }
        // A new Pair is built per call. A new AchievementType needs its own branch here; without
        // one it quietly shows the league default artwork.
        return Pair(iconResId, colorResId)
    }
}
