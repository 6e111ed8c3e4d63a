// Stand-in for Firebase's FirebaseApp (Firebase is not served by Maven Central): only the members the
// app calls. There is one default app, as if Firebase's init provider had created it at start;
// initializeApp remembers the application context.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val name: String) {
    var applicationContext: Context? = null
        private set

    companion object {
        private val defaultApp = FirebaseApp("[DEFAULT]")

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            if (defaultApp.applicationContext == null) defaultApp.applicationContext = context.applicationContext ?: context
            return defaultApp
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = defaultApp
    }
}
