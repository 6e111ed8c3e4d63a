package app.di.factories

import app.events.AnyEventBus
import app.events.EventBus

class MiscModule {

    /**
     * Each call returns a fresh bus, so subscribers must share one.
     */
    fun provideSettingsStore() = AnyEventBus()

    fun provideCacheStore() = EventBus()
}
