/*
 * Forwards a possibly null string to the activity's onPlayerClicked, so it can serve as a
 * one-argument callback.
 */
package com.jalnetix.bundesliga.version4.ui.casualSection.challengeSection.managerProfile

import com.jalnetix.bundesliga.ui.casualSection.challengeSection.managerProfile.ChallengeManagerProfileActivity

private class StringForwarder(private val activity: ChallengeManagerProfileActivity) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        activity.onPlayerClicked(it)
    }
}
