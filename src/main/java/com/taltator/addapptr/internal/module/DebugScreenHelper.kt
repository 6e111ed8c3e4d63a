/*
 * Provides a shake-triggered debug dialog that reports ad placement state. enableDebugScreen looks
 * up the accelerometer, requires a large enough maximum range, and builds a ShakeDetector whose
 * onShake calls showDebugDialog. The sensor listener then follows the host's lifecycle through
 * handleActivityResume and handleActivityPause. The dialog is built on the UI thread with the
 * debugInfo text. Because pausing dismisses the dialog but keeps showingDebugDialog set,
 * onActivityResume reopens it on the resumed activity. Ticking the checkbox before pressing Close
 * turns the whole feature off.
 */
package com.taltator.addapptr.internal.module

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.CheckBox
import android.widget.TextView

import androidx.annotation.RestrictTo

import com.taltator.addapptr.AdNetwork
import com.taltator.addapptr.AdType
import com.jalnetix.bundesliga.R
import com.taltator.addapptr.internal.FullscreenPlacementImplementation
import com.taltator.addapptr.internal.NativePlacementImplementation
import com.taltator.addapptr.internal.PlacementImplementation
import com.taltator.addapptr.internal.SupportedNetworks
import com.taltator.addapptr.internal.Version
import com.taltator.addapptr.internal.http.AdRequestParams

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
class DebugScreenHelper(private val delegate: Delegate) {

    interface Delegate {
        val application: Application
        val activity: Activity?
        val placements: List<PlacementImplementation>
    }

    /**
     * Set only once a usable accelerometer is found. It gates listener registration in the resume
     * and pause handlers and in disableDebugScreen.
     */
    private var debugScreenEnabled: Boolean = false
    /**
     * The dialog currently on screen; cleared on pause or cancel.
     */
    private var debugDialog: AlertDialog? = null
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null

    /**
     * True from the moment a dialog is shown until it is cancelled. Pausing only dismisses the
     * dialog, so the flag survives and tells onActivityResume to rebuild it.
     */
    private var showingDebugDialog: Boolean = false

    /**
     * Created once and kept across disable and enable cycles, so registering and unregistering
     * always refer to the same listener object.
     */
    private var shakeDetector: ShakeDetector? = null

