/*
 * Dagger factory that supplies an OkHttp Interceptor by asking BackendApiModule for its cookie
 * interceptor. The constructor and create() only store the module, and the real work happens when
 * get() runs.
 */
package app.di.factories;

import okhttp3.Interceptor;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AuthInterceptorFactory implements Factory<Interceptor> {

    private final BackendApiModule module;

    public AuthInterceptorFactory(BackendApiModule module) {
        this.module = module;
    }

    public static AuthInterceptorFactory create(BackendApiModule module) {
        return new AuthInterceptorFactory(module);
    }

    /**
     * Returns the module's cookie interceptor. It has no other dependency, so get() needs no
     * provider.
     */
    public static Interceptor provide(BackendApiModule instance) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideCookieInterceptor());
    }

    @Override
    public Interceptor get() {
        // Nothing is cached, so each get() asks the module again.
        return provide(module);
    }
}
