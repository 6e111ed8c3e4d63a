/*
 * Ranking criteria numbered 0–3, with UNKNOWN as 0.
 */
package app.enums

@Suppress("MagicNumber")
enum class RankingCriterion(val value: Int) {
    UNKNOWN(0),
    TEAM_VALUE(1),
    MATCH_DAY(2),
    CHAMPIONSHIP(3)
}
