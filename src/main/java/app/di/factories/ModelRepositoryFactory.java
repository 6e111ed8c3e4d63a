package app.di.factories;

import com.jalnetix.bundesliga.App;

import invite.InviteSharer;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ModelRepositoryFactory implements Factory<InviteSharer> {

    private final StorageModule module;

    private final Provider<App> appProvider;

    public ModelRepositoryFactory(StorageModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static ModelRepositoryFactory create(StorageModule module, Provider<App> appProvider) {
        return new ModelRepositoryFactory(module, appProvider);
    }

    /**
     * Returns the StorageModule's storage typed as InviteSharer. The App comes from appProvider on
     * every get() and is not cached here.
     */
    public static InviteSharer provide(StorageModule instance, App app) {
        return Preconditions.checkNotNullFromProvides(instance.provideStorage(app));
    }

    @Override
    public InviteSharer get() {
        return provide(module, appProvider.get());
    }
}
