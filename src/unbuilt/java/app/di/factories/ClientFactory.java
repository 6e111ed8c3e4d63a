package app.di.factories;

import fp.a_2;
import zl.b_2;
import zl.c_2;

public final class ClientFactory implements c_2 {

    private final BackendApiModule module;

    public ClientFactory(BackendApiModule module) {
        this.module = module;
    }

    public static ClientFactory create(BackendApiModule module) {
        return new ClientFactory(module);
    }

    /**
     * Returns the module's Gson converter factory as fp.a_2, the type ApiClientFactory takes as
     * its converter.
     */
    public static a_2 provide(BackendApiModule instance) {
        return b_2.c(instance.provideGsonConverterFactory());
    }

    @Override
    public a_2 get() {
        return provide(module);
    }
}
