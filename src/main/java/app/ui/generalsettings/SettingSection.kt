package app.ui.generalsettings

/**
 * Declaration order fixes each constant's ordinal, so reordering changes the ordinal values.
 */
enum class SettingSection {
    YourAccount, // Your account
    Notifications, // Notifications
    DisplaySettings, // Display settings
    ManagerSubscription, // Manager Subscription
    DataConsent, // Data consent
}
