/*
 * Password check outcomes numbered 1–5, from EMPTY through VALID.
 */
package app.enums

enum class PasswordValidation(val state: Int) {
    EMPTY(1),
    SHORT(2),
    DOES_NOT_MATCH(3),
    INCORRECT(4),
    VALID(5);
}
