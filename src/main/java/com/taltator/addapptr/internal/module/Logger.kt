package com.taltator.addapptr.internal.module

import android.util.Log

/** Log of the mediation SDK's adapters: messages are tagged with the class they come from. */
object Logger {
    private const val TAG = "AATKit"

    @JvmStatic
    fun isLoggable(level: Int): Boolean = Log.isLoggable(TAG, level)

    @JvmStatic
    fun formatMessage(source: Any, message: String): String {
        val name = if (source is Class<*>) source.simpleName else source.javaClass.simpleName
        return "[$name] $message"
    }

    @JvmStatic
    fun log(level: Int, message: String) {
        Log.println(level, TAG, message)
    }

    @JvmStatic
    fun e(source: Class<*>, message: String) {
        Log.e(TAG, "[${source.simpleName}] $message")
    }
}
