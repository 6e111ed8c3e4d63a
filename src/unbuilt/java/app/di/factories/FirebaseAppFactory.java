package app.di.factories;

import com.google.firebase.f;

import zl.b_2;
import zl.c_2;

public final class FirebaseAppFactory implements c_2 {

    private final FirebaseModule component;

    public FirebaseAppFactory(FirebaseModule component) {
        this.component = component;
    }

    public static FirebaseAppFactory create(FirebaseModule component) {
        return new FirebaseAppFactory(component);
    }

    /**
     * Returns the module's Firebase app, the f type that FirebaseFirestoreFactory takes through
     * its appProvider.
     */
    public static f provide(FirebaseModule instance) {
        return b_2.c(instance.provideFirebaseApp());
    }

    @Override
    public f get() {
        return provide(component);
    }
}
