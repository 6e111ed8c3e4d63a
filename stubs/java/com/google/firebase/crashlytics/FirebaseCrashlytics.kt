// Stand-in for Firebase Crashlytics (not served by Maven Central): keeps what the app logs and
// records in memory and writes it to the Android log; nothing leaves the device.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    var isCollectionEnabled: Boolean = true
        private set
    val logs: MutableList<String> = mutableListOf()
    val recorded: MutableList<Throwable> = mutableListOf()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    fun log(message: String) {
        if (!isCollectionEnabled) return
        logs.add(message)
        Log.d(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        if (!isCollectionEnabled) return
        recorded.add(throwable)
        Log.w(TAG, throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
