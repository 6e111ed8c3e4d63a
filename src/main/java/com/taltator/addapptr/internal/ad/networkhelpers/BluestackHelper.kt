/*
 * Process-wide helper shared by the ad classes. It starts the SolteBex SDK once for a single app
 * ID, keeps a list of placements that loaded ads hold so the same placement is not loaded twice at
 * once, and builds an MNGPreference from location and keyword targeting. Every method is
 * @Synchronized on the object, so the app-ID field and the placement list change under one lock.
 * Callers initialize first, register the placement before loading, and remove it again on unload.
 */
package com.taltator.addapptr.internal.ad.networkhelpers

import android.app.Activity
import android.content.Context
import android.location.Location
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RestrictTo
import com.taltator.addapptr.AdNetwork
import com.taltator.addapptr.NonIABConsent
import com.taltator.addapptr.internal.ConsentHelper
import com.taltator.addapptr.internal.ConsentImplementation
import com.taltator.addapptr.internal.module.LocationUtils
import com.taltator.addapptr.internal.module.Logger
import com.taltator.addapptr.internal.module.TargetingInformation
import com.soltebex.SolteBexFactory
import com.soltebex.util.MNGPreference

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
object BluestackHelper {
    /**
     * Holds bare placement strings without the app ID; a string can appear at most once because
     * addPlacementIdInUse refuses duplicates.
     */
    private val placementsIdInUse = arrayListOf<String>()
    /**
     * Holds the first app ID accepted; nothing here clears it, so every later call must pass that
     * same ID.
     */
    private var appIdInUse: String? = null

    /**
     * Initialize Bluestack SDK for this given app ID
     */
    @Synchronized
    fun initialize(context: Context, appId: String): Boolean {
        // A repeated ID passes and a different one is refused: "a" then "a" returns true, while
        // "a" then "b" returns false and leaves "a" in use.
        if (appIdInUse != null && appIdInUse != appId) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.log(
                    Log.WARN,
                    Logger.formatMessage(
                        this::class.java,
                        "Bluestack already initialized with different appId. Check your network key configuration."
                    )
                )
            }
            return false
        }
        appIdInUse = appId

        // The SDK's own initialized flag keeps a repeated call with the same app ID from starting
        // it a second time.
        if (!SolteBexFactory.isInitialized()) {
            SolteBexFactory.initialize(context, appId)
        }
        return true
    }

    /**
     * Registers this placement as one already in use.
     * @return true if ad id was not yet marked as in use.
     */
    @Synchronized
    fun addPlacementIdInUse(placementId: String): Boolean {
        if (placementsIdInUse.contains(placementId)) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.log(Log.WARN, Logger.formatMessage(this::class.java, "Bluestack already used the same placementId."))
            }
            return false
        }
        placementsIdInUse.add(placementId)
        return true
    }

    /**
     * Unregister this placement from "placementsIdInUse" list.
     */
    @Synchronized
    fun removePlacementIdInUse(placementId: String) {
        placementsIdInUse.remove(placementId)
    }

    /**
     * Create MNGPreference with location set from Location (could be null) and targeting information
     */
    @Synchronized
    fun createMngPreference(
        activity: Activity,
        targetingInformation: TargetingInformation?
    ): MNGPreference? {
        // Location is allowed when consent is not required, when the consent string is version 2,
        // or when this network's consent is anything but WITHHELD.
        val isConsentMetHuaweiRequirements =
            if (ConsentHelper.isConsentRequired() && ConsentHelper.getConsentStringVersion() != ConsentImplementation.ConsentStringVersion.CONSENT_VERSION_2) {
                ConsentHelper.getConsentForNetwork(AdNetwork.BLUESTACK) != NonIABConsent.WITHHELD
            } else true
        val location: Location? =
            if (isConsentMetHuaweiRequirements) LocationUtils.getLocation() else null
        // With no location and no targeting there is nothing to set, so callers get null instead
        // of an empty preference.
        if (location == null && targetingInformation == null) {
            return null
        }

        val preference = MNGPreference().apply {
            if (location != null)
                setLocation(location, 1, activity)
            targetingInformation?.let { targetingInformation ->
                targetingInformation.keywordTargetingMap?.values?.forEach {
                    val targeting = arrayListOf<String>()
                    targetingInformation.keywordTargetingMap!!.forEach { (key, valueList) ->
                        valueList.forEach {
                            targeting.add("$key=$it")
                        }
                    }
                    setKeyword(TextUtils.join(";", targeting))
                }
                targetingInformation.contentTargetingUrl?.let {
                    setContentUrl(it)
                }
            }
        }
        return preference
    }
}
