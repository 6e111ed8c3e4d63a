/*
 * Reads device state: orientation, display rotation in degrees, whether the screen is off or
 * locked, and whether the device is a TV.
 */
package util

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.PowerManager
import android.view.Surface
import android.view.WindowManager

object DeviceUtils {

    /**
     * Returns 0 for landscape and 1 for portrait
     */
    @JvmStatic
    fun getOrientationIndex(context: Context) =
        when (context.resources.configuration.orientation) {
            ORIENTATION_LANDSCAPE -> 0
            else -> 1
        }

    /**
     * Maps the Surface constant to degrees, so ROTATION_90 gives 90 and any other value gives -1.
     */
    @JvmStatic
    fun getDisplayRotation(context: Context)
            = when ((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation) {
        Surface.ROTATION_0 -> 0
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> -1
    }

    /**
     * Compares the display's width and height against the current display rotation
     */
    @JvmStatic
    fun isPortrait(context: Context): Boolean {
        val dm = context.resources.displayMetrics
        val rotation = getDisplayRotation(context)
        // At 0 or 180 degrees, narrower than tall means portrait. For other rotations the test is
        // reversed, so a 1080x2340 display reads as portrait at rotation 0 and as not portrait at
        // rotation 90.
        return if (rotation == 0 || rotation == 180)
            dm.widthPixels < dm.heightPixels
        else
            dm.widthPixels > dm.heightPixels
    }

    @JvmStatic
    fun isDeviceLocked(context: Context?): Boolean {
        // A null context is treated as unlocked.
        context ?: return false
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isScreenLocked = powerManager?.let {
            !it.isScreenOn
        } ?: false

        // Locked means the screen is off or the keyguard restricts input.
        return keyguardManager?.let {
            isScreenLocked || keyguardManager.inKeyguardRestrictedInputMode()

        } ?: isScreenLocked
    }

    /** True on a TV (leanback) device; read from the running App's package manager. */
    @JvmStatic
    fun isTv(): Boolean =
        com.jalnetix.bundesliga.App.instance.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
}
