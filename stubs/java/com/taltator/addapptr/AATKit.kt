// Stand-in for the mediation SDK's entry point. It creates placements and caches that never fill
// (no ad network is reached here) and takes the activity pause/resume calls.
package com.taltator.addapptr

import android.app.Activity

object AATKit {
    @JvmStatic
    fun createBannerCache(configuration: BannerCacheConfiguration): BannerCache = BannerCache(configuration)

    @JvmStatic
    fun createRewardedVideoPlacement(name: String): RewardedVideoPlacement = RewardedVideoPlacement(name)

    @JvmStatic
    fun createNativeAdPlacement(name: String, supportsMainImage: Boolean): NativeAdPlacement = NativeAdPlacement(name, supportsMainImage)

    @JvmStatic
    fun createFullscreenPlacement(name: String): FullscreenPlacement = FullscreenPlacement(name)

    @JvmStatic
    fun onActivityPause(activity: Activity) {}

    @JvmStatic
    fun onActivityResume(activity: Activity) {}
}
