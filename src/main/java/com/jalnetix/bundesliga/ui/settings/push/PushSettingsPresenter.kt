package com.jalnetix.bundesliga.ui.settings.push

import javax.inject.Inject

/**
 * Push settings follow the device's notification setting for the app: the switch shows it, and a change is made in
 * the device's settings, which the screen offers to open (to turn push on, or off while it is on).
 */
class PushSettingsPresenter @Inject constructor() {
    private var view: PushSettingsView? = null

    fun attachView(view: PushSettingsView) {
        this.view = view
    }

    fun init() {
        view?.trackScreen()
    }

    /** Settings may have changed while the user was in the device's settings. */
    fun onResume() {
        view?.requestSettings()
    }

    fun loadSettings(pushEnabled: Boolean) {
        view?.setSwitchChecked(pushEnabled)
        view?.onPushStatusChanged(pushEnabled)
    }

    /** The user tapped the switch while push was [enabled]. */
    fun setPushEnabled(enabled: Boolean) {
        if (enabled) view?.showDeactivateDialog() else view?.showSettingsDialog()
    }

    fun onBackPressed() {
        view?.navigateToHome()
    }
}
