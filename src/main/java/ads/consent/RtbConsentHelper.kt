/*
 * Keeps the process-wide view of ad consent (TCF consent, the US privacy string and the Google
 * Advertising ID) and decides whether ads may be personalized. init loads both consent sources,
 * registers a preference listener that reloads them when their keys change, and starts a
 * background thread that fetches the advertising ID. When that fetch ends, initialized is set and
 * each callback queued in pendingCallbacks runs once under the object's lock. The getters read
 * whatever state is current, so advertisingIdIfAllowed is null until the fetch has stored an ID.
 */
package ads.consent

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.timing.Logger
import app.timing.Tagged
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlin.concurrent.thread
import privacy.PrivacyConfig

internal object RtbConsentHelper : Tagged {
    
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, so a
     * listener held nowhere else could be garbage-collected and stop firing.
     */
    private lateinit var consentSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener
    private var advertisingId: String? = null
    /**
     * Null until the fetch succeeds, and only true withholds the ID.
     */
    private var limitAdTracking: Boolean? = null
    var initialized = false
    
    private val tcfConsent = TcfV2ConsentReader()
    private val usPrivacy = UsPrivacyStore()
    val pendingCallbacks = ArrayList<() -> Unit>()
    
    @JvmStatic
    val canPersonalizeAds: Boolean
        get() = if (PrivacyConfig.isTcfEnabled()) {
            TcfV2ConsentReader.hasAdConsent ?: true
        } else {
            val usPrivacyString = usPrivacy.usPrivacyString
            usPrivacyString == null || usPrivacyString.length != 4 || usPrivacyString[2] != 'Y'
        }
    
    @JvmStatic
    val advertisingIdIfAllowed: String?
        get() = if (canPersonalizeAds && limitAdTracking != true) advertisingId else null
    
    @JvmStatic
    val usPrivacyString: String?
        get() = usPrivacy.usPrivacyString
    
    @JvmStatic
    val tcfString: String?
        get() = tcfConsent.tcfString

    @Synchronized
    fun init(context: Context) {
        tcfConsent.loadConsent(context)
        usPrivacy.usPrivacyString = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
            .getString("IABUSPrivacy_String", null)
        consentSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "IABTCF_TCString") {
                // The TC string reload is posted to the current thread's looper, or to the main
                // looper when that thread has none, while the US privacy string is re-read at
                // once.
                Handler(Looper.myLooper() ?: Looper.getMainLooper()).post {
                    if (Logger.isLoggable(Log.VERBOSE)) {
                        Logger.log(Log.VERBOSE, Logger.message(this, "SharedPreferences value for IAB consent string changed."))
                    }
                    tcfConsent.loadConsent(context)
                }
            } else if (key == "IABUSPrivacy_String") {
                usPrivacy.usPrivacyString = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
                    .getString("IABUSPrivacy_String", null)
            }
        }
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(consentSharedPreferenceChangeListener)
        thread { fetchAdvertisingId(context) }
    }
    
    private fun fetchAdvertisingId(context: Context) {
        val availability = GoogleApiAvailability.getInstance()
        if (availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                advertisingId = info.id
                limitAdTracking = info.isLimitAdTrackingEnabled
                if (Logger.isLoggable(Log.VERBOSE)) {
                    Logger.log(Log.VERBOSE, Logger.message(this, "Obtained Google Advertising ID."))
                }
            } catch (e: Throwable) {
                if (Logger.isLoggable(Log.ERROR)) {
                    Logger.log(Log.ERROR, Logger.message(this, "Error when obtaining Google Advertising ID!"), e)
                }
            }
        }
        
        if (advertisingId == null && Logger.isLoggable(Log.WARN)) {
            Logger.log(Log.WARN, Logger.message(this, "Failed to obtain advertising ID."))
        }
        
        initialized = true
        // Takes the same lock as the synchronized init. The callbacks run on this background
        // thread, and the list is cleared so none runs twice.
        synchronized(this@RtbConsentHelper) {
            for (callback in pendingCallbacks) {
                callback()
            }
            pendingCallbacks.clear()
        }
    }
    
    override fun getTag(): String = "RTBConsentHelper"
}
