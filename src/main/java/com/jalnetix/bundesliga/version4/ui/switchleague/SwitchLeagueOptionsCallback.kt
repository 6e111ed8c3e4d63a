/*
 * Forwards three nullable strings, in order, with the held activity to
 * SwitchLeagueActivity.onLeagueOptionsClick when invoked as a three-argument function.
 */
package com.jalnetix.bundesliga.version4.ui.switchleague

import com.jalnetix.bundesliga.ui.switchleague.SwitchLeagueActivity
import kotlin.jvm.internal.Lambda

internal class SwitchLeagueOptionsCallback(
    private val activity: SwitchLeagueActivity,
) : Lambda<Unit>(3), Function3<String?, String?, String?, Unit> {
    override fun invoke(p1: String?, p2: String?, p3: String?) =
        SwitchLeagueActivity.onLeagueOptionsClick(activity, p1, p2, p3)
}
