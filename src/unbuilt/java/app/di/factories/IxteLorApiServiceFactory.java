package app.di.factories;

import com.jalnetix.bundesliga.di.api.ixteLor.IxteLorApiService;

import ep.z_2;
import om.a_2;
import zl.b_2;
import zl.c_2;

public final class IxteLorApiServiceFactory implements c_2 {

    private final BackendApiModule module;
    private final a_2<z_2> clientProvider;

    public IxteLorApiServiceFactory(BackendApiModule module, a_2<z_2> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static IxteLorApiServiceFactory create(BackendApiModule module, a_2<z_2> clientProvider) {
        return new IxteLorApiServiceFactory(module, clientProvider);
    }

    /**
     * Builds the play-section API from the client passed in. get() resolves clientProvider on each
     * call, so no service instance is held here.
     */
    public static IxteLorApiService provide(BackendApiModule instance, z_2 client) {
        return b_2.c(instance.provideIxteLorApi(client));
    }

    @Override
    public IxteLorApiService get() {
        return provide(module, clientProvider.get());
    }
}
