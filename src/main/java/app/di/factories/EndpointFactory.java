/*
 * Supplies a String endpoint by letting BackendApiModule derive it from a DatastoreHelper. The
 * result has the same type that ApiClientFactory takes through its baseUrlProvider.
 */
package app.di.factories;

import com.jalnetix.bundesliga.data.DatastoreHelper;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class EndpointFactory implements Factory<String> {

    private final BackendApiModule module;
    private final Provider<DatastoreHelper> dataProvider;

    public EndpointFactory(BackendApiModule module, Provider<DatastoreHelper> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    public static EndpointFactory create(BackendApiModule module, Provider<DatastoreHelper> dataProvider) {
        return new EndpointFactory(module, dataProvider);
    }

    public static String provide(BackendApiModule instance, DatastoreHelper dataHelper) {
        // A null endpoint is rejected here with a NullPointerException, so no null String leaves
        // this factory.
        return Preconditions.checkNotNullFromProvides(instance.provideEndpoint(dataHelper));
    }

    @Override
    public String get() {
        return provide(module, dataProvider.get());
    }
}
