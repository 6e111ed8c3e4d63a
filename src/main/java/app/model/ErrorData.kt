/*
 * Describes a failed connection by its error type, message and optional code.
 */
package app.model

import app.enums.ConnectionError

/**
 * The message defaults to empty, and errorCode can be set later or stay null.
 */
data class ErrorData(
        val errorType: ConnectionError,
        val errorMessage: String = "",
        var errorCode: Int?
)
