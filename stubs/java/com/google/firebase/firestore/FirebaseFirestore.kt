// Stand-in for Firebase's FirebaseFirestore (Firebase is not served by Maven Central): only the members
// the app calls. One instance per FirebaseApp; it keeps its documents in memory (see FirestoreDocuments.kt).
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp

class FirebaseFirestore private constructor(val app: FirebaseApp) {
    internal val store = DocumentStore()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath.trim('/'))

    fun document(documentPath: String): DocumentReference = DocumentReference(this, documentPath.trim('/'))

    companion object {
        private val instances = HashMap<FirebaseApp, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        @Synchronized
        fun getInstance(app: FirebaseApp): FirebaseFirestore = instances.getOrPut(app) { FirebaseFirestore(app) }
    }
}
