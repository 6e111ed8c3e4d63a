/*
 * Drives the manage-users screen. loadLeague stores the league id, sets the title and the list,
 * then fetches the users; delete and unlock reuse that id, so loadLeague must run first. Rx
 * requests run on io, report on the main looper, and show the server error on any failure.
 */
package com.jalnetix.bundesliga.ui.manageUsers

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.LeagueUser
import com.jalnetix.bundesliga.di.api.LeagueApiService
import io.reactivex.Single
import android.os.Handler
import android.os.Looper
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import javax.inject.Inject

/** Loads a league's users and removes or unlocks them through the league service; edit mode toggles. */
class ManageUsersPresenter @Inject constructor() {
    private val api = App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java)
    private var view: ManageUsersView? = null
    private var leagueId: String? = null
    private var editing = false

    fun attachView(view: ManageUsersView) {
        this.view = view
    }

    private fun <T : Any> Single<T>.load(onLoaded: (T) -> Unit) {
        subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }).subscribe({ onLoaded(it) }, { view?.showServerError() })
    }

    fun loadLeague(league: LeagueData?) {
        league ?: return
        leagueId = league.leagueId
        // A league without a name gets an empty title.
        view?.setLeagueTitle(league.name ?: "")
        view?.setupRecyclerView()
        api.getLeagueUsers(league.leagueId).load { view?.setLeagueUsers(it.users) }
    }

    fun onEditClicked() {
        editing = !editing
        if (editing) view?.showCancelEdit() else view?.showEditMode()
    }

    fun onBackPressed() {
        view?.closeScreen()
    }

    fun deleteUser(user: LeagueUser) {
        // A successful removal does nothing here; the user list is not reloaded.
        api.removeManagerFromLeague(leagueId, user.leagueUserId).load { }
    }

    fun unlockUser(userId: String) {
        MainScope().launch {
            // A thrown error or a non-success response shows the server error; success changes
            // nothing on screen.
            if (runCatching { api.unlockManagerFromLeague(leagueId, userId).isSuccessful }.getOrDefault(false).not()) view?.showServerError()
        }
    }
}
