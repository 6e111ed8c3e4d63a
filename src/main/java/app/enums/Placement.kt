/*
 * Podium places where each placement value equals its ordinal, starting at 0.
 */
package app.enums

enum class Placement(val placement: Int) {
    FIRST(0),
    SECOND(1),
    THIRD(2);
}