    fun enableDebugScreen(enableListenerImmediately: Boolean) {
        // Repeated calls do nothing while the feature is enabled.
        if (debugScreenEnabled) {
            return
        }

        val application = delegate.application
        sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Each early return below leaves debugScreenEnabled false, so the resume and pause
        // handlers stay inactive.
        val manager = sensorManager ?: return
        accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val accelerometer = accelerometer ?: return
        // The sensor's reported maximum range is compared with MIN_ACCELEROMETER_RANGE. For
        // example, a sensor reporting 16 is rejected, while one reporting 39.2 is accepted.
        if (accelerometer.maximumRange < MIN_ACCELEROMETER_RANGE) {
            return
        }

        debugScreenEnabled = true
        if (shakeDetector == null) {
            shakeDetector = ShakeDetector(accelerometer.maximumRange, object : ShakeDetector.OnShakeListener {
                override fun onShake() {
                    showDebugDialog()
                }
            })
        }

        // When false, the listener is first registered by the next handleActivityResume.
        if (enableListenerImmediately) {
            manager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun disableDebugScreen() {
        if (debugScreenEnabled) {
            // The detector and sensor fields are kept, so a later enableDebugScreen reuses the
            // same detector.
            sensorManager?.unregisterListener(shakeDetector)
            debugScreenEnabled = false
        }
    }

    fun handleActivityResume() {
        if (debugScreenEnabled) {
            sensorManager?.registerListener(
                shakeDetector,
                accelerometer,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    fun handleActivityPause() {
        if (debugScreenEnabled) {
            sensorManager?.unregisterListener(shakeDetector)
        }

        // Runs on every pause, even when disabled. dismiss does not trigger the OnCancelListener,
        // so showingDebugDialog stays true.
        debugDialog?.dismiss()
        debugDialog = null
    }

    fun onActivityResume(resumeActivity: Activity) {
        // Rebuilds a dialog that was open when the previous activity paused, unless this activity
        // is already finishing.
        if (showingDebugDialog && !resumeActivity.isFinishing) {
            resumeActivity.runOnUiThread {
                showDebugDialogInternal(resumeActivity)
            }
        }
    }

    private fun showDebugDialogInternal(activity: Activity) {
        val alertDialog = AlertDialog.Builder(activity)
        alertDialog.setTitle(Version.FULL_NAME)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.aatkit_debug_dialog, null)
        alertDialog.setView(dialogView)
        val dialogMessage = dialogView.findViewById<TextView>(R.id.debugDialogMessage)
        dialogMessage.text = debugInfo

        alertDialog.setNeutralButton("Close") { dialog, _ ->
            val doNotShowAgainCheckbox =
                dialogView.findViewById<CheckBox>(R.id.doNotShowAgainCheckbox)
            // The checkbox is read when Close is clicked, so only its final state counts.
            if (doNotShowAgainCheckbox.isChecked) {
                disableDebugScreen()
            }
            // cancel, unlike dismiss, runs the cancel listener below and clears both the flag and
            // the dialog reference.
            dialog.cancel()
        }

        val dialog = alertDialog.create()
        // Back and outside-touch cancellation go through the same cancel listener.
        dialog.setCancelable(true)
        dialog.setOnCancelListener {
            showingDebugDialog = false
            debugDialog = null
        }
        showingDebugDialog = true
        dialog.show()
        debugDialog = dialog
    }

    fun showDebugDialog() {
        val activity = delegate.activity
        // The showingDebugDialog check keeps repeated shakes from stacking dialogs.
        if (activity == null || activity.isFinishing || showingDebugDialog) {
            return
        }
        activity.runOnUiThread {
            showDebugDialogInternal(activity)
        }
    }

    /**
     * Built fresh on each read: the app ID first, then the mode line, then each placement's loaded
     * ads, then the network lists and the device model.
     */
    val debugInfo: String
        get() {
            val message = StringBuilder()
            message.append("(").append(AdRequestParams.getAppID()).append(")\n")
            // A test bundle takes precedence over a test ID. A test ID of 0 counts as none and
            // produces "Live Mode".
            if (AdRequestParams.getTestAppBundle() != null) {
                message.append("Using test bundle: ").append(AdRequestParams.getTestAppBundle())
                    .append("\n")
            } else if (AdRequestParams.getTestAppId() != 0) {
                message.append("Using test ID:").append(AdRequestParams.getTestAppId()).append("\n")
            } else {
                message.append("Live Mode").append("\n")
            }
            message.append("\n")
            message.append("Currently loaded ads: ").append("\n")
            for (placement in delegate.placements) {
                var loadedAds = placement.loadedAdNames
                val adProvider = placement.provider
                // While a new ad is loading, a note is appended to that placement's loaded-ad
                // text.
                if (adProvider != null && adProvider.isLoading) {
                    loadedAds += ", Loading new ad."
                }
                message.append(placement.realName)
                message.append(": ")
                message.append(loadedAds).append("\n")
                if (placement is FullscreenPlacementImplementation) {
                    val lastShownAd = placement.lastShownAdName
                    message.append("\t\t Last shown: ")
                        .append(if (lastShownAd != null) lastShownAd else "None")
                        .append("\n")
                } else if (placement is NativePlacementImplementation) {
                    val lastShownAd = placement.lastShownAdName
                    message.append("\t\t Last shown: ")
                        .append(if (lastShownAd != null) lastShownAd else "None")
                        .append("\n")
                }
                // The cast assumes every NATIVE placement is a NativePlacementImplementation; any
                // other class throws ClassCastException.
                if (placement.type == AdType.NATIVE) {
                    val nativePlacement = placement as NativePlacementImplementation
                    val attachedAdNames: MutableList<AdNetwork> = ArrayList()
                    for (adImpl in nativePlacement.adsAttachedToLayout) {
                        attachedAdNames.add(adImpl.config.network)
                    }
                    if (attachedAdNames.isNotEmpty()) {
                        // joinToString uses its default ", " separator. For example, two attached
                        // ads give "A, B".
                        message.append("\t\t Attached to layout: ")
                            .append(attachedAdNames.joinToString(transform = { it.name }))
                            .append("\n")
                    }
                }
            }
            // Each of the three network sections is written only when its list is non-empty, one
            // network per line.
            if (SupportedNetworks.getDisabledNetworks().isNotEmpty()) {
                message.append("\n").append("Networks disabled from code:").append("\n")
                for (adNetwork in SupportedNetworks.getDisabledNetworks()) {
                    message.append(adNetwork.toString()).append("\n")
                }
            }
            if (SupportedNetworks.getNetworksWithRemovedSdks().isNotEmpty()) {
                message.append("\n").append("Networks with removed SDKs:").append("\n")
                for (adNetwork in SupportedNetworks.getNetworksWithRemovedSdks()) {
                    message.append(adNetwork.toString()).append("\n")
                }
            }
            if (SupportedNetworks.getUnsupportedNetworks().isNotEmpty()) {
                message.append("\n").append("Networks not supported on this device:").append("\n")
                for (adNetwork in SupportedNetworks.getUnsupportedNetworks()) {
                    message.append(adNetwork.toString()).append("\n")
                }
            }
            message.append("\n")
            message.append("Device type: ").append(AdRequestParams.getModel())
            return message.toString()
        }

    companion object {
        /**
         * Lower bound for the accelerometer's maximum range, checked in enableDebugScreen.
         */
        private const val MIN_ACCELEROMETER_RANGE = 19
    }
}
