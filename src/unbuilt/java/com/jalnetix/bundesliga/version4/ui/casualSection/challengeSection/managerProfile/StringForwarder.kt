package com.jalnetix.bundesliga.version4.ui.casualSection.challengeSection.managerProfile

/**
 * Passes the value, null included, straight to the activity.
 */
private class StringForwarder(private val activity: ChallengeManagerProfileActivity) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        activity.handleStringInput(it)
    }
}
