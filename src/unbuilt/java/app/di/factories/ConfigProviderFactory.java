package app.di.factories;

import app.events2.EventBus;

import zl.b_2;
import zl.c_2;

public final class ConfigProviderFactory implements c_2 {

    private final MiscModule component;

    public ConfigProviderFactory(MiscModule component) {
        this.component = component;
    }

    public static ConfigProviderFactory create(MiscModule component) {
        return new ConfigProviderFactory(component);
    }

    /**
     * Returns the module's cache store as an EventBus. get() forwards straight to the module with
     * no provider lookups.
     */
    public static EventBus provide(MiscModule instance) {
        return b_2.c(instance.provideCacheStore());
    }

    @Override
    public EventBus get() {
        return provide(component);
    }
}
