/*
 * Loads a club's live matchday players and the club's place in the live club ranking of the stored
 * competition, and plays live point events into the attached view. Requests run on the io
 * scheduler and deliver on the main looper. Every subscription goes into one CompositeDisposable,
 * which onPause clears and loadData fills again. attachView and loadTeam must come before
 * loadData, which does nothing without a team id. onEvent only acts on players from the last
 * loaded list and keeps the club's points running.
 */
package com.jalnetix.bundesliga.ui.livematch2.activities.teamList

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.events.LiveEvent
import app.events.event
import app.events.playerId
import app.events.points
import com.jalnetix.bundesliga.di.api.LiveMatchDayApiService
import helpers.ImageUrls
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import live.LivePlayer
import preferences.Preferences
import retrofit2.Retrofit
import javax.inject.Inject

/** A club's players of the live matchday with their points, and the club's place in the live club ranking of the competition open. */
class TeamPlayersPresenter @Inject constructor(retrofit: Retrofit, private val preferences: Preferences) {
    private val api = retrofit.create(LiveMatchDayApiService::class.java)
    private val disposables = CompositeDisposable()
    private var view: TeamPlayersView? = null
    private var teamId: String? = null
    private var players: List<LivePlayer> = emptyList()
    /**
     * Set from the ranking, then raised by each live event.
     */
    private var teamPoints = 0

    /**
     * Posts results through a main-looper Handler; a failure is only logged, so the view keeps
     * what it showed before.
     */
    private fun <T : Any> Single<T>.onMain(onSuccess: (T) -> Unit) = disposables.add(
        subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }).subscribe(onSuccess) { Log.w("TeamPlayersPresenter", "Request failed", it) })

    fun attachView(view: TeamPlayersView) { this.view = view }

    fun loadTeam(teamId: String?) {
        this.teamId = teamId
        view?.setTeamImage(ImageUrls.teamImageUrl(teamId))
    }

    fun loadData() {
        val teamId = teamId ?: return
        api.getTeamPlayers(teamId).onMain {
            players = it.players.orEmpty()
            view?.setPlayers(players)
        }
        api.getTeamRanking(preferences.competitionId).onMain { ranking ->
            val index = ranking.teams.orEmpty().indexOfFirst { it.teamId == teamId }
            // If the club is not in the ranking, its name, rank and points stay as they were.
            if (index < 0) return@onMain
            val team = ranking.teams[index]
            teamPoints = team.pointsMatchDay
            view?.setTeamName(team.teamName)
            // The rank is one-based: index 0 shows as 1.
            view?.setRankText(index + 1)
            view?.setPointsText(teamPoints)
        }
    }

    fun onRefresh() = loadData()

    /**
     * clear disposes pending requests but leaves the container usable, so a later loadData can
     * subscribe again.
     */
    fun onPause() = disposables.clear()

    /** Loads start again through [loadData]. */
    fun onResume() {}

    fun onPlayerSelected(livePlayer: LivePlayer?) {
        view?.openPlayerPoints(null, livePlayer, null)
    }

    /** A player's points add to his total and to the club's matchday points. */
    fun onEvent(event: LiveEvent) {
        // Events for players outside the loaded list are dropped, and ids are compared as strings.
        val player = players.firstOrNull { it.playerId.toString() == event.playerId } ?: return
        val view = view ?: return
        view.setPointsBeforeUpdate(player.playerId, player.totalPointsScored)
        view.setTotalPointsScores(player.playerId, player.totalPointsScored + event.points)
        view.enableAnimation(player.playerId)
        view.updatePlayerStats(player.playerId, event.event)
        // The view gets the old and new club totals before the field changes: with 40 points and
        // an event worth 3, it shows 40 to 43 and teamPoints becomes 43.
        view.setPointsTotals(teamPoints, teamPoints + event.points)
        teamPoints += event.points
        view.notifyListChanged()
        view.scrollToPosition(player.playerId)
    }
}
