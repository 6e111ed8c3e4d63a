package com.jalnetix.bundesliga.ui.playerProfile.custom_view

/** An upcoming fixture on the older player profile's chart: its match day and the two clubs. */
class MatchInfo(val matchDayNumber: Int, val team1Id: String?, val team2Id: String?)
