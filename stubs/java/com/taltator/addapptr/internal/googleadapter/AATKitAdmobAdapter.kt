// Stand-in for the mediation SDK's side of its AdMob adapter (not in the project's sources): it reads
// the adapter's server parameter as JSON and names the placement to load. The SDK itself is not
// started here, so initializing, pausing and resuming do nothing.
package com.taltator.addapptr.internal.googleadapter

import android.app.Activity
import android.content.Context
import com.taltator.addapptr.AdType
import org.json.JSONObject

object AATKitAdmobAdapter {
    const val sdkVersion = "0.0.0"
    const val version = "0.0.0"

    @JvmStatic
    fun createConfigJson(serverParameter: String): JSONObject =
        try { JSONObject(serverParameter) } catch (e: Exception) { JSONObject() }

    @JvmStatic
    fun initializeIfNeeded(configJson: JSONObject, context: Context) {}

    @JvmStatic
    fun getPlacementName(configJson: JSONObject, adType: AdType): String =
        configJson.optString("placement", "admob_${adType.name.lowercase()}")

    @JvmStatic
    fun resume(activity: Activity) {}

    @JvmStatic
    fun pause(activity: Activity) {}

    @JvmStatic
    fun destroy() {}
}
