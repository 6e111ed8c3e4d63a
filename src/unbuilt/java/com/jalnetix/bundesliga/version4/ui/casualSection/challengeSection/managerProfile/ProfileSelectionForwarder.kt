/*
 * Turns the activity's handleProfileSelected into a one-argument function, so a selected
 * ManagerProfile can be passed wherever such a callback is expected.
 */
package com.jalnetix.bundesliga.version4.ui.casualSection.challengeSection.managerProfile

import model.ManagerProfile

private class ProfileSelectionForwarder(private val activity: ChallengeManagerProfileActivity) : Function1<ManagerProfile, Unit> {
    public final fun onProfileSelected(it: ManagerProfile) {
        activity.handleProfileSelected(it)
    }

    override fun invoke(p1: ManagerProfile) {
        onProfileSelected(p1)
    }
}
