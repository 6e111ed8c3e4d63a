/*
 * Lists the home screen sections, each with its fixed numeric position.
 */
package app.competition

enum class HomeSection(val position: Int) {
    BASE(0),
    LEAGUE(1),
    CHALLENGE(2),
    COMPETITION(3)
}
