/*
 * Dagger factory that builds an OkHttpClient from BackendApiModule and two Interceptor providers.
 * Both providers are resolved on every get() and passed by position to provideOkHttpClient.
 */
package app.di.factories;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {

    private final BackendApiModule module;
    private final Provider<Interceptor> firstProvider;
    private final Provider<Interceptor> secondProvider;

    /**
     * Both providers have the same type, Provider<Interceptor>, so the compiler cannot detect them
     * being passed in swapped order.
     */
    public OkHttpClientFactory(BackendApiModule module, Provider<Interceptor> first, Provider<Interceptor> second) {
        this.module = module;
        this.firstProvider = first;
        this.secondProvider = second;
    }

    public static OkHttpClientFactory create(BackendApiModule module, Provider<Interceptor> first, Provider<Interceptor> second) {
        return new OkHttpClientFactory(module, first, second);
    }

    /**
     * This is the static path for callers that already hold both interceptors. The arguments go in
     * cache-then-store order, and a null client throws a NullPointerException.
     */
    public static OkHttpClient provide(BackendApiModule instance, Interceptor cache, Interceptor store) {
        return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, store));
    }

    @Override
    public OkHttpClient get() {
        // Order matters here: firstProvider fills the cache argument and secondProvider the store
        // argument of provideOkHttpClient. Swapping the create() arguments swaps them.
        return provide(module, firstProvider.get(), secondProvider.get());
    }
}
