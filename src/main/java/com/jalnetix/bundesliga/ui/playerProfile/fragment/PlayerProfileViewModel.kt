package com.jalnetix.bundesliga.ui.playerProfile.fragment

import androidx.lifecycle.ViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import preferences.read
import javax.inject.Inject

/** The older player profile's mode: a challenge league is the current league. */
class PlayerProfileViewModel : ViewModel() {

    @Inject lateinit var datastore: DatastoreHelper

    init {
        App.instance.component.inject(this)
    }

    fun isChallengeMode(): Boolean = read(datastore.getCurrentLeagueId()).let { !it.isNullOrEmpty() && it == read(datastore.getCurrentChallengeFlow()).leagueId }
}
