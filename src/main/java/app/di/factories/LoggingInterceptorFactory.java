/*
 * Exposes BackendApiModule's OkHttp Interceptor as a Dagger factory, with a not-null check on what
 * the module returns.
 */
package app.di.factories;

import okhttp3.Interceptor;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LoggingInterceptorFactory implements Factory<Interceptor> {

    private final BackendApiModule module;

    /**
     * Only the module is needed, because the interceptor has no other inputs, so get() performs no
     * provider lookups.
     */
    public LoggingInterceptorFactory(BackendApiModule module) {
        this.module = module;
    }

    public static LoggingInterceptorFactory create(BackendApiModule module) {
        return new LoggingInterceptorFactory(module);
    }

    public static Interceptor provide(BackendApiModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
    }

    @Override
    public Interceptor get() {
        return provide(module);
    }
}
