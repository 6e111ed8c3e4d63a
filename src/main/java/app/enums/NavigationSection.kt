/*
 * App navigation sections numbered 1–4, each value one above its ordinal.
 */
package app.enums

@Suppress("MagicNumber")
enum class NavigationSection(val section: Int) {
    BASE(1),
    MANAGER(2),
    CASUAL(3),
    COMPETITION(4);
}
