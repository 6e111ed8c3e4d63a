package com.jalnetix.bundesliga.modules.base.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.events.setUserProfile
import app.events.trackEventWithProperties
import com.jalnetix.bundesliga.App
import analytics.AnalyticsParam
import analytics.AnalyticsScreen

/**
 * Base of the older screens: each builds its views in [initUi], shows a blocking loading dialog
 * while it waits, and reports the screen it shows to analytics.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var loadingDialog: Dialog? = null
    private var lastTrackedScreen: AnalyticsScreen? = null

    abstract fun initUi()

    /** A spinner over the screen that the user cannot dismiss; shown once however often it is called. */
    fun showLoadingDialog() {
        if (isFinishing || loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(this).apply {
            setCancelable(false)
            setContentView(ProgressBar(this@BaseActivity))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }

    /** Sends the signed-in user's profile to the marketing analytics once login or registration succeeded. */
    fun triggerUserLoginForClevertap() {
        setUserProfile(App.instance.component.datastoreHelper().currentUser)
    }

    /**
     * Reports the screen with its parameters. A screen is reported once while it stays the last one
     * reported by this activity; [forceTrack] reports it again (tabs that are shown anew).
     */
    @JvmOverloads
    fun trackFirebaseScreenEvent(screen: AnalyticsScreen, vararg params: AnalyticsParam?, forceTrack: Boolean = false) {
        if (screen == lastTrackedScreen && !forceTrack) return
        lastTrackedScreen = screen
        val properties = HashMap<String, Any>()
        params.filterNotNull().forEach { properties[it.key] = it.value }
        trackEventWithProperties(screen.screenName, properties.takeIf { it.isNotEmpty() })
    }

    @JvmName("trackFirebaseScreenEventWithArray")
    fun trackFirebaseScreenEvent(screen: AnalyticsScreen, params: Array<out AnalyticsParam?>, forceTrack: Boolean = false) =
        trackFirebaseScreenEvent(screen, *params, forceTrack = forceTrack)
}
