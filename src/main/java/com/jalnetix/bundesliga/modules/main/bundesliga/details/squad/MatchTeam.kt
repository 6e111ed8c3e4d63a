package com.jalnetix.bundesliga.modules.main.bundesliga.details.squad

import java.io.Serializable

/** A club as a match names it. */
class MatchTeam(val teamId: String?, val teamName: String?) : Serializable
