package com.jalnetix.bundesliga.ui.livematch2.activities.teamList

import androidx.lifecycle.ViewModel
import com.jalnetix.bundesliga.App
import preferences.read

/** Whether the club's live players are shown in challenge mode. */
class TeamPlayersViewModel : ViewModel() {
    private val datastore = App.instance.component.datastoreHelper()

    /** The league open is the active challenge's league. */
    val isChallengeMode: Boolean
        get() = read(datastore.getCurrentLeagueId()).let { !it.isNullOrEmpty() && it == read(datastore.getCurrentChallengeFlow()).leagueId }
}
