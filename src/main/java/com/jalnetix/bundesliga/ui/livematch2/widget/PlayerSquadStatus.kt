package com.jalnetix.bundesliga.ui.livematch2.widget

import app.model.PlayerStatus

/** A player's place in his club's matchday squad, with the codes of the matchday player status. */
enum class PlayerSquadStatus(val status: Int) {
    Start11(PlayerStatus.START_11.status),
    Bench(PlayerStatus.ON_BENCH.status),
    NotInSquad(PlayerStatus.NOT_IN_SQUAD.status)
}
