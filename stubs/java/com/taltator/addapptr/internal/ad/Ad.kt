// Stand-in for the mediation SDK (not served here): the base of a network ad. The SDK's placement that listens
// to these notifications is not part of the project, so they only record the ad's last state.
package com.taltator.addapptr.internal.ad

import android.app.Activity
import com.taltator.addapptr.AATKitReward
import com.taltator.addapptr.internal.module.TargetingInformation

abstract class Ad {
    var activity: Activity? = null
    var targetingInformation: TargetingInformation? = null
    var isLoaded = false
        private set
    var lastError: String? = null
        private set

    protected fun notifyListenerThatAdWasLoaded() { isLoaded = true }
    protected fun notifyListenerThatAdFailedToLoad(error: String?) { isLoaded = false; lastError = error }
    protected fun notifyListenerPauseForAd() {}
    protected fun notifyListenerThatAdWasClicked() {}
    protected fun notifyListenerThatAdIsShown() {}
    protected fun notifyListenerThatUserEarnedIncentive(reward: AATKitReward?) {}

    abstract fun unloadInternal()
}
