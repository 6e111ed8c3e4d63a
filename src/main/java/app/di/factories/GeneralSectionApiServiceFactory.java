/*
 * Turns the Retrofit client from clientProvider into a GeneralSectionApiService through
 * BackendApiModule, with Dagger's not-null check on the result. It has the same shape as the other
 * API service factories here and differs only in the module method it calls.
 */
package app.di.factories;

import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionApiService;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GeneralSectionApiServiceFactory implements Factory<GeneralSectionApiService> {

    private final BackendApiModule module;

    /**
     * This holds a Provider rather than a Retrofit instance, so no client is requested until get()
     * runs.
     */
    private final Provider<Retrofit> clientProvider;

    public GeneralSectionApiServiceFactory(BackendApiModule module, Provider<Retrofit> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static GeneralSectionApiServiceFactory create(BackendApiModule module, Provider<Retrofit> clientProvider) {
        return new GeneralSectionApiServiceFactory(module, clientProvider);
    }

    /**
     * Builds the general-section API from the Retrofit passed in. get() resolves clientProvider on each
     * call, and this class caches nothing between calls.
     */
    public static GeneralSectionApiService provide(BackendApiModule instance, Retrofit retrofit) {
        // A null from provideGeneralSectionApi surfaces here as a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideGeneralSectionApi(retrofit));
    }

    @Override
    public GeneralSectionApiService get() {
        return provide(module, clientProvider.get());
    }
}
