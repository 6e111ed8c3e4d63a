package app.di.factories;

import com.jalnetix.bundesliga.App;

import invite.InviteSharer;

import om.a_2;
import zl.b_2;
import zl.c_2;

public final class ModelRepositoryFactory implements c_2 {

    private final StorageModule module;

    private final a_2<App> appProvider;

    public ModelRepositoryFactory(StorageModule module, a_2<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static ModelRepositoryFactory create(StorageModule module, a_2<App> appProvider) {
        return new ModelRepositoryFactory(module, appProvider);
    }

    /**
     * Returns the StorageModule's storage typed as InviteSharer. The App comes from appProvider on
     * every get() and is not cached here.
     */
    public static InviteSharer provide(StorageModule instance, App app) {
        return b_2.c(instance.provideStorage(app));
    }

    @Override
    public InviteSharer get() {
        return provide(module, appProvider.get());
    }
}
