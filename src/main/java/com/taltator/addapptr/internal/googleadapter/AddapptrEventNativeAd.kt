/*
 * Bridges a Google Mobile Ads custom native event to an AATKit native placement. requestNativeAd
 * builds a config from the server parameter, initializes AATKit if needed, creates a placement,
 * attaches a listener and reloads it. The listener then turns placement events into calls on the
 * stored Google listener, and wraps a loaded ad in AddapptrNativeAdMapper. The placement and
 * listener fields are the state shared between the request and these callbacks.
 */
package com.taltator.addapptr.internal.googleadapter

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.NativeMediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventNative
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.AdType
import com.taltator.addapptr.NativeAdPlacement
import com.taltator.addapptr.NativePlacementListener
import com.taltator.addapptr.Placement
import com.taltator.addapptr.ad.NativeAdData

class AddapptrEventNativeAd : CustomEventNative {

    private var placement: NativeAdPlacement? = null
    private var listener: CustomEventNativeListener? = null

    override fun requestNativeAd(context: Context, listener: CustomEventNativeListener,
                                 serverParameter: String?, nativeMediationAdRequest: NativeMediationAdRequest,
                                 extras: Bundle?) {
        // A null server parameter falls back to EMPTY_JSON, an empty JSON object, before the
        // config is built.
        val configJson = AATKitAdmobAdapter.createConfigJson(serverParameter ?: EMPTY_JSON)
        AATKitAdmobAdapter.initializeIfNeeded(configJson, context)

        placement = AATKit.createNativeAdPlacement(
                AATKitAdmobAdapter.getPlacementName(configJson, AdType.NATIVE), true)
        val resources = context.resources
        placement?.setListener(createAATKitListener(resources))
        placement?.reload()

        this.listener = listener
    }

    private fun createAATKitListener(resources: Resources) = object : NativePlacementListener {

        override fun onHaveAd(placement: Placement) {
            // Reads the placement from this instance's field rather than the callback argument,
            // and reports nothing if that field is null.
            val activePlacement = this@AddapptrEventNativeAd.placement ?: return
            val nativeAdData = activePlacement.nativeAd
            // If the placement has no native ad data, neither a load nor a failure is reported.
            if (nativeAdData != null) {
                val mapper = AddapptrNativeAdMapper(activePlacement, nativeAdData, resources)
                listener?.onAdLoaded(mapper)
            }
        }

        override fun onNoAd(placement: Placement) {
            listener?.onAdFailedToLoad(AdError(1, "AATKit couldn't load ad", "addapptr.com"))
        }

        // Pausing for an ad is reported as a click that leaves the app, in that order.
        override fun onPauseForAd(placement: Placement) {
            listener?.onAdClicked()
            listener?.onAdLeftApplication()
        }

        override fun onResumeAfterAd(placement: Placement) {
            listener?.onAdClosed()
        }
    }

    /**
     * These lifecycle hooks do nothing, so the placement is not released here.
     */
    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}

    companion object {
        const val EMPTY_JSON = "{}"
    }
}
