/*
 * Kinds of competition, with each type value equal to the constant's ordinal.
 */
package app.enums

@Suppress("MagicNumber")
enum class CompetitionType(val type: Int) {
    Domestic(0),
    Knockout(1),
}
