/*
 * Creates the IxteLorApiService from a Retrofit client. get() resolves clientProvider and passes
 * the client to BackendApiModule.provideIxteLorApi.
 */
package app.di.factories;

import com.jalnetix.bundesliga.di.api.ixteLor.IxteLorApiService;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class IxteLorApiServiceFactory implements Factory<IxteLorApiService> {

    private final BackendApiModule module;
    private final Provider<Retrofit> clientProvider;

    public IxteLorApiServiceFactory(BackendApiModule module, Provider<Retrofit> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static IxteLorApiServiceFactory create(BackendApiModule module, Provider<Retrofit> clientProvider) {
        return new IxteLorApiServiceFactory(module, clientProvider);
    }

    /**
     * This method can be used without constructing the factory. It throws a NullPointerException
     * when the module returns null.
     */
    public static IxteLorApiService provide(BackendApiModule instance, Retrofit client) {
        return Preconditions.checkNotNullFromProvides(instance.provideIxteLorApi(client));
    }

    @Override
    public IxteLorApiService get() {
        // Nothing is cached here: each call asks the provider again and calls the module again.
        return provide(module, clientProvider.get());
    }
}
