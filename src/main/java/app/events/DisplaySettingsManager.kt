/*
 * Keeps the app's light/dark appearance choice in memory, persists it through the datastore
 * helper, applies it with AppCompatDelegate and reports user changes as an analytics event. Each
 * public use method goes through setMode, which stores savedMode, saves it and applies it, then
 * sends the tracking event. setupDisplayMode reads the stored value and runs it through setMode
 * without tracking. Saving and reading use runBlocking, so these calls block the calling thread.
 */
package app.events

import androidx.appcompat.app.AppCompatDelegate
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * DisplaySettingsManager manages the selection of the prefered look of the app
 * */
object DisplaySettingsManager {

    /**
     * The type numbers are what gets saved, so renumbering them changes the meaning of already
     * stored settings.
     */
    enum class DisplayMode(val type: Int) {
        DarkMode(0),
        LightMode(1),
        SystemSettings(2)
    }

    enum class ModeKey(val mode: String) {
        DarkMode("dark"),
        LightMode("light")
    }

    /**
     * -1 means no choice yet; applyNightMode and getModeName treat it, like any unknown value, as
     * dark mode.
     */
    private var savedMode = -1

    /**
     * sets the night mode
     **/

    private fun applyNightMode() {
        when (savedMode) {
            DisplayMode.DarkMode.type -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            DisplayMode.LightMode.type -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            DisplayMode.SystemSettings.type -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    private fun saveSettingsLocally() {
        runBlocking {
            with(App.instance.component.datastoreHelper()) {
                saveDisplaySettings(getMode())
            }
        }
    }

    private fun trackDisplaySettingChange() {
        val modeName = getModeName()
        val dict = HashMap<String,Any>()
        dict["mode"] = modeName
        trackEventWithProperties("Display Settings Changed", dict)
    }

    /**
     * sets the mode for the application
     * also stores the values which have been changed
     * @param value the display mode type
     **/
    private fun setMode(value: Int) {
        // savedMode must be set first, because saveSettingsLocally reads it back through getMode.
        savedMode = value
        saveSettingsLocally()
        applyNightMode()
    }

    fun getMode(): Int {
        return savedMode
    }

    fun getModeName(): String {
        return when (savedMode) {
            DisplayMode.DarkMode.type -> "Dark Mode"
            DisplayMode.LightMode.type -> "Light Mode"
            DisplayMode.SystemSettings.type -> "System Settings"
            else -> "Dark Mode"
        }
    }


    fun useDarkMode() {
        setMode(DisplayMode.DarkMode.type)
        // Runs after setMode so getModeName reports the newly chosen mode.
        trackDisplaySettingChange()

    }

    fun useLightMode() {
        setMode(DisplayMode.LightMode.type)
        trackDisplaySettingChange()

    }

    fun useSystemSettings() {

        setMode(DisplayMode.SystemSettings.type)
        trackDisplaySettingChange()

    }

    /**
     * reads the stored display mode and applies it
     */
    fun setupDisplayMode() {

        runBlocking {

            // With nothing stored, -1 is used, which resolves to MODE_NIGHT_YES and is then saved
            // as well.
            setMode(App.instance.component.datastoreHelper().getDisplaySettingsFlow().first() ?: -1)
        }
    }


}
