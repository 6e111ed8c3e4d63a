/*
 * Shows one switch that mirrors whether the system allows this app's notifications, and sends any
 * user toggle on to an explanatory screen instead of changing the setting itself. Each onResume
 * reads the system state into notificationsEnabled, sets the switch and reports the value as a
 * user property. The switch listener compares against that stored value, so it opens
 * NotificationsSystemSettingsActivity only when the new position differs from the system state.
 */
package com.jalnetix.bundesliga.ui.notificationsSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import app.util.ActivityTransitions
import app.util.setOnClickAction
import app.enums.TrackingScreen
import app.events.setUserProperty
import app.events.trackEvent
import app.ui.binding.NotificationsSettingsBinding

class NotificationsSettingsActivity : AppCompatActivity() {

    companion object {
        fun createIntent(from: Context): Intent =
            Intent(from, NotificationsSettingsActivity::class.java)
    }

    private lateinit var binding: NotificationsSettingsBinding

    /**
     * Last system state read; false until the first onResume.
     */
    private var notificationsEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationsSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        trackEvent(TrackingScreen.NOTIFICATION_SETTINGS.eventName)

        initPlaceholder()
        initExtras()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reading here picks up changes the user made in the system settings while this screen was
        // in the background.
        refreshSwitchState()
    }

    private fun initPlaceholder() {
    }

    private fun initExtras() {
    }

    private fun setupListeners() {
        binding.backIconImageView.setOnClickAction {
            onBackPressedDispatcher.onBackPressed()
        }

        // Only a user change away from the system state opens the system settings screen.
        binding.notificationsSettingsSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != notificationsEnabled) {
                openSystemSettings()
            }
        }
    }

    private fun refreshSwitchState() {
        // Stored before isChecked is set so the listener, which also fires on programmatic
        // changes, sees matching values and opens nothing.
        notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding.notificationsSettingsSwitchCompat.isChecked = notificationsEnabled
        setUserProperty("MSG-push", notificationsEnabled)
    }

    private fun openSystemSettings() {
        ActivityTransitions.startWithTransition(this, NotificationsSystemSettingsActivity.createIntent(this))
    }
}
