package app.enums

/* We have various different enable values for auth checks. */
enum class AuthResult {
    /**
     * There are no explicit codes, so ordinals shift if entries are reordered or inserted.
     */
    SERVER_ERROR,
    NEW_VERSION_AVAILABLE,
    ERROR_CODE_USERNAME_TAKEN,
    ERROR_CODE_EMAIL_TAKEN,
    AUTH_ERROR,
    USER_NOT_LOGGED_IN,
    LOGIN_SUCCESS,
    FACEBOOK_REGISTER_SUCCESS,
    FACEBOOK_LOGIN_SUCCESS,
    EMAIL_REGISTER_SUCCESS,
    EMAIL_LOGIN_SUCCESS
}
