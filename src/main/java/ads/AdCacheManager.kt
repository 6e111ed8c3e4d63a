/*
 * Keeps one shared banner cache alive only while amateur mode is on and hands out one
 * BannerInFeedData per string key, each drawing placements from that cache. setAmateurMode(false)
 * and clearAll destroy every per-key placement, empty the map, then destroy the cache. A
 * BannerInFeedData keeps the cache that existed when it was created, so a key first requested
 * before setAmateurMode(true) holds a null cache until the map is cleared.
 */
package ads

import com.taltator.addapptr.AATKit
import com.taltator.addapptr.BannerCache
import com.taltator.addapptr.BannerCacheConfiguration
import com.taltator.addapptr.BannerRequest
import com.taltator.addapptr.BannerSize

object AdCacheManager {
    private var bannerCache: BannerCache? = null
    private val cachesByScreen = mutableMapOf<String, BannerInFeedData>()

    private fun ensureBannerCache() {
        if (bannerCache == null) {
            val request = BannerRequest(null)
            request.bannerSizes = setOf(BannerSize.Banner300x250, BannerSize.Banner320x50)
            val configuration = BannerCacheConfiguration("infeed_KB4", 3)
            configuration.shouldCacheAdditionalAdAtStart = true
            configuration.requestConfiguration = request
            bannerCache = AATKit.createBannerCache(configuration)
        }
    }

    private fun destroyBannerCache() {
        bannerCache?.let {
            cachesByScreen.forEach { entry ->
                entry.value.releasePlacement()
            }
            cachesByScreen.clear()
            it.destroy()
            bannerCache = null
        }
    }

    fun setAmateurMode(isAmateur: Boolean) {
        if (isAmateur)
            ensureBannerCache()
        else {
            destroyBannerCache()
        }
    }

    fun getCache(screenType: String): BannerInFeedData? {
        // Created only on the first request for a key; later calls return that same instance.
        if (!cachesByScreen.contains(screenType)) {
            cachesByScreen[screenType] = BannerInFeedData(bannerCache)
        }
        return cachesByScreen[screenType]
    }

    fun clearAll() {
        cachesByScreen.forEach {
            it.value.releasePlacement()
        }
        cachesByScreen.clear()
        bannerCache?.destroy()
        bannerCache = null
    }

    /**
     * Screen names whose type strings can be used as getCache keys.
     */
    enum class ScreenType(val type: String) {
        Transfers("Transfers"),
        BaseFeed("BaseFeed"),
        Squad("Squad"),
        Ranking("Ranking"),
        ZalneRia("ZalneRia"),
        Top25Players("Top25Players"),
        ActivitiesFeed("ActivitiesFeed")
    }
}
