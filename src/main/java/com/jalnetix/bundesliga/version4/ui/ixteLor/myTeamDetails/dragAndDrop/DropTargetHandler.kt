/*
 * Responds to a player being picked by starting a drag on the activity's pitch layout. Each call
 * creates a new PlayerDropHandler, which is invoked when that drag ends in a drop.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

import app.model.LineupPlayer as Player
import com.jalnetix.bundesliga.ui.ixteLor.myTeamDetails.dragAndDrop.MyTeamDetailsActivity

internal class DropTargetHandler(private val activity: MyTeamDetailsActivity) : (Player) -> Unit {
    override fun invoke(it: Player) {
        startDrag(it)
    }

    private fun startDrag(it: Player) {
        activity.binding.pitchLayout.beginDrag(it, PlayerDropHandler(activity))
    }
}
