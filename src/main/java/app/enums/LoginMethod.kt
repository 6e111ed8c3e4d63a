/*
 * Login methods, each carrying a capitalized display string in type.
 */
package app.enums

enum class LoginMethod(val type: String) {
    EMAIL("Email"),
    FACEBOOK("Facebook");
}
