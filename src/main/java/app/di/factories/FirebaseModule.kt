/*
 * Supplies the default FirebaseApp, which must already be initialized, and the Firestore instance
 * bound to whichever FirebaseApp is passed in.
 */
package app.di.factories

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore

class FirebaseModule {

    fun provideFirebaseApp(): FirebaseApp = FirebaseApp.getInstance()

    fun provideFirestore(app: FirebaseApp): FirebaseFirestore {
        return FirebaseFirestore.getInstance(app)
    }
}
