package com.jalnetix.bundesliga.modules.league.done

object LeagueOwnership {
    /** A user the app does not know owns nothing. */
    fun isSameUser(userId: String?, creatorId: String?) = userId != null && userId == creatorId
}
