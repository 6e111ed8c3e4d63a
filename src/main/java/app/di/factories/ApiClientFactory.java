/*
 * Assembles the Retrofit client. get() resolves a base URL, a Gson converter factory and an
 * OkHttpClient from their providers, then lets BackendApiModule combine them. Retrofit is the type
 * that the API service factories in this package take through their clientProvider field.
 */
package app.di.factories;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ApiClientFactory implements Factory<Retrofit> {

    private final BackendApiModule module;
    private final Provider<String> baseUrlProvider;
    /**
     * Despite its name, this field holds the Gson converter factory. It is passed as the second
     * argument to provideRetrofit.
     */
    private final Provider<GsonConverterFactory> clientConfigProvider;
    /**
     * Holds the OkHttpClient, which is handed to the module as the third argument.
     */
    private final Provider<OkHttpClient> sessionProvider;

    public ApiClientFactory(BackendApiModule module,
                            Provider<String> baseProvider,
                            Provider<GsonConverterFactory> converterProvider,
                            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.baseUrlProvider = baseProvider;
        this.clientConfigProvider = converterProvider;
        this.sessionProvider = clientProvider;
    }

    public static ApiClientFactory create(BackendApiModule module,
                                          Provider<String> baseUrlProvider,
                                          Provider<GsonConverterFactory> clientConfigProvider,
                                          Provider<OkHttpClient> sessionProvider) {
        return new ApiClientFactory(module, baseUrlProvider, clientConfigProvider, sessionProvider);
    }

    public static Retrofit provide(BackendApiModule instance, String baseUrl, GsonConverterFactory clientConfig, OkHttpClient session) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(baseUrl, clientConfig, session));
    }

    @Override
    public Retrofit get() {
        // Each call resolves all three providers again, in argument order, so any reuse of the
        // inputs depends on the providers and not on this class.
        return provide(module, baseUrlProvider.get(), clientConfigProvider.get(), sessionProvider.get());
    }
}
