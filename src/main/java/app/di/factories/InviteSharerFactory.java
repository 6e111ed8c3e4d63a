/*
 * Dagger factory for InviteSharer. get() takes the App from appProvider and passes it to
 * InviteSharerModule.provideStorage, which builds a new BranchInviteSharer on each call, so each
 * get() yields a separate sharer.
 */
package app.di.factories;

import com.jalnetix.bundesliga.App;

import invite.InviteSharer;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class InviteSharerFactory implements Factory<InviteSharer> {

    private final InviteSharerModule module;

    private final Provider<App> appProvider;

    public InviteSharerFactory(InviteSharerModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static InviteSharerFactory create(InviteSharerModule module, Provider<App> appProvider) {
        return new InviteSharerFactory(module, appProvider);
    }

    /**
     * Returns the InviteSharerModule's storage typed as InviteSharer. The App comes from appProvider on
     * every get() and is not cached here.
     */
    public static InviteSharer provide(InviteSharerModule instance, App app) {
        // A null result makes checkNotNullFromProvides throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideStorage(app));
    }

    @Override
    public InviteSharer get() {
        // appProvider is resolved before provide runs, so the App is ready before the sharer is
        // built.
        return provide(module, appProvider.get());
    }
}
