/*
 * Loads a Bluestack banner through the SDK factory and hands the rendered view to the shared
 * banner pipeline. loadInternal splits the ad id, initializes the SDK through BluestackHelper,
 * sets up a factory with listeners and requests a banner that matches the size. The result arrives
 * later through the banner listener, which stores the view and reports success or failure.
 * getBannerView returns null until that callback fires. unloadInternal releases the factory and
 * drops the view, so the next load starts from scratch.
 */
package com.taltator.addapptr.internal.ad.banners

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.annotation.RestrictTo
import com.taltator.addapptr.BannerSize
import com.taltator.addapptr.CollapsibleBannerOptions
import com.taltator.addapptr.internal.ad.BannerAd
import com.taltator.addapptr.internal.ad.networkhelpers.BluestackHelper
import com.taltator.addapptr.internal.module.Logger
import com.soltebex.SolteBexFactory
import com.soltebex.listener.MNGBannerListener
import com.soltebex.listener.MNGClickListener
import com.soltebex.util.MNGAdSize
import com.soltebex.util.MNGFrame

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
internal class BluestackBanner : BannerAd() {
    /**
     * Set only by bannerDidLoad and cleared by unloadInternal, so it is non-null only between a
     * successful load callback and unload.
     */
    private var bannerView: View? = null
    private var bluestackBannerAdsFactory: SolteBexFactory? = null

    override fun loadInternal(
        activity: Activity,
        adId: String,
        size: BannerSize,
        position: CollapsibleBannerOptions.CollapsiblePosition?,
        waterfallId: String
    ): Boolean {
        // AdId is a compound value such as 'app_id:placement_id'
        return try {
            // Splitting "123:456" gives ["123", "456"]. Extra segments, as in "a:b:c", are
            // ignored. An id without a colon gives one element and fails the check below.
            val adIds = adId.split(":").toTypedArray()

            if (adIds.size < 2) {
                if (Logger.isLoggable(Log.WARN)) {
                    Logger.log(
                        Log.WARN,
                        Logger.formatMessage(
                            BluestackBanner::class.java,
                            "Not enough arguments for Bluestack config! Check your network key configuration."
                        )
                    )
                }
                notifyListenerThatAdFailedToLoad("AdId does not have two required parts")
                return false
            }

            val appId = adIds[0]
            val placementId = adIds[1]

            // Initialization has to succeed before the factory is built; on failure the load is
            // reported as failed and no factory is created.
            if (!BluestackHelper
                    .initialize(activity, appId)
            ) {
                notifyListenerThatAdFailedToLoad("Failed to initialise Bluestack SDK")
                return false
            }

            // For appId "123" and placementId "456" this gives "/123/456".
            val placement = "/$appId/$placementId"

            bluestackBannerAdsFactory = SolteBexFactory(activity).apply {
                setPlacementId(placement)
                setBannerListener(createMngBannerListener())
                setClickListener(createMngClickListener())
            }

            val mngPreference = BluestackHelper.createMngPreference(activity, targetingInformation)
            // Both 320x50 and 320x53 map to the standard banner. Any size not listed here fails at
            // once, with no request sent to the SDK.
            when (size) {
                // A factory is already set at this point, so the safe call always reaches
                // loadBanner.
                BannerSize.Banner320x50, BannerSize.Banner320x53 -> bluestackBannerAdsFactory?.loadBanner(
                    MNGAdSize.MNG_BANNER,
                    mngPreference
                )
                BannerSize.Banner320x100 -> bluestackBannerAdsFactory?.loadBanner(
                    MNGAdSize.MNG_LARGE_BANNER,
                    mngPreference
                )
                BannerSize.Banner300x250 -> bluestackBannerAdsFactory?.loadBanner(
                    MNGAdSize.MNG_MEDIUM_RECTANGLE,
                    mngPreference
                )
                BannerSize.Banner768x90 -> bluestackBannerAdsFactory?.loadBanner(
                    MNGAdSize.MNG_LEADERBOARD,
                    mngPreference
                )
                BannerSize.Banner468x60 -> bluestackBannerAdsFactory?.loadBanner(
                    MNGAdSize.MNG_FULL_BANNER,
                    mngPreference
                )
                else -> {
                    notifyListenerThatAdFailedToLoad("unsupported size")
                    return false
                }
            }
            // True only means the request was started; the ad or its failure comes back through
            // the banner listener.
            true
        } catch (e: Exception) {
            // Any exception during setup, including one from the factory or preference creation,
            // is reported as a load failure, and its message may be null.
            notifyListenerThatAdFailedToLoad(e.message)
            false
        }
    }

    override fun unloadInternal() {
        bluestackBannerAdsFactory?.releaseMemory()
        bluestackBannerAdsFactory = null
        bannerView = null
    }

    private fun createMngBannerListener(): MNGBannerListener {
        return object : MNGBannerListener {
            override fun bannerDidLoad(view: View, i: Int) {
                // The view is stored before success is reported, so getBannerView already returns
                // it when the listener reacts.
                bannerView = view
                notifyListenerThatAdWasLoaded()
            }

            override fun bannerDidFail(e: Exception) {
                notifyListenerThatAdFailedToLoad(e.localizedMessage)
            }

            /**
             * Resize events from the SDK are ignored, and the stored view is kept as it is.
             */
            override fun bannerResize(mngFrame: MNGFrame) {}
        }
    }

    private fun createMngClickListener(): MNGClickListener {
        return MNGClickListener {
            // Each click reports a pause first, then the click, in that order.
            notifyListenerPauseForAd()
            notifyListenerThatAdWasClicked()
        }
    }

    override fun getBannerView(): View? {
        return bannerView
    }
}
