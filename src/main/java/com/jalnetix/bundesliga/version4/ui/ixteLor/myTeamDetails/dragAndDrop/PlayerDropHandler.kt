package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

import app.model.LineupPlayer as Player
import com.jalnetix.bundesliga.ui.ixteLor.myTeamDetails.dragAndDrop.MyTeamDetailsActivity

internal class PlayerDropHandler(private val activity: MyTeamDetailsActivity) : (Player) -> Unit {
    override fun invoke(draggedPlayer: Player) {
        onPlayerDropped(draggedPlayer)
    }

    private fun onPlayerDropped(draggedPlayer: Player) {
        // Every drop passes null as the second dropPlayerOnto argument, whatever the drop position.
        activity.dropPlayerOnto(draggedPlayer, null)
    }
}
