package app.enums

/* We have three values for connection errors. */
enum class ConnectionError {
    /**
     * There are no explicit codes, so ordinals change if entries are reordered.
     */
    UNKNOWN,
    SERVER_ERROR,
    NO_INTERNET_ERROR
}
