// Stand-in for the bidding SDK's LogMessage (the SDK is not served here): one log line with its
// level, text, cause and id, as the project's log factories build it.
package com.criteo.publisher.logging

import android.util.Log

data class LogMessage @JvmOverloads constructor(
    val level: Int = Log.INFO,
    val message: String?,
    val throwable: Throwable? = null,
    val logId: String? = null
)
