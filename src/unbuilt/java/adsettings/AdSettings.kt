package adsettings

import ln.b_2

interface AdSettings {
    /**
     * Implementations that need no setup can rely on this empty default.
     */
    suspend fun load() {}
    val dataFlow: b_2
    val ratio: Double?
    val isEnabled: Boolean?
}
