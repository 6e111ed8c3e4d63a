// Stand-in for Firebase's FirebaseFirestore (Firebase is not served by Maven Central): only the members
// the app calls. One instance per FirebaseApp.
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp

class FirebaseFirestore private constructor(val app: FirebaseApp) {
    companion object {
        private val instances = HashMap<FirebaseApp, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        @Synchronized
        fun getInstance(app: FirebaseApp): FirebaseFirestore = instances.getOrPut(app) { FirebaseFirestore(app) }
    }
}
