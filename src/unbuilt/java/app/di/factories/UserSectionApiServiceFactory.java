package app.di.factories;

import com.jalnetix.bundesliga.di.api.userSection.UserSectionApiService;

import ep.z_2;
import om.a_2;
import zl.b_2;
import zl.c_2;

public final class UserSectionApiServiceFactory implements c_2 {

    private final BackendApiModule module;

    private final a_2<z_2> clientProvider;

    public UserSectionApiServiceFactory(BackendApiModule module, a_2<z_2> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static UserSectionApiServiceFactory create(BackendApiModule module, a_2<z_2> clientProvider) {
        return new UserSectionApiServiceFactory(module, clientProvider);
    }

    /**
     * Builds the user-section API from the z_2 passed in. get() resolves clientProvider on every
     * call and keeps no service between calls.
     */
    public static UserSectionApiService provide(BackendApiModule instance, z_2 retrofit) {
        return b_2.c(instance.provideUserSectionApi(retrofit));
    }

    @Override
    public UserSectionApiService get() {
        return provide(module, clientProvider.get());
    }
}
