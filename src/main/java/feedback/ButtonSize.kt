/*
 * Fixed button sizes, each holding its side length in dp.
 */
package feedback

public enum class ButtonSize(val dp : Float) {
    SMALL(30f),
    REGULAR(50f)
}
