/*
 * Exposes SwitchLeagueActivity.onActionClick as a no-argument function bound to the held activity.
 */
package com.jalnetix.bundesliga.version4.ui.switchleague

import com.jalnetix.bundesliga.ui.switchleague.SwitchLeagueActivity
import kotlin.jvm.internal.Lambda

internal class SwitchLeagueActionCallback(
    private val activity: SwitchLeagueActivity,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() =
        SwitchLeagueActivity.onActionClick(activity)
}
