/*
 * Produces the DatastoreHelper by handing the App from appProvider to DatastoreModule. The same
 * helper type is an input to EndpointFactory, to the account-settings repository and to
 * PubNubFactory.
 */
package app.di.factories;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.data.DatastoreHelper;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppDataFactory implements Factory<DatastoreHelper> {
    private final DatastoreModule module;

    private final Provider<App> appProvider;

    public AppDataFactory(DatastoreModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static AppDataFactory create(DatastoreModule module, Provider<App> appProvider) {
        return new AppDataFactory(module, appProvider);
    }

    public static DatastoreHelper provide(DatastoreModule instance, App app) {
        return Preconditions.checkNotNullFromProvides(instance.provideDatastoreHelper(app));
    }

    @Override
    public DatastoreHelper get() {
        // The App is looked up each time get() runs, not when the factory is constructed, and the
        // module is called again on every call.
        return provide(module, appProvider.get());
    }
}
