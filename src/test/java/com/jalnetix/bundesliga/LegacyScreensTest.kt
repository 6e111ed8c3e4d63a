package com.jalnetix.bundesliga

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalnetix.bundesliga.ui.notificationsSettings.NotificationsSettingsActivity
import com.jalnetix.bundesliga.ui.notificationsSettings.NotificationsSystemSettingsActivity
import app.ui.binding.NotificationsSettingsBinding
import app.ui.binding.DisplaySettingsBinding
import androidx.appcompat.app.AppCompatDelegate
import com.jalnetix.bundesliga.ui.displaySettings.DisplaySettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun setSystemNotifications(enabled: Boolean) =
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(enabled)

    /**
     * The notifications switch shows the system's permission as it is on every resume; only a user
     * change away from it opens the screen that leads to the system settings.
     */
    @Test
    fun notificationSwitchFollowsTheSystemAndOpensItsSettings() {
        setSystemNotifications(false)
        val controller = Robolectric.buildActivity(NotificationsSettingsActivity::class.java,
            NotificationsSettingsActivity.createIntent(context)).setup()
        val activity = controller.get()
        val switch = NotificationsSettingsBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
            .notificationsSettingsSwitchCompat
        assertFalse(switch.isChecked)
        assertNull(shadowOf(activity).nextStartedActivity)

        // permission granted in the system settings while away: the switch follows, nothing opens
        setSystemNotifications(true)
        controller.pause().resume()
        assertTrue(switch.isChecked)
        assertNull(shadowOf(activity).nextStartedActivity)

        // the user turns it off: the app can't, so it opens the way to the system settings
        switch.isChecked = false
        assertEquals(NotificationsSystemSettingsActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The look the user picks is applied to the app and checked again when the screen opens next time. */
    @Test
    fun chosenDisplayModeIsAppliedAndShownAgain() {
        fun open() = DisplaySettingsBinding.bind(Robolectric.buildActivity(DisplaySettingsActivity::class.java,
            DisplaySettingsActivity.createIntent(context)).setup().get()
            .findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

        open().lightModeRadioButton.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue(open().lightModeRadioButton.isChecked)
    }

    /** An SVG image (club crests come as SVG) is read and drawn as a picture through the app's Glide module. */
    @Test
    fun svgImageLoadsAsPicture() {
        val file = java.io.File.createTempFile("crest", ".svg").apply {
            writeText("<svg xmlns='http://www.w3.org/2000/svg' width='24' height='12'><rect width='24' height='12' fill='red'/></svg>")
        }
        var drawable: android.graphics.drawable.PictureDrawable? = null
        val loader = Thread {
            drawable = com.bumptech.glide.Glide.with(context).`as`(android.graphics.drawable.PictureDrawable::class.java)
                .load(file).submit().get(20, java.util.concurrent.TimeUnit.SECONDS)
        }
        loader.start(); loader.join(30_000)
        assertEquals(24, drawable?.picture?.width)
        assertEquals(12, drawable?.picture?.height)
    }

    /** The league limit dialog offers the upgrade to a non-pro manager; taking it closes the dialog and tells the caller. */
    @Test
    fun leagueLimitDialogHandsOnTheUpgrade() {
        var upgrades = 0
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val dialog = com.jalnetix.bundesliga.ui.dialog.LeaguesRestrictionDialog.newInstance(0, false) { upgrades++ }
        dialog.show(activity.supportFragmentManager, "limit")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<android.view.View>(R.id.upgradeButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, upgrades)
        assertFalse(dialog.isAdded)
    }
}
