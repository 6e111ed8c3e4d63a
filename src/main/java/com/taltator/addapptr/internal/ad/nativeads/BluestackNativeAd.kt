/*
 * Loads a Bluestack native ad and maps its parts onto the generic NativeAd properties.
 * loadInternal splits the ad id, initializes the SDK and starts a native load. The load listener
 * stores the returned native object and builds a branding ImageView from its badge. The text
 * properties read from that object, isReady becomes true once it is stored, and attachToLayout
 * registers the host's views with it for interaction. unloadInternal releases the factory,
 * destroys the native object and drops the logo, so the ad is no longer ready.
 */
package com.taltator.addapptr.internal.ad.nativeads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.RestrictTo
import com.taltator.addapptr.internal.ad.NativeAd
import com.taltator.addapptr.internal.ad.networkhelpers.BluestackHelper
import com.taltator.addapptr.internal.module.Logger
import com.soltebex.SolteBexFactory
import com.soltebex.MNGNativeObject
import com.soltebex.listener.MNGClickListener
import com.soltebex.listener.MNGNativeListener
import com.soltebex.views.MAdvertiseNativeContainer

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
internal class BluestackNativeAd : NativeAd() {
    private var solteBexNativeAdsFactory: SolteBexFactory? = null
    /**
     * Null until nativeObjectDidLoad and again after unload; every text getter below returns null
     * while it is null.
     */
    private var mngNativeObject: MNGNativeObject? = null
    private var bluestackBrandingLogo: ImageView? = null

    override fun attachToLayout(
        layout: ViewGroup, titleTextView: View?, mediaView: View?,
        callToActionTextView: View?
    ) {
        // The base attach always runs first, whether or not the Bluestack registration below
        // happens.
        super.attachToLayout(layout, titleTextView, mediaView, callToActionTextView)
        // Registration needs the layout to be a MAdvertiseNativeContainer, the title view a
        // ViewGroup and the media view an ImageView; any other combination only logs an error. If
        // no native object has loaded yet, the registration call is skipped.
        if (layout is MAdvertiseNativeContainer && titleTextView is ViewGroup && mediaView is ImageView) {
            mngNativeObject?.registerViewForInteraction(layout, titleTextView, mediaView, callToActionTextView)
        } else {
            if (Logger.isLoggable(Log.ERROR)) {
                Logger.log(
                    Log.ERROR,
                    Logger.formatMessage(
                        this,
                        "Failed to attach Bluestack Native Ad to layout. Passed views do not match Bluestack requirements."
                    )
                )
            }
        }
    }

    override fun loadInternal(activity: Activity, adId: String): Boolean {
        // AdId is a compound value such as 'app_id:placement_id'
        val adIds = Regex(":").split(adId, 0).toTypedArray()
        try {
            if (adIds.size < 2) {
                if (Logger.isLoggable(Log.WARN)) {
                    Logger.log(
                        Log.WARN,
                        Logger.formatMessage(
                            BluestackNativeAd::class.java,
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

            solteBexNativeAdsFactory = SolteBexFactory(activity).apply {
                setPlacementId(placement)
                setNativeListener(createMngNativeListener())
                setClickListener(createMngClickListener())
                // The load is sent inside apply after both listeners are set.
                loadNative(BluestackHelper.createMngPreference(activity, targetingInformation))
            }
            // True means the request was sent; the native object arrives later through
            // nativeObjectDidLoad.
            return true
        } catch (e: Exception) {
            notifyListenerThatAdFailedToLoad(e.message)
        }
        return false
    }

    override fun unloadInternal() {
        // Base cleanup runs before the Bluestack resources are released.
        super.unloadInternal()

        solteBexNativeAdsFactory?.releaseMemory()
        solteBexNativeAdsFactory = null

        // The native object is destroyed separately from the factory, because it was handed over
        // by the load callback.
        mngNativeObject?.destroy()
        mngNativeObject = null

        bluestackBrandingLogo = null
    }

    private fun createMngClickListener(): MNGClickListener {
        return MNGClickListener {
            notifyListenerPauseForAd()
            notifyListenerThatAdWasClicked()
        }
    }

    private fun createMngNativeListener(): MNGNativeListener {
        return object : MNGNativeListener {
            override fun nativeObjectDidLoad(mngNativeObject: MNGNativeObject) {
                // The logo is built from the activity held by the base class and the badge bitmap
                // supplied by the SDK.
                bluestackBrandingLogo = ImageView(activity).apply {
                    setImageBitmap(mngNativeObject.badge)
                }
                // Stored before success is reported, so the getters and isReady already see it
                // when the listener reacts.
                this@BluestackNativeAd.mngNativeObject = mngNativeObject
                notifyListenerThatAdWasLoaded()
            }

            override fun nativeObjectDidFail(e: Exception) {
                notifyListenerThatAdFailedToLoad(e.localizedMessage)
            }
        }
    }

    override val title: String?
        get() =  mngNativeObject?.title

    override val description: String?
        get() =  mngNativeObject?.body

    /**
     * No image or icon URL is taken from the native object, so both always return null.
     */
    override val imageUrl: String?
        get() = null

    override val iconUrl: String?
        get() = null

    override val callToAction: String?
        get() = mngNativeObject?.callToAction

    /**
     * The advertiser is filled from the native object's social context field.
     */
    override val advertiser: String?
        get() = mngNativeObject?.socialContext

    override val brandingLogo: View?
        get() = bluestackBrandingLogo

    override val isReady: Boolean
        get() = mngNativeObject != null

    /**
     * Always false, so a loaded ad never reports expiry from this class.
     */
    override val isExpired: Boolean
        get() = false
}
