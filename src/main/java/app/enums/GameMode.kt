/*
 * Game modes numbered 0–3; each mode value equals its ordinal.
 */
package app.enums

@Suppress("MagicNumber")
enum class GameMode(val mode: Int) {
    DEFAULT(0),
    WITH_TEAM(1),
    WITHOUT_TEAM(2),
    SINGLE_PLAYER(3);

    /**
     * This empty companion lets extension functions be declared on GameMode.Companion.
     */
    companion object
}
