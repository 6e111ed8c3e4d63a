package com.jalnetix.bundesliga.modules.main.challenge.table.details.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.challenge.lineup.ChallengeSectionRepository
import app.model.ChallengeManager
import app.model.TeamCenterPlayer
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

/** A manager's place, points and team value in a challenge. */
class ManagerSquadData(val manager: ChallengeManager?, val placement: Int, val points: Int, val teamValue: Long?)

/**
 * A manager's standing and lineup in the challenge open; with a matchday set, the points are that matchday's.
 * Without a challenge open nothing loads, and the manager's profile is what the screen can share.
 */
class ManagerSquadViewModel : ViewModel() {
    @Inject
    lateinit var repository: ChallengeSectionRepository
    @Inject
    lateinit var datastore: DatastoreHelper

    val managerData = MutableLiveData<ManagerSquadData?>()
    val squadData = MutableLiveData<List<TeamCenterPlayer>>()
    var isTeamValue = false
        private set
    var profileId: String? = null
        private set
    private var matchDay = 0
    private var challengeId: String? = null
    val isChallengeMode get() = challengeId != null

    init {
        App.instance.component.inject(this)
    }

    fun setMatchDay(day: Int) {
        matchDay = day
    }

    fun setUser(userId: String?) {
        profileId = userId
    }

    fun setTeamValue(teamValue: Boolean) {
        isTeamValue = teamValue
    }

    fun load() {
        val managerId = profileId ?: return
        viewModelScope.launch {
            challengeId = datastore.getCurrentChallengeFlow().first().challengeId?.takeIf { it.isNotEmpty() }
            val profile = (repository.getChallengeManagerProfile(challengeId ?: return@launch, managerId) as? Success)?.data
                ?: return@launch
            val points = profile.matchDays?.firstOrNull { it.day == matchDay }?.points ?: profile.points?.toInt() ?: 0
            managerData.value = ManagerSquadData(profile.challengeManager, profile.placement?.toInt() ?: 0, points, null)
            squadData.value = profile.lineUpPlayers.orEmpty()
        }
    }
}
