// Stand-in for the mediation SDK's BannerCacheConfiguration: placement name and cache size.
package com.taltator.addapptr

class BannerCacheConfiguration(val placementName: String, val size: Int) {
    var shouldCacheAdditionalAdAtStart: Boolean = false
    var requestConfiguration: BannerRequest? = null
}
