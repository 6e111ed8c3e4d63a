/*
 * Names two tour page kinds, each paired with the integer code 0 or 1.
 */
package onboarding

enum class TourPageType(val type: Int) {
    BASE(0),
    LINEUP(1)
}
