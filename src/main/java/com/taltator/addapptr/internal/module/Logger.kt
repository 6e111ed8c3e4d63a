package com.taltator.addapptr.internal.module

import android.util.Log

/** Log of the mediation SDK's adapters: messages are tagged with the class they come from. */
object Logger {
    private const val TAG = "AATKit"

    @JvmStatic
    fun isLoggable(level: Int): Boolean = Log.isLoggable(TAG, level)

    @JvmStatic
    fun e(source: Class<*>, message: String) {
        Log.e(TAG, "[${source.simpleName}] $message")
    }
}
