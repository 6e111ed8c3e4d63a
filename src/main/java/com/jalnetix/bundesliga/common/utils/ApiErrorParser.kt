package com.jalnetix.bundesliga.common.utils

import app.util.extractServerError

/** The game server's error code of a failed call; -1 when the failure carries none. */
object ApiErrorParser {
    fun getErrorCode(error: Throwable): Int = extractServerError(error).second ?: -1
}
