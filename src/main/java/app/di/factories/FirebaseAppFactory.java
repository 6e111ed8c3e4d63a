/*
 * Wraps FirebaseModule's no-argument FirebaseApp method as a Dagger factory and adds a null check
 * on the result.
 */
package app.di.factories;

import com.google.firebase.FirebaseApp;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class FirebaseAppFactory implements Factory<FirebaseApp> {

    /**
     * The module is the only dependency, so get() performs no provider lookups.
     */
    private final FirebaseModule component;

    public FirebaseAppFactory(FirebaseModule component) {
        this.component = component;
    }

    public static FirebaseAppFactory create(FirebaseModule component) {
        return new FirebaseAppFactory(component);
    }

    /**
     * Returns the module's Firebase app, the FirebaseApp type that FirebaseFirestoreFactory takes through
     * its appProvider.
     */
    public static FirebaseApp provide(FirebaseModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseApp());
    }

    @Override
    public FirebaseApp get() {
        return provide(component);
    }
}
