/*
 * Builds a FirebaseFirestore for a given FirebaseApp. get() resolves the app from appProvider,
 * then FirebaseModule turns it into the Firestore instance, which is checked for null. The app
 * must be obtainable before Firestore can be made.
 */
package app.di.factories;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class FirebaseFirestoreFactory implements Factory<FirebaseFirestore> {

    private final FirebaseModule component;
    private final Provider<FirebaseApp> appProvider;

    public FirebaseFirestoreFactory(FirebaseModule component, Provider<FirebaseApp> appProvider) {
        this.component = component;
        this.appProvider = appProvider;
    }

    public static FirebaseFirestoreFactory create(FirebaseModule component, Provider<FirebaseApp> appProvider) {
        return new FirebaseFirestoreFactory(component, appProvider);
    }

    public static FirebaseFirestore provide(FirebaseModule instance, FirebaseApp firebaseApp) {
        // Throws a NullPointerException if the module returns null for this app.
        return Preconditions.checkNotNullFromProvides(instance.provideFirestore(firebaseApp));
    }

    @Override
    public FirebaseFirestore get() {
        return provide(component, appProvider.get());
    }
}
