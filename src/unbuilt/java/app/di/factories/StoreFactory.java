package app.di.factories;

import ko.w_2;
import zl.b_2;
import zl.c_2;

public final class StoreFactory implements c_2 {

    private final BackendApiModule module;

    public StoreFactory(BackendApiModule module) {
        this.module = module;
    }

    public static StoreFactory create(BackendApiModule module) {
        return new StoreFactory(module);
    }

    /**
     * Returns the module's cookie interceptor. It has no other dependency, so get() needs no
     * provider.
     */
    public static w_2 provide(BackendApiModule instance) {
        return b_2.c(instance.provideCookieInterceptor());
    }

    @Override
    public w_2 get() {
        return provide(module);
    }
}
