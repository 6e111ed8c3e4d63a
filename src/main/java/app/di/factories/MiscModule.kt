/*
 * Each call creates a new AppEventBus or a new LiveEventBus.
 */
package app.di.factories

import app.events.AppEventBus
import app.events.LiveEventBus
class MiscModule {

    fun provideSettingsStore() = AppEventBus()

    fun provideCacheStore() = LiveEventBus()
}
