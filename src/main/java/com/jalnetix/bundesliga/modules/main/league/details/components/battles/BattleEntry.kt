package com.jalnetix.bundesliga.modules.main.league.details.components.battles

import java.io.Serializable

/** A league's battles as the battle pages open them: the league and each battle's type, in page order. */
data class BattleEntry(val leagueId: String, val types: ArrayList<Int>) : Serializable
