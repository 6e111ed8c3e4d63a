package app.di.factories;

import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionApiService;

import ep.z_2;
import om.a_2;
import zl.b_2;
import zl.c_2;

public final class GeneralSectionApiServiceFactory implements c_2 {

    private final BackendApiModule module;

    private final a_2<z_2> clientProvider;

    public GeneralSectionApiServiceFactory(BackendApiModule module, a_2<z_2> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static GeneralSectionApiServiceFactory create(BackendApiModule module, a_2<z_2> clientProvider) {
        return new GeneralSectionApiServiceFactory(module, clientProvider);
    }

    /**
     * Builds the general-section API from the z_2 passed in. get() resolves clientProvider on each
     * call, and this class caches nothing between calls.
     */
    public static GeneralSectionApiService provide(BackendApiModule instance, z_2 retrofit) {
        return b_2.c(instance.provideGeneralSectionApi(retrofit));
    }

    @Override
    public GeneralSectionApiService get() {
        return provide(module, clientProvider.get());
    }
}
