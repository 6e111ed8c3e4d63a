/*
 * On click, first notifies the view model through onUpgradeClicked, then opens the account upgrade
 * screen through the activity's result launcher.
 */
package com.jalnetix.bundesliga.version4.ui.competitionSection.clubCenter

import com.jalnetix.bundesliga.version4.ui.calrivik.UpgradeAccountActivity
import util.launchIntent

private class UpgradeClickAction(private val activity: ClubCenterActivity) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.onUpgradeClicked()
        val intent = UpgradeAccountActivity.newIntent(activity)
        launchIntent(activity.activityResultLauncher, activity, intent)
    }
}
