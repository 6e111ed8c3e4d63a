package com.jalnetix.bundesliga.modules.main.bundesliga.details.squad

import java.io.Serializable

/** A club as a league table row names it. */
class TableTeam(val teamId: String?, val teamName: String?) : Serializable
