package com.jalnetix.bundesliga.modules.main.league.details.components.battles

import app.model.BattleDetailUserData

/** One battle page: the battle's type, name, description and its managers by placement. */
data class BattleEntryData(val type: Int, val name: String?, val subtitle: String?, val users: List<BattleDetailUserData>?)
