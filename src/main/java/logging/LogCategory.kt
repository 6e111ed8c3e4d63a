package logging

/** Where an ad SDK log line goes: the console, the remote log, or both. */
enum class LogCategory {
    REMOTE_LOGGING,
    CONSOLE_REMOTE_LOGGING,
}
