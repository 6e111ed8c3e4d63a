/*
 * Adapts AATKit native ad data to Google's unified native ad mapper. The init block copies the
 * text assets, the rating and the image URLs, and trackViews and untrackView attach the AATKit ad
 * to and detach it from the app's rendered layout. Missing text becomes an empty string and a
 * missing rating becomes 0.0. A missing icon or image URL leaves that asset unset.
 */
package com.taltator.addapptr.internal.googleadapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.taltator.addapptr.NativeAdPlacement
import com.taltator.addapptr.ad.NativeAdData

internal class AddapptrNativeAdMapper(private val placement: NativeAdPlacement, private val nativeAdData: NativeAdData,
                                         resources: Resources) : UnifiedNativeAdMapper() {
    init {
        headline = nativeAdData.title ?: ""
        body = nativeAdData.description ?: ""
        callToAction = nativeAdData.callToAction ?: ""
        starRating = nativeAdData.rating?.value ?: 0.0
        advertiser = nativeAdData.advertiser ?: ""
        // Each image object starts its own background download as soon as it is constructed.
        nativeAdData.iconUrl?.let { iconUrl ->
            icon = AddapptrNativeImage(iconUrl, resources)
        }
        nativeAdData.imageUrl?.let { imageUrl ->
            images = listOf(AddapptrNativeImage(imageUrl, resources))
        }
    }

    override fun trackViews(containerView: View, clickableAssetViews: Map<String, View>,
                            nonClickableAssetViews: Map<String, View>) {
        super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews)

        // asset ids of the unified native ad: image, icon and call to action
        val mainImageView = clickableAssetViews["3008"]
        val iconView = clickableAssetViews["3003"]
        val callToActionView = clickableAssetViews["3002"]
        // Ad space is counted, and the ad attached, only for a ViewGroup container. Any of the
        // three asset views may be null if the app did not register it under that id.
        if (containerView is ViewGroup) {
            placement.countAdSpace()
            nativeAdData.attachToLayout(containerView, mainImageView, iconView, callToActionView)
        }
    }

    override fun untrackView(containerView: View) {
        super.untrackView(containerView)
        nativeAdData.detachFromLayout()
    }
}
