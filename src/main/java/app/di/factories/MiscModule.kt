package app.di.factories

import app.events2.AnyEventBus
import app.events2.EventBus

class MiscModule {

    /**
     * Each call returns a fresh bus, so subscribers must share one.
     */
    fun provideSettingsStore() = AnyEventBus()

    fun provideCacheStore() = EventBus()
}
