/*
 * Loads and shows a Bluestack interstitial. loadInternal splits the compound ad id, initializes
 * the SDK through BluestackHelper, then builds a factory that starts loading right away. Success
 * or failure of the load comes through the interstitial listener. showInternal displays the ad
 * only once the SDK reports it ready. unloadInternal releases the factory, so showInternal returns
 * false until the next load.
 */
package com.taltator.addapptr.internal.ad.fullscreens

import android.app.Activity
import android.util.Log
import androidx.annotation.RestrictTo
import com.taltator.addapptr.internal.ad.FullscreenAd
import com.taltator.addapptr.internal.ad.networkhelpers.BluestackHelper
import com.taltator.addapptr.internal.module.Logger
import com.soltebex.SolteBexFactory
import com.soltebex.listener.MNGClickListener
import com.soltebex.listener.MNGInterstitialListener

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
internal class BluestackFullscreen : FullscreenAd() {
    private var solteBexInterstitialAdsFactory: SolteBexFactory? = null
    private var placementId: String? = null

    override fun loadInternal(activity: Activity, adId: String, waterfallId: String): Boolean {
        // AdId is a compound value such as 'app_id:placement_id'
        val adIds = adId.split(":").toTypedArray()
        try {
            if (adIds.size < 2) {
                if (Logger.isLoggable(Log.WARN)) {
                    Logger.log(
                        Log.WARN,
                        Logger.formatMessage(
                            BluestackFullscreen::class.java,
                            "Not enough arguments for Bluestack config! Check your network key configuration."
                        )
                    )
                }
                notifyListenerThatAdFailedToLoad("AdId does not have two required parts")
                return false
            }

            val appId = adIds[0]
            val placementId = adIds[1]

            if (!BluestackHelper.initialize(activity, appId)) {
                notifyListenerThatAdFailedToLoad("Failed to initialise Bluestack SDK")
                return false
            }
            // For appId "123" and placementId "456" this gives "/123/456".
            val placement = "/$appId/$placementId"

            // Targeting is built before the factory, so the load call inside apply can use it.
            val mngPreference = BluestackHelper.createMngPreference(activity, targetingInformation)

            solteBexInterstitialAdsFactory = SolteBexFactory(activity).apply {
                setPlacementId(placement)
                setInterstitialListener(createMngInterstitialListener())
                setClickListener(createMngClickListener())
                // Loading starts only after both listeners are registered, so they are in place
                // before the request is sent.
                loadInterstitial(mngPreference, false)
            }
            // True means the request was sent; whether an ad arrived is reported later through
            // interstitialDidLoad or interstitialDidFail.
            return true
        } catch (e: Exception) {
            notifyListenerThatAdFailedToLoad(e.message)
        }
        return false
    }

    override fun showInternal(): Boolean {
        // Both checks must pass. Otherwise, or if displayInterstitial does not return true,
        // nothing is reported and false is returned.
        if (solteBexInterstitialAdsFactory != null && solteBexInterstitialAdsFactory!!.isInterstitialReady) {
            if (solteBexInterstitialAdsFactory?.displayInterstitial() == true) {
                // Pause and shown are reported only after a successful display, pause first.
                notifyListenerPauseForAd()
                notifyListenerThatAdIsShown()
                return true
            }
        }
        return false
    }

    override fun unloadInternal() {
        solteBexInterstitialAdsFactory?.releaseMemory()
        solteBexInterstitialAdsFactory = null

        placementId?.let {
            BluestackHelper.removePlacementIdInUse(it)
            placementId = null
        }
    }

    private fun createMngClickListener(): MNGClickListener {
        return MNGClickListener {
            // Unlike show, a click reports only the click and no pause.
            notifyListenerThatAdWasClicked()
        }
    }

    private fun createMngInterstitialListener(): MNGInterstitialListener {
        return object : MNGInterstitialListener {
            override fun interstitialDidFail(e: Exception) {
                notifyListenerThatAdFailedToLoad(e.localizedMessage)
            }

            override fun interstitialDidLoad() {
                notifyListenerThatAdWasLoaded()
            }

            /**
             * Showing is reported from showInternal instead, and the disappear callback reports
             * nothing.
             */
            override fun interstitialDidShown() {}

            override fun interstitialDisappear() {}
        }
    }
}
