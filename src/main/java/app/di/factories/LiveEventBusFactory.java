package app.di.factories;

import app.events.EventBus;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LiveEventBusFactory implements Factory<EventBus> {

    private final MiscModule component;

    public LiveEventBusFactory(MiscModule component) {
        this.component = component;
    }

    public static LiveEventBusFactory create(MiscModule component) {
        return new LiveEventBusFactory(component);
    }

    /**
     * Returns the module's cache store as an EventBus. get() forwards straight to the module with
     * no provider lookups.
     */
    public static EventBus provide(MiscModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCacheStore());
    }

    @Override
    public EventBus get() {
        return provide(component);
    }
}
