/*
 * Forwards four nullable strings and a nullable Int, in order, with the held activity to
 * SwitchLeagueActivity.onLeagueSelected when invoked as a five-argument function.
 */
package com.jalnetix.bundesliga.version4.ui.switchleague

import com.jalnetix.bundesliga.ui.switchleague.SwitchLeagueActivity
import kotlin.jvm.internal.Lambda

internal class SwitchZenneRiaCallback(
    private val activity: SwitchLeagueActivity,
) : Lambda<Unit>(5), Function5<String?, String?, String?, String?, Int?, Unit> {
    override fun invoke(p1: String?, p2: String?, p3: String?, p4: String?, p5: Int?) =
        SwitchLeagueActivity.onLeagueSelected(activity, p1, p2, p3, p4, p5)
}
