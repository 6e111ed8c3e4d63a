/*
 * Explains how to change this app's notification permission in the system settings, and has a
 * button that opens them. In onCreate the texts and icon are chosen from one read of the system
 * state and describe the opposite action: deactivating when notifications are on, activating when
 * they are off. The button picks a settings intent by API level, starts it and finishes this
 * activity.
 */
package com.jalnetix.bundesliga.ui.notificationsSettings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import app.util.setOnClickAction
import app.ui.binding.NotificationsSystemSettingsBinding
import com.jalnetix.bundesliga.R

class NotificationsSystemSettingsActivity : AppCompatActivity() {

    companion object {
        fun createIntent(from: Context): Intent =
            Intent(from, NotificationsSystemSettingsActivity::class.java)
    }

    private lateinit var binding: NotificationsSystemSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationsSystemSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPlaceholder()
        updateContent()
        setupListeners()
    }

    private fun initPlaceholder() {
    }

    private fun setupListeners() {
        binding.backIconImageView.setOnClickAction {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.openSystemSettingsButton.setOnClickAction {
            openAppNotificationSettings()
        }
    }

    private fun openAppNotificationSettings() {
        // From API 26 the app's own notification page opens directly by package extra. Older
        // versions open the app details page, addressed by a package: URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
            }
        }
        startActivity(intent)
        // Finishing means that returning from system settings resumes the activity below this one.
        finish()
    }

    private fun updateContent() {
        val notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()

        val descriptionRes = if (notificationsEnabled) {
            R.string.notifications_settings__system__description__deactivate
        } else {
            R.string.notifications_settings__system__description__activate
        }
        binding.descriptionTextView.setText(getString(descriptionRes))

        val step4Res = if (notificationsEnabled) {
            R.string.notifications_settings__system__step4__deactivate
        } else {
            R.string.notifications_settings__system__step4__activate
        }
        binding.allowNotificationsTextView.setText(getString(step4Res))

        // The icon shows the target position, for example toggle_off while notifications are
        // enabled, matching the step 4 text.
        val toggleIconRes = if (notificationsEnabled) {
            R.drawable.ic_notifications_settings_toggle_off
        } else {
            R.drawable.ic_notifications_settings_toggle_on
        }
        binding.allowNotificationsImageView.setImageResource(toggleIconRes)
    }
}
