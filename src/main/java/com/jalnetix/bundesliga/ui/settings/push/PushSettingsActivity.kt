/*
 * Shows a single push-notification switch and hands the decisions about it to an injected
 * presenter, which talks back through the PushSettingsView methods. A user toggle is routed to the
 * presenter. The presenter in turn sets the switch, opens dialogs, navigates home or logs the push
 * status through those callbacks. Both dialogs lead to the system notification settings for this
 * app.
 */
package com.jalnetix.bundesliga.ui.settings.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import helpers.AnalyticsLogger
import extensions.setClickAction
import helpers.DialogHelper
import javax.inject.Inject
import app.ui.binding.PushSettingsBinding
import analytics.AnalyticsScreen

class PushSettingsActivity : BaseActivity(), PushSettingsView,
    CompoundButton.OnCheckedChangeListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PushSettingsActivity::class.java)
        }
    }

    private lateinit var binding: PushSettingsBinding

    @JvmField
    @Inject
    var presenter: PushSettingsPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PushSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must come before attachView and initUi. While presenter is null, every
        // presenter?. call in this class is silently skipped.
        App.instance.component.inject(this)
        presenter?.attachView(view = this)
        initUi()
    }

    override fun onResume() {
        presenter?.onResume()
        super.onResume()
    }

    override fun initUi() {
        presenter?.init()
        binding.backButton.setClickAction { navigateBack() }
    }

    /**
     * The listener is attached only inside setSwitchChecked, so user toggles reach this method
     * only after the presenter has set the switch at least once.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.push_switch -> {
                // keep the switch in its previous state and let the presenter handle the requested change
                binding.pushSwitch.isChecked = !isChecked
                presenter?.setPushEnabled(!isChecked)
            }
        }
    }

    override fun setSwitchChecked(checked: Boolean) {
        // Detaching the listener keeps this programmatic change from firing onCheckedChanged and
        // looping back into the presenter.
        binding.pushSwitch.setOnCheckedChangeListener(null)
        binding.pushSwitch.isChecked = checked
        binding.pushSwitch.setOnCheckedChangeListener(this)
    }

    override fun requestSettings() {
        presenter?.loadSettings(AnalyticsLogger.currentSettings())
    }

    /**
     * super is not called, so Back never closes the screen by itself. The presenter decides what
     * happens, for example by calling navigateToHome.
     */
    override fun onBackPressed() {
        presenter?.onBackPressed()
    }

    private fun navigateBack() {
        presenter?.onBackPressed()
    }

    override fun navigateToHome() {
        ActivityNavigator.navigate(this, ActivityNavigator.TransitionType.NATURAL)
    }

    /**
     * Both dialog callbacks ignore the clicked view and only open the system notification
     * settings.
     */
    override fun showSettingsDialog() {
        DialogHelper.showDialog(
            context = this,
            title = getString(R.string.kb3_settings__push_assistant__settings),
            cb = this::onSettingsClicked,
        )
    }

    override fun showDeactivateDialog() {
        DialogHelper.showDialog(
            context = this,
            title = getString(R.string.kb3_settings__push_assistant__deactivate),
            cb = this::onDeactivateClicked,
        )
    }

    override fun trackScreen() {
        trackFirebaseScreenEvent(AnalyticsScreen.SETTINGS_PUSH)
    }

    override fun onPushStatusChanged(isEnabled: Boolean) {
        AnalyticsLogger.logMessage(messingAnalyticsEvent = "MSG-push", isPushEnabled = isEnabled)
    }

    private fun onDeactivateClicked(v: View) {
        openNotificationSettings()
    }

    private fun onSettingsClicked(v: View) {
        openNotificationSettings()
    }

    private fun openNotificationSettings() {
        // Links to the user's device notification settings.
        val intent = when {
            // On API 26 and newer this opens the app's own notification page by package name.
            // Older versions fall back to the app details page, addressed by a package: URI.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", packageName)
            else -> Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.parse("package:$packageName"))
        }
        startActivity(intent)
    }
}
