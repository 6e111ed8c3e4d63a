/*
 * Shows the general settings menu and opens a sub-screen for each row. onCreate inflates the
 * layout and records a screen-tracking event. It then builds the adapter, registers the result
 * launcher and subscribes to the view model's items, which replace the adapter's rows. onResume
 * asks the view model to reload, so the list refreshes each time the screen comes back to the
 * foreground. A row tap arrives as an int that is matched against SettingSection ordinals.
 */
package com.jalnetix.bundesliga.ui.generalSettings

import app.events.trackEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.ui.accountSettings.AccountSettingsActivity
import com.jalnetix.bundesliga.ui.displaySettings.DisplaySettingsActivity
import com.jalnetix.bundesliga.ui.notificationsSettings.NotificationsSettingsActivity
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import app.ui.binding.GeneralSettingsBinding
import app.ui.generalsettings.GeneralSettingsAdapter
import app.ui.generalsettings.GeneralSettingsViewModel
import app.ui.generalsettings.SettingSection
import settings.general.GeneralSettingsData
import app.enums.TrackingScreen
import app.util.ActivityTransitions as Navigator
import app.util.NotificationBanner
import app.util.getPackageInfo2
import app.util.launchWithTransition
import app.util.onActivityBackPressed
import app.util.setOnClickAction

class GeneralSettingsActivity : AppCompatActivity() {
    private lateinit var binding: GeneralSettingsBinding
    private lateinit var viewModel: GeneralSettingsViewModel
    private lateinit var mAdapter: GeneralSettingsAdapter
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GeneralSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        trackEvent(TrackingScreen.GENERAL_SETTINGS.eventName)
        // setupList must come before observeViewModel, because the observer writes into mAdapter.
        // The launcher must be registered during onCreate, before the activity is started.
        setupList()
        registerResultLauncher()
        observeViewModel()
        setupBackButton()

        onActivityBackPressed {
            Navigator.closeWithTransition(this)
        }
    }

    private fun setupList() {
        val appVersion = getPackageInfo2().versionName
        // The adapter starts with no rows. Its content comes only from the view model observer.
        val data = listOf<GeneralSettingsData>()
        mAdapter = GeneralSettingsAdapter(data, appVersion, this::onMenuItemSelected)
        binding.settingsList.adapter = mAdapter
    }

    private fun registerResultLauncher() {
        // Account and notification settings both launch through this launcher, so a 1122 result
        // from either one shows the banner.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Result code reported when the account settings changes were discarded
            if (result.resultCode == 1122) {
                NotificationBanner.show(this, binding.notificationLayout, NotificationBanner.NotificationType.AccountSettingsDiscarded)
            }
        }
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this).get(GeneralSettingsViewModel::class.java)
        // The observer is tied to the activity lifecycle. Each emitted list fully replaces the
        // adapter's items.
        viewModel.items.observe(this) { list ->
            mAdapter.setItems(list)
        }
    }

    private fun setupBackButton() {
        binding.backIconImageView.setOnClickAction {
            // Going through the dispatcher runs the callback registered in onCreate, so the icon
            // and the system back gesture close with the same transition.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after the first onCreate, which gives the initial load of the list.
        viewModel.reload()
    }

    /**
     * The type is compared against ordinals, so reordering SettingSection changes which row opens
     * which screen. A value that matches no branch does nothing.
     */
    private fun onMenuItemSelected(type: Int) {
        when (type) {
            SettingSection.YourAccount.ordinal -> openAccountSettings()
            SettingSection.Notifications.ordinal -> openNotificationsSettings()
            SettingSection.DisplaySettings.ordinal -> openDisplaySettings()
            SettingSection.ManagerSubscription.ordinal -> openUpgradeAccount()
            SettingSection.DataConsent.ordinal -> App.instance.showConsentEditor(this)
        }
    }

    /**
     * Started directly rather than through the launcher, so no result from this screen is handled.
     */
    private fun openUpgradeAccount() {
        val intent = UpgradeAccountActivity.createIntent(this)
        startActivity(intent)
    }

    private fun openAccountSettings() {
        val intent = AccountSettingsActivity.createIntent(this)
        activityResultLauncher.launchWithTransition(this, intent, Navigator.EnterTransition.NATURAL)
    }

    private fun openDisplaySettings() {
        val intent = DisplaySettingsActivity.createIntent(this)
        // Also started without the launcher, so a result code returned here is ignored.
        Navigator.startWithTransition(this, intent, Navigator.EnterTransition.NATURAL)
    }

    private fun openNotificationsSettings() {
        val intent = NotificationsSettingsActivity.createIntent(this)
        activityResultLauncher.launchWithTransition(this, intent, Navigator.EnterTransition.NATURAL)
    }

    companion object {
        fun createIntent(from: Context) = Intent(from, GeneralSettingsActivity::class.java)
    }
}
