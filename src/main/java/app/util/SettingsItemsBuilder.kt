/*
 * Builds the five rows of the general settings screen as GeneralSettingsData, always in the same
 * order: account, notifications, display settings, subscription and data consent. Two value texts
 * are worked out first. The subscription label comes from the status data's permission code,
 * matched against the private MembershipType codes. The display label comes from the mode
 * DisplaySettingsManager reports at call time. All strings are read through App.instance rather
 * than a passed-in context.
 */
package app.util

import android.content.Context
import app.events.DisplaySettingsManager
import app.model.SubscriptionStatusData
import app.ui.generalsettings.SettingSection
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import settings.general.GeneralSettingsData

object SettingsItemsBuilder {

    /**
     * Beta (2000) and any unknown code get the amateur label.
     */
    private fun subscriptionLabel(context: Context, statusData: SubscriptionStatusData): String {
        // The raw Int is compared with each code in turn, so 1001 gives the member label and 1002
        // the free-trial label.
        val permission = statusData.permission
        return when (permission) {
            // Free trial reads a settings-specific string, while the other labels use the user_
            // strings.
            MembershipType.Pro.type -> context.resources.getString(R.string.user_pro)
            MembershipType.Member.type -> context.resources.getString(R.string.user_member)
            MembershipType.FreeTrial.type -> context.resources.getString(R.string.settings__subscription__free_trial)
            else -> context.resources.getString(R.string.user_amateur)
        }
    }

    fun buildSettingsItems(statusData: SubscriptionStatusData): List<GeneralSettingsData> {
        // Strings come from the application instance, not from a caller's context.
        val context = App.instance
        val subscriptionItemSettingsText = subscriptionLabel(context, statusData)

        // Any mode other than dark or light shows the system-settings label.
        var resId = R.string.settings__display_settings__system_settings
        // The mode is read on each call, so a list built earlier keeps its old label after the
        // mode changes.
        val currentMode = DisplaySettingsManager.getMode()
        if (currentMode == DisplaySettingsManager.DisplayMode.DarkMode.type) {
            resId = R.string.settings__display_settings__dark_mode
        } else if (currentMode == DisplaySettingsManager.DisplayMode.LightMode.type) {
            resId = R.string.settings__display_settings__light_mode
        }
        val settingsText = App.instance.getString(resId)
        // Rows appear on screen in the order they are added below.
        val list = arrayListOf<GeneralSettingsData>()
        // Row ids are SettingSection ordinals, so reordering that enum changes every id.
        list.add(
            GeneralSettingsData(
                SettingSection.YourAccount.ordinal,
                context.getString(R.string.settings__your_account),
                null,
                isDescriptionAvailable = false,
                hasSwitch = false
            )
        )
        list.add(
            GeneralSettingsData(
                SettingSection.Notifications.ordinal,
                context.getString(R.string.settings__notifications),
                null,
                isDescriptionAvailable = false,
                hasSwitch = false
            )
        )
        // Only the display and subscription rows are clickable and show a value text.
        list.add(
            GeneralSettingsData(
                SettingSection.DisplaySettings.ordinal,
                context.getString(R.string.settings__display_settings),
                settingsText,
                isDescriptionAvailable = true,
                hasSwitch = false
            )
        )
        list.add(
            GeneralSettingsData(
                SettingSection.ManagerSubscription.ordinal,
                context.getString(R.string.settings__subscription),
                subscriptionItemSettingsText,
                isDescriptionAvailable = true,
                hasSwitch = false
            )
        )
        // Every one of the five rows passes hasSwitch false.
        list.add(
            GeneralSettingsData(
                SettingSection.DataConsent.ordinal,
                context.getString(R.string.settings__data_consent),
                null,
                isDescriptionAvailable = false,
                hasSwitch = false,
            )
        )
        // A new list is built on each call, so callers never share one instance.
        return list
    }

    /**
     * These codes are matched against SubscriptionStatusData.permission.
     */
    private enum class MembershipType(val type: Int) {
        /**
         * The Int values are the permission codes compared in subscriptionLabel: 1000 Pro, 1001
         * Member, 1002 FreeTrial.
         */
        Pro(1000),
        Member(1001),
        FreeTrial(1002),
        Beta(2000),
    }
}
