package app.di.factories;

import ko.w_2;
import zl.b_2;
import zl.c_2;

public final class CacheFactory implements c_2 {

    private final BackendApiModule module;

    public CacheFactory(BackendApiModule module) {
        this.module = module;
    }

    public static CacheFactory create(BackendApiModule module) {
        return new CacheFactory(module);
    }

    /**
     * Returns the module's logging interceptor. It has no dependencies, so each get() just calls
     * the module again.
     */
    public static w_2 provide(BackendApiModule instance) {
        return b_2.c(instance.provideLoggingInterceptor());
    }

    @Override
    public w_2 get() {
        return provide(module);
    }
}
