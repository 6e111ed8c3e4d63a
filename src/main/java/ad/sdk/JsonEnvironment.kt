/*
 * Collects app, creative, device, placement and user facts into one nested JSONObject that
 * describes the ad environment. The constructor creates one empty child object per category, and
 * put2 writes a key either into a child or at the top level. populate fills every category from an
 * AdManager and the Android context. It uses the companion's hasStoredData to flag whether a
 * remote configuration is stored.
 */
package ad.sdk

import android.content.Context
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import display.ScreenMetrics
import logging.Logger
import manager.AdManager
import orientation.OrientationHelper
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

internal class JsonEnvironment {

    var data = JSONObject()

    /**
     * The child objects must exist before any put2 call. Otherwise getJSONObject throws
     * JSONException for the missing key, and put2 only logs the error and drops the value.
     */
    init {
        data.put(Category.APP.value, JSONObject())
        data.put(Category.CREATIVE.value, JSONObject())
        data.put(Category.DEVICE.value, JSONObject())
        data.put(Category.PLACEMENT.value, JSONObject())
        data.put(Category.USER.value, JSONObject())
    }

    internal enum class Category(val value: String) {
        NONE("none"),
        APP("app"),
        CREATIVE("creative"),
        DEVICE("device"),
        PLACEMENT("placement"),
        USER("user")
    }

    internal fun put2(
        category: Category,
        key: String,
        value: Any
    ) {
        try {
            // NONE has no child object, so its keys go straight into the top-level data.
            if (category == Category.NONE) {
                data.put(key, value)
            } else {
                data.getJSONObject(category.value).put(key, value)
            }
        } catch (e: JSONException) {
            Logger.logError("JSON_ENV.put() exception: ${e.message}")
        }
    }

    internal fun populate(manager: AdManager) {
        val context = manager.context

        // app
        with(Category.APP) {
            put2(this, "platform", manager.platform)
            put2(this, "hasRemoteConfig", hasStoredData(context))

            put2(this, "appName", AppUtils.getAppName(context) ?: "App name could not be acquired")

            // Stays empty when the package lookup fails, so appVersion is still written.
            var myAppVersion = ""
            try {
                myAppVersion = context.packageManager
                    .getPackageInfo(context.packageName, 0).versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            put2(this, "appVersion", myAppVersion)

            val myPackageInfo =
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            put2(this, "minTarget", myPackageInfo.applicationInfo.minSdkVersion.toLong())
        }

        // creative
        with(Category.CREATIVE) {
            put2(this, "placementType", manager.placementType)
        }

        // device
        with(Category.DEVICE) {
            put2(this, "os", "Android")
            put2(this, "osVersion", android.os.Build.VERSION.RELEASE)
            put2(this, "orientation", OrientationHelper.getOrientation(context))

            // Width and height are stored as doubles in a nested object under screenSize.
            val screenSize = JSONObject()
            screenSize.put("width", ScreenMetrics.getScreenSize(context).width.toDouble())
            screenSize.put("height", ScreenMetrics.getScreenSize(context).height.toDouble())
            put2(this, "screenSize", screenSize)

            put2(this, "manufacturer", android.os.Build.MANUFACTURER)
            put2(this, "model", android.os.Build.MODEL)
            put2(this, "browserLanguage", Locale.getDefault().language)
        }

        // placement
        with(Category.PLACEMENT) {
            // Records only the anchor view's simple class name, or an empty string when no anchor
            // view is set.
            put2(this, "anchorViewType", manager.anchorView?.javaClass?.simpleName ?: "")

            val publisherSize = JSONObject()
            publisherSize.put("width", manager.width)
            publisherSize.put("height", manager.height)
            put2(this, "publisherSize", publisherSize)

            put2(this, "isMediation", false)
            put2(this, "auid", manager.auid)
        }

        // user
        with(Category.USER) {
            put2(this, "idType", "aaid")

            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            // The stored IAB TCF consent string, or an empty string when none is saved.
            put2(this, "consentString", pref.getString("IABTCF_TCString", "") ?: "")
        }
    }

    internal companion object {

        /**
         * True only for a non-empty stored string. A missing key gives null, which orEmpty turns
         * into an empty string, so the result is false.
         */
        internal fun hasStoredData(context: Context): Boolean {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPref.getString("json.shared.pref.key", null).orEmpty().isNotEmpty()
        }
    }
}
