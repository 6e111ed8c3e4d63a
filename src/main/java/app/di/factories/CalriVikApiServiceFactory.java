/*
 * Creates the CalriVikApiService from a Retrofit client. get() pulls a Retrofit from
 * clientProvider, and BackendApiModule binds the service to it. Whether one Retrofit is reused
 * across calls depends on the provider bound to clientProvider.
 */
package app.di.factories;

import com.jalnetix.bundesliga.di.api.calrivik.CalriVikApiService;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CalriVikApiServiceFactory implements Factory<CalriVikApiService> {

    private final BackendApiModule module;

    private final Provider<Retrofit> clientProvider;

    public CalriVikApiServiceFactory(BackendApiModule module, Provider<Retrofit> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static CalriVikApiServiceFactory create(BackendApiModule module, Provider<Retrofit> clientProvider) {
        return new CalriVikApiServiceFactory(module, clientProvider);
    }

    /**
     * Builds the ticket shop API from the Retrofit passed in. get() resolves clientProvider on every
     * call and keeps no service between calls.
     */
    public static CalriVikApiService provide(BackendApiModule instance, Retrofit retrofit) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException here,
        // rather than later at first use.
        return Preconditions.checkNotNullFromProvides(instance.provideCalriVikApi(retrofit));
    }

    @Override
    public CalriVikApiService get() {
        return provide(module, clientProvider.get());
    }
}
