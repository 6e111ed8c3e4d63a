package com.jalnetix.bundesliga.ui.settings.push

/** The older push settings screen, as its presenter drives it. */
interface PushSettingsView {
    fun setSwitchChecked(checked: Boolean)
    fun requestSettings()
    fun navigateToHome()
    fun showSettingsDialog()
    fun showDeactivateDialog()
    fun trackScreen()
    fun onPushStatusChanged(isEnabled: Boolean)
}
