/*
 * Rewarded video ad for the SolteBex SDK. Its ad ID has the form "appId:placementId". Loading
 * starts the SDK through BluestackHelper, reserves the placement, and then loads an
 * MAdvertiseRewardedVideo whose listener forwards SDK events to the RewardedVideoAd notifications.
 * showInternal plays the video only when the SDK reports it ready. unloadInternal frees the SDK
 * object and releases the placement so another ad can load it.
 */
package com.taltator.addapptr.internal.ad.rewardedvideos

import android.app.Activity
import android.util.Log
import androidx.annotation.RestrictTo
import com.taltator.addapptr.AATKitReward
import com.taltator.addapptr.internal.ad.RewardedVideoAd
import com.taltator.addapptr.internal.ad.networkhelpers.BluestackHelper
import com.taltator.addapptr.internal.module.Logger
import com.soltebex.MAdvertiseRewardedVideo
import com.soltebex.listener.MAdvertiseRewardedVideoListener
import com.soltebex.models.MAdvertiseVideoReward

/**
 * Rewarded video ad for the Bluestack ad network
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
class BluestackRewardedVideo : RewardedVideoAd() {

    /**
     * Holds the bare placement reserved in BluestackHelper, so that unloadInternal releases
     * exactly that entry.
     */
    private var placementId: String? = null
    private var mAdvertiseRewardedVideo: MAdvertiseRewardedVideo? = null

    override fun loadInternal(activity: Activity, adId: String, waterfallId: String): Boolean {
        // ID passed here is in format "appId:placementId".
        val adIdParts = adId.split(":").toTypedArray()

        // An ID without a colon splits into one part and fails here. Parts after the second are
        // ignored, so "a:b:c" uses "a" and "b".
        if (adIdParts.size < 2) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.log(
                    Log.WARN,
                    Logger.formatMessage(
                        this::class.java,
                        "Not enough arguments for Bluestack config! Check your network key configuration."
                    )
                )
            }
            notifyListenerThatAdFailedToLoad("AdId does not have two required parts")
            return false
        }
        val appId = adIdParts[0]
        val placement = adIdParts[1]

        try {
            // Returns false when a different app ID has already started the SDK in this process.
            if (!BluestackHelper.initialize(activity, appId)) {
                notifyListenerThatAdFailedToLoad("Failed to initialise Bluestack SDK")
                return false
            }

            // The SDK takes the full path, so "app1:home" becomes "/app1/home", while the helper
            // and the field track only "home".
            val placementId = "/$appId/$placement"
            val preference = BluestackHelper.createMngPreference(activity, targetingInformation)
            // The placement is reserved before the SDK object exists, so a refused placement
            // leaves no SDK object behind to release.
            if (!BluestackHelper.addPlacementIdInUse(placement)) {
                notifyListenerThatAdFailedToLoad("placementId $placement is already in use")
                return false
            }
            this.placementId = placement

            val mAdvertiseRewardedVideo = MAdvertiseRewardedVideo(activity)
            mAdvertiseRewardedVideo.setPlacementId(placementId)
            mAdvertiseRewardedVideo.setRewardedVideoListener(createMAdvertiseRewardedVideoListener())
            mAdvertiseRewardedVideo.loadRewardedVideo(preference)
            this.mAdvertiseRewardedVideo = mAdvertiseRewardedVideo
            return true
        } catch (exception: Exception) {
            notifyListenerThatAdFailedToLoad(exception.message)
        }

        return false
    }

    override fun showInternal(): Boolean {
        mAdvertiseRewardedVideo?.let {
            // Nothing is shown and false is returned when no video was loaded or the SDK does not
            // report it ready yet.
            if (it.isRewardedVideoReady) {
                return it.showRewardedVideo()
            }
        }
        return false
    }

    override fun unloadInternal() {
        // The field is cleared and the placement is released, so a later load of the same
        // placement is not refused as already in use.
        mAdvertiseRewardedVideo?.releaseMemory()
        mAdvertiseRewardedVideo = null
        placementId?.let {
            BluestackHelper.removePlacementIdInUse(it)
            placementId = null
        }
    }

    private fun createMAdvertiseRewardedVideoListener() =
        object : MAdvertiseRewardedVideoListener {
            override fun onRewardedVideoLoaded() {
                notifyListenerThatAdWasLoaded()
            }

            override fun onRewardedVideoCompleted(reward: MAdvertiseVideoReward?) {
                if (reward != null) {
                    // The numeric amount is passed on in its string form. A null reward is still
                    // reported as earned, just without reward details.
                    val aatKitReward = AATKitReward(reward.type, reward.amount.toString())
                    notifyListenerThatUserEarnedIncentive(aatKitReward)
                } else {
                    notifyListenerThatUserEarnedIncentive(null)
                }
            }

            override fun onRewardedVideoClicked() {
                notifyListenerThatAdWasClicked()
            }

            override fun onRewardedVideoClosed() {}
            override fun onRewardedVideoAppeared() {
                // The pause notification is sent before the shown notification.
                notifyListenerPauseForAd()
                notifyListenerThatAdIsShown()
            }

            override fun onRewardedVideoError(e: Exception) {
                // Every error this listener receives is reported as a load failure, whatever stage
                // it arrives at.
                notifyListenerThatAdFailedToLoad(e.localizedMessage)
            }
        }
}
