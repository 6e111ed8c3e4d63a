/*
 * Implements both Google's mediation Adapter and its rewarded ad in one object, backed by an
 * AATKit rewarded video placement. loadRewardedAd registers activity lifecycle callbacks once and
 * reads the "parameter" server value. It then initializes AATKit and reloads a placement whose
 * listener maps AATKit events onto Google callbacks. onHaveAd hands this object to the load
 * callback and keeps the returned ad callback, which later receives the open, video, reward and
 * close events. showAd depends on a prior load, and activity resume, pause and destroy are
 * forwarded to AATKitAdmobAdapter.
 */
package com.taltator.addapptr.internal.googleadapter

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.VersionInfo
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.AATKitReward
import com.taltator.addapptr.AdType
import com.taltator.addapptr.Placement
import com.taltator.addapptr.RewardedVideoPlacement
import com.taltator.addapptr.RewardedVideoPlacementListener

class AddapptrEventRewarded : Adapter(), MediationRewardedAd {

    private var serverParameter: String? = null

    private var rewardedVideoPlacement: RewardedVideoPlacement? = null
    private var loadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>? = null
    private var listener: MediationRewardedAdCallback? = null

    /**
     * The callbacks object holds this adapter so that it can forward activity events.
     * callbacksRegistered keeps it from being registered twice.
     */
    private val activityCallbacks = AddapptrActivityLifecycleCallbacks(this)
    private var callbacksRegistered = false

    /**
     * Reports success at once. AATKit itself is set up lazily in loadRewardedAd through
     * initializeIfNeeded.
     */
    override fun initialize(context: Context, initializationCompleteCallback: InitializationCompleteCallback, mediationConfigurations: List<MediationConfiguration>) {
        initializationCompleteCallback.onInitializationSucceeded()
    }

    private fun createAATKitListener() = object : RewardedVideoPlacementListener {
        // An ad pause maps to opened and then video start. A resume maps to video complete and
        // then closed, so completion is reported whenever the ad closes.
        override fun onPauseForAd(placement: Placement) {
            listener?.onAdOpened()
            listener?.onVideoStart()
        }

        override fun onResumeAfterAd(placement: Placement) {
            listener?.onVideoComplete()
            listener?.onAdClosed()
        }

        override fun onUserEarnedIncentive(placement: Placement, reward: AATKitReward?) {
            // A null reward gives an item with an empty type and amount 0. For example, a reward
            // named "coins" with value "5" becomes type "coins" and amount 5.
            val userEarnedReward = if (reward != null) AddapptrRewardItem(reward.name, reward.value) else AddapptrRewardItem()
            listener?.onUserEarnedReward(userEarnedReward)
        }

        override fun onHaveAd(placement: Placement) {
            // The ad callback returned by onSuccess is kept here. Until this runs, listener is
            // null and show events go unreported.
            listener = loadCallback?.onSuccess(this@AddapptrEventRewarded)
        }

        override fun onNoAd(placement: Placement) {
            loadCallback?.onFailure(AdError(1, "AATKit couldn't load ad", "addapptr.com"))
        }
    }

    private fun createVersionInfo(versionString: String): VersionInfo {
        // Expects at least three dot-separated integers; "3.2.1" yields VersionInfo(3, 2, 1) and
        // any fourth part is ignored. Fewer parts throw IndexOutOfBoundsException, and non-numeric
        // parts throw NumberFormatException.
        val splittedVersion = versionString.split(".").toTypedArray()
        val major = splittedVersion[0].toInt()
        val minor = splittedVersion[1].toInt()
        val micro = splittedVersion[2].toInt()
        return VersionInfo(major, minor, micro)
    }

    private fun registerActivityLifecycleCallbacks(context: Context) {
        val app = context.applicationContext
        // Registers only if the application context is an Application. Otherwise the flag stays
        // false and the next load tries again.
        if (!callbacksRegistered && app is Application) {
            app.registerActivityLifecycleCallbacks(activityCallbacks)
            callbacksRegistered = true
        }
    }

    override fun getSDKVersionInfo(): VersionInfo = createVersionInfo(AATKitAdmobAdapter.sdkVersion)

    override fun getVersionInfo(): VersionInfo = createVersionInfo(AATKitAdmobAdapter.version)

    override fun loadRewardedAd(adConfiguration: MediationRewardedAdConfiguration,
                                adLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>) {
        val context = adConfiguration.context
        registerActivityLifecycleCallbacks(context)

        val serverParameter = adConfiguration.serverParameters[PARAMETER]
        // Only a String under PARAMETER starts a load; any other value reports a load failure without
        // creating a placement.
        if (serverParameter is String) {
            this.serverParameter = serverParameter
            loadCallback = adLoadCallback

            val configJson = AATKitAdmobAdapter.createConfigJson(serverParameter)
            AATKitAdmobAdapter.initializeIfNeeded(configJson, context)

            rewardedVideoPlacement = AATKit.createRewardedVideoPlacement(
                    AATKitAdmobAdapter.getPlacementName(configJson, AdType.REWARDED))
            rewardedVideoPlacement?.setListener(createAATKitListener())
            rewardedVideoPlacement?.reload()
        } else {
            adLoadCallback.onFailure(AdError(1, "AATKit server parameter missing", "addapptr.com"))
        }
    }

    override fun showAd(context: Context) {
        // show() returning false reports a show failure. If no placement was created, the
        // comparison is false and nothing is reported.
        if (rewardedVideoPlacement?.show() == false) {
            listener?.onAdFailedToShow(AdError(1, "AATKit couldn't show ad", "addapptr.com"))
        }
    }

    fun onResume(activity: Activity) {
        AATKitAdmobAdapter.resume(activity)
    }

    fun onPause(activity: Activity) {
        AATKitAdmobAdapter.pause(activity)
    }

    /**
     * Clears the flag after unregistering, so a later load registers the callbacks again.
     */
    fun onDestroy(activity: Activity) {
        AATKitAdmobAdapter.destroy()
        (activity.application)?.apply {
            unregisterActivityLifecycleCallbacks(activityCallbacks)
            callbacksRegistered = false
        }
    }

    companion object {
        const val PARAMETER = "parameter"
    }
}
