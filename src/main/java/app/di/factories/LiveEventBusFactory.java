package app.di.factories;

import app.events.LiveEventBus;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LiveEventBusFactory implements Factory<LiveEventBus> {

    private final MiscModule component;

    public LiveEventBusFactory(MiscModule component) {
        this.component = component;
    }

    public static LiveEventBusFactory create(MiscModule component) {
        return new LiveEventBusFactory(component);
    }

    /**
     * Returns the module's cache store as an LiveEventBus. get() forwards straight to the module with
     * no provider lookups.
     */
    public static LiveEventBus provide(MiscModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCacheStore());
    }

    @Override
    public LiveEventBus get() {
        return provide(component);
    }
}
