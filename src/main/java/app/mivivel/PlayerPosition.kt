/*
 * Position filter values with integer codes from 0 for all to 4 for forward.
 */
package app.mivivel

enum class PlayerPosition(val position: Int) {
    ALL(0),
    GOALKEEPER(1),
    DEFENDER(2),
    MIDFIELDER(3),
    FORWARD(4);
}
