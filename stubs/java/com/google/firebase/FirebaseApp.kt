// Stand-in for Firebase's FirebaseApp (not served by Maven Central): remembers the application
// context it was initialised with, once.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var app: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            if (app == null) app = FirebaseApp(context.applicationContext ?: context)
            return app
        }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            app ?: throw IllegalStateException("FirebaseApp is not initialized")
    }
}
