package app.di.factories;

import app.events.AppEventBus;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppEventBusFactory implements Factory<AppEventBus> {

    private final MiscModule component;

    public AppEventBusFactory(MiscModule component) {
        this.component = component;
    }

    public static AppEventBusFactory create(MiscModule component) {
        return new AppEventBusFactory(component);
    }

    /**
     * Returns the module's settings store as an AppEventBus. There is no other dependency, so
     * get() only forwards to the module.
     */
    public static AppEventBus provide(MiscModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSettingsStore());
    }

    @Override
    public AppEventBus get() {
        return provide(component);
    }
}
