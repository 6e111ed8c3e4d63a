package app.di.factories;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.data.DatastoreHelper;

import om.a_2;
import zl.b_2;
import zl.c_2;

/**
 * Builds a DatastoreHelper from the module, fetching the App from appProvider on every get()
 * rather than keeping it.
 */
public final class AppDataFactory implements c_2 {
    private final DatastoreModule module;

    private final a_2<App> appProvider;

    public AppDataFactory(DatastoreModule module, a_2<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static AppDataFactory create(DatastoreModule module, a_2<App> appProvider) {
        return new AppDataFactory(module, appProvider);
    }

    /**
     * Static form for callers that already hold the App; get() delegates here, so both paths build
     * it the same way.
     */
    public static DatastoreHelper provide(DatastoreModule instance, App app) {
        return b_2.c(instance.provideDatastoreHelper(app));
    }

    @Override
    public DatastoreHelper get() {
        return provide(module, appProvider.get());
    }
}
