/*
 * Confirm handler for an admin setting: shows the progress view, dismisses the confirmation
 * dialog, then asks the activity to apply the captured setting.
 */
package com.jalnetix.bundesliga.version4.ui.adminSettings

import app.ui.binding.AdminSettingsBinding
import kotlin.jvm.functions.Function0

internal class AdminSettingsConfirmAction(
    private val binding: AdminSettingsBinding,
    private val activity: AdminSettingsActivity,
    private val setting: String
) : Function0<Unit> {
    override fun invoke() {
        binding.progressView.show()
        activity.getConfirmDialog().dismiss()
        activity.applyAdminSetting(setting)
    }

}
