/*
 * Contract for ad configuration that can be loaded and observed.
 */
package adsettings

import kotlinx.coroutines.flow.Flow

interface AdSettings {
    /**
     * The default implementation does nothing.
     */
    suspend fun load() {}
    val dataFlow: Flow<*>
    val ratio: Double?
    val isEnabled: Boolean?
}
