/*
 * Settings screen where the user chooses dark, light or system display mode from a radio group.
 * onCreate inflates the layout, records a screen tracking event and gets a SettingsViewModel. It
 * then checks the radio button that matches the stored theme, and only after that attaches the
 * listeners. Each later change maps the checked id to a DisplayMode and passes it to applyTheme.
 * Launcher.createIntent builds the intent that opens the screen.
 */
package com.jalnetix.bundesliga.ui.displaySettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.util.setOnClickAction
import app.util.setOnCheckedIdChangeAction as setOnRadioCheckedChanged
import app.enums.TrackingScreen
import app.events.DisplaySettingsManager.DisplayMode
import app.events.trackEvent
import app.ui.binding.DisplaySettingsBinding
import app.ui.settings.SettingsViewModel

class DisplaySettingsActivity : AppCompatActivity() {

    private lateinit var binding: DisplaySettingsBinding
    private lateinit var viewModel: SettingsViewModel

    private fun initViewModel() {
        // ViewModelProvider scopes the SettingsViewModel to this activity, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    private fun setupListeners() {
        binding.backIconImage.setOnClickAction { navigateBack() }

        binding.settingsRadioGroup.setOnRadioCheckedChanged { checkedId ->
            onThemeSelected(checkedId)
        }
    }

    private fun navigateBack() {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onThemeSelected(checkedId: Int) {
        // Any id other than the dark or light button, including the system settings button, maps
        // to SystemSettings.
        val mode = when (checkedId) {
            binding.darkModeRadioButton.id -> DisplayMode.DarkMode
            binding.lightModeRadioButton.id -> DisplayMode.LightMode
            else -> DisplayMode.SystemSettings
        }
        viewModel.applyTheme(mode)
    }

    private fun syncRadioSelection() {
        val currentTheme = viewModel.getThemeValue()
        // The stored value is compared with each mode's type, and any value that matches neither
        // checks the system settings button.
        when (currentTheme) {
            DisplayMode.DarkMode.type -> binding.darkModeRadioButton.isChecked = true
            DisplayMode.LightMode.type -> binding.lightModeRadioButton.isChecked = true
            else -> binding.systemSettingsRadioButton.isChecked = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DisplaySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Recorded on every onCreate, so it fires again when the activity is recreated.
        trackEvent(TrackingScreen.DISPLAY_SETTINGS.eventName)

        initViewModel()
        // The selection is synced before setupListeners, so setting isChecked here does not
        // trigger onThemeSelected and reapply the theme already stored.
        syncRadioSelection()
        setupListeners()
    }

    companion object Launcher {
        /**
         * The intent targets this activity and carries no extras.
         */
        fun createIntent(from: Context): Intent {
            return Intent(from, DisplaySettingsActivity::class.java)
        }
    }
}
