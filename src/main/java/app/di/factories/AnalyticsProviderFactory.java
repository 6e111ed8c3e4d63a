package app.di.factories;

import app.events.AnyEventBus;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AnalyticsProviderFactory implements Factory<AnyEventBus> {

    private final MiscModule component;

    public AnalyticsProviderFactory(MiscModule component) {
        this.component = component;
    }

    public static AnalyticsProviderFactory create(MiscModule component) {
        return new AnalyticsProviderFactory(component);
    }

    /**
     * Returns the module's settings store as an AnyEventBus. There is no other dependency, so
     * get() only forwards to the module.
     */
    public static AnyEventBus provide(MiscModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSettingsStore());
    }

    @Override
    public AnyEventBus get() {
        return provide(component);
    }
}
