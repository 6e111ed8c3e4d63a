package app.di.factories;

import com.jalnetix.bundesliga.di.api.calrivik.CalriVikApiService;

import ep.z_2;
import om.a_2;
import zl.b_2;
import zl.c_2;

public final class CalriVikApiServiceFactory implements c_2 {

    private final BackendApiModule module;

    private final a_2<z_2> clientProvider;

    public CalriVikApiServiceFactory(BackendApiModule module, a_2<z_2> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static CalriVikApiServiceFactory create(BackendApiModule module, a_2<z_2> clientProvider) {
        return new CalriVikApiServiceFactory(module, clientProvider);
    }

    /**
     * Builds the ticket shop API from the z_2 passed in. get() resolves clientProvider on every
     * call and keeps no service between calls.
     */
    public static CalriVikApiService provide(BackendApiModule instance, z_2 retrofit) {
        return b_2.c(instance.provideCalriVikApi(retrofit));
    }

    @Override
    public CalriVikApiService get() {
        return provide(module, clientProvider.get());
    }
}
