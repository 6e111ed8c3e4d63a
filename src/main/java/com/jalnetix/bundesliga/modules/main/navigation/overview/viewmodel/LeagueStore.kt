package com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel

import com.jalnetix.bundesliga.data.model.LeagueData

/** The user's leagues as last loaded, in load order; an unknown id gives an empty league (null id). */
object LeagueStore {
    private val leagues = LinkedHashMap<String, LeagueData>()

    fun put(league: LeagueData) { league.leagueId?.let { leagues[it] = league } }

    fun getLeague(id: String?): LeagueData = leagues[id] ?: LeagueData()

    fun getLeagues(): List<LeagueData> = leagues.values.toList()

    fun getLeagueIdByName(name: String?): String? = leagues.values.firstOrNull { it.name == name }?.leagueId

    fun getMyLeagueName(id: String?): String = leagues[id]?.name ?: ""
}
