/*
 * Produces the GameApiService by binding it, through BackendApiModule, to the Retrofit client from
 * clientProvider.
 */
package app.di.factories;

import com.jalnetix.bundesliga.di.api.game.GameApiService;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GameApiServiceFactory implements Factory<GameApiService> {

    private final BackendApiModule module;
    private final Provider<Retrofit> clientProvider;

    public GameApiServiceFactory(BackendApiModule module, Provider<Retrofit> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static GameApiServiceFactory create(BackendApiModule module, Provider<Retrofit> clientProvider) {
        return new GameApiServiceFactory(module, clientProvider);
    }

    /**
     * This static variant is for callers that already hold a Retrofit. get() routes through it, so
     * both paths share the same module call and null check.
     */
    public static GameApiService provide(BackendApiModule instance, Retrofit client) {
        return Preconditions.checkNotNullFromProvides(instance.provideGameApi(client));
    }

    @Override
    public GameApiService get() {
        // Retrofit is resolved on every call, and this factory keeps no service of its own.
        return provide(module, clientProvider.get());
    }
}
