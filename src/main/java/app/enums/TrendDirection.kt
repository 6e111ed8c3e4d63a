/*
 * Trend directions where SAME is 0, UP is 1 and DOWN is 2.
 */
package app.enums

@Suppress("MagicNumber")
enum class TrendDirection(val trend: Int) {
    SAME(0),
    UP(1),
    DOWN(2);
}
