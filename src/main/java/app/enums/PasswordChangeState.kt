/*
 * Which password field has focus during a change, with NO_FOCUS as 4.
 */
package app.enums

enum class PasswordChangeState(val state: Int) {
    CURRENT_PASSWORD(1),
    NEW_PASSWORD(2),
    REPEATED_NEW_PASSWORD(3),
    NO_FOCUS(4);
}
