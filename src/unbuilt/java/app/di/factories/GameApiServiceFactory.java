package app.di.factories;

import com.jalnetix.bundesliga.di.api.game.GameApiService;

import ep.z_2;
import om.a_2;
import zl.b_2;
import zl.c_2;

public final class GameApiServiceFactory implements c_2 {

    private final BackendApiModule module;
    private final a_2<z_2> clientProvider;

    public GameApiServiceFactory(BackendApiModule module, a_2<z_2> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static GameApiServiceFactory create(BackendApiModule module, a_2<z_2> clientProvider) {
        return new GameApiServiceFactory(module, clientProvider);
    }

    /**
     * Builds the game API from the client passed in. get() resolves clientProvider each time, so
     * the service follows whichever client that provider supplies.
     */
    public static GameApiService provide(BackendApiModule instance, z_2 client) {
        return b_2.c(instance.provideGameApi(client));
    }

    @Override
    public GameApiService get() {
        return provide(module, clientProvider.get());
    }
}
