// Stand-in for the mediation SDK's BannerCache. No ad network is reached, so the cache never fills:
// consume() returns null, as the real cache does when it holds no banner.
package com.taltator.addapptr

class BannerCache internal constructor(val configuration: BannerCacheConfiguration) {
    var destroyed = false
        private set

    fun consume(): BannerPlacementLayout? = null

    fun destroy() {
        destroyed = true
    }
}
