// Stand-in for Firebase's FirebaseApp (Firebase is not served by Maven Central): only the members the
// app calls. There is one default app, as if Firebase's init provider had created it at start.
package com.google.firebase

class FirebaseApp private constructor(val name: String) {
    companion object {
        private val defaultApp = FirebaseApp("[DEFAULT]")

        @JvmStatic
        fun getInstance(): FirebaseApp = defaultApp
    }
}
