/*
 * Holds at most one placement layout taken from a banner cache. acquire destroys any layout it
 * holds before consuming a new one. With a null cache, acquire returns the current layout, which
 * is null if none is held.
 */
package ads

import com.taltator.addapptr.BannerCache
import com.taltator.addapptr.BannerPlacementLayout

data class BannerInFeedData(private val bannerCache: BannerCache?) {
    private var placementLayout: BannerPlacementLayout? = null

    fun acquire(): BannerPlacementLayout? {
        bannerCache?.let {
            if (placementLayout != null) {
                releasePlacement()
            }
            placementLayout = it.consume()
        }
        return placementLayout
    }

    fun releasePlacement() {
        placementLayout?.let {
            it.destroy()
            placementLayout = null
        }
    }
}
