/*
 * Exposes WelcomeUserActivityV4.launchHome as a no-argument function for callers that expect a
 * Function0.
 */
package com.jalnetix.bundesliga.version4.ui.appStart

import com.jalnetix.bundesliga.ui.appStart.WelcomeUserActivityV4
import kotlin.jvm.functions.Function0

internal class WelcomeUserActivityAction(
    private val activity: WelcomeUserActivityV4
) : Function0<Unit> {
    override fun invoke() {
        activity.launchHome()
    }

}
