/*
 * ViewModel that forwards a chosen display mode to DisplaySettingsManager and reads the current
 * mode back. Constructing it triggers injection from the app component.
 */
package app.ui.settings

import androidx.lifecycle.ViewModel
import app.events.DisplaySettingsManager
import com.jalnetix.bundesliga.App

class SettingsViewModel : ViewModel() {

    init {
        App.instance.component.inject(this)
    }

    fun applyTheme(settings: DisplaySettingsManager.DisplayMode) {
        // Any mode other than DarkMode or LightMode falls through to the system setting.
        when (settings) {
            DisplaySettingsManager.DisplayMode.DarkMode -> {
                DisplaySettingsManager.useDarkMode()
            }

            DisplaySettingsManager.DisplayMode.LightMode -> {
                DisplaySettingsManager.useLightMode()
            }

            else -> DisplaySettingsManager.useSystemSettings()
        }
    }

    fun getThemeValue() = DisplaySettingsManager.getMode()
}
