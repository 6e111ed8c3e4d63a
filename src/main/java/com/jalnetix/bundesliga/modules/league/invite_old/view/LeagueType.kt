package com.jalnetix.bundesliga.modules.league.invite_old.view

/** The kind of league an invitation is for; the older invite screen carries it in its intent. */
enum class LeagueType
