package app.di.factories;

import com.google.firebase.f;
import com.google.firebase.firestore.FirebaseFirestore;

import om.a_2;
import zl.b_2;
import zl.c_2;

public final class FirebaseFirestoreFactory implements c_2 {

    private final FirebaseModule component;
    private final a_2<f> appProvider;

    public FirebaseFirestoreFactory(FirebaseModule component, a_2<f> appProvider) {
        this.component = component;
        this.appProvider = appProvider;
    }

    public static FirebaseFirestoreFactory create(FirebaseModule component, a_2<f> appProvider) {
        return new FirebaseFirestoreFactory(component, appProvider);
    }

    /**
     * Firestore is built from the Firebase app passed in. get() resolves appProvider first, so
     * that app must be obtainable before Firestore is.
     */
    public static FirebaseFirestore provide(FirebaseModule instance, f firebaseApp) {
        return b_2.c(instance.provideFirestore(firebaseApp));
    }

    @Override
    public FirebaseFirestore get() {
        return provide(component, appProvider.get());
    }
}
