/*
 * Named player statuses, each carrying a fixed integer type code.
 */
package playercenter

enum class PlayerStatus(val type: Int) {
    NONE(0),
    STARTING_ELEVEN(-8),
    BENCH(-7),
    SUBSTITUTION_IN(-1),
    SUBSTITUTION_OUT(-2),
    HALF_TIME(-10),
    END_OF_MATCH(-12)
}
