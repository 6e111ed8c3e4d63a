/*
 * Holds an invitation code, checks it and accepts it through an invitations service built from the
 * app's Retrofit, and can save a joined league as the current one. setInvitationCode has to come
 * before loadInvitation or acceptInvitation, because both read the stored code when they are
 * called. Each request runs on the IO scheduler and reports back on the main looper through call.
 */
package com.jalnetix.bundesliga.modules.league.acceptinvite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.entities_responses.ValidateInvitationCodeResponse
import com.jalnetix.bundesliga.di.api.InvitationsApiService
import android.os.Handler
import android.os.Looper
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import retrofit2.Retrofit

enum class InvitationResult { ACCEPTED, REJECTED }

/** An invitation code checked with the server and, when the user accepts, confirmed; a refused code rejects it. */
class InvitationViewModel : ViewModel() {
    private val api = App.instance.component.get(Retrofit::class.java).create(InvitationsApiService::class.java)
    private var code: String? = null
    private val disposables = CompositeDisposable()
    val validationResult = MutableLiveData<ValidateInvitationCodeResponse>()
    val invitationResult = MutableLiveData<Pair<InvitationResult, LeagueData?>>()

    fun setInvitationCode(code: String?) {
        this.code = code
    }

    /**
     * A successful check only fills validationResult. If the check fails, the failure goes to
     * invitationResult as REJECTED, not to validationResult.
     */
    fun loadInvitation() = call(api.validateInvitationCode(code)) { validationResult.value = it }

    fun acceptInvitation() = call(api.acceptInvitationCode(code)) { invitationResult.value = InvitationResult.ACCEPTED to it.league }

    /** The league joined becomes the current one. */
    fun setLeagueId(leagueId: String?) {
        leagueId ?: return
        viewModelScope.launch { App.instance.component.datastoreHelper().saveCurrentLeagueId(leagueId) }
    }

    private fun <T : Any> call(single: Single<T>, onSuccess: (T) -> Unit) {
        // Schedulers.from posts each task to the main looper, so the callbacks can set LiveData
        // values directly. Any error of either request posts REJECTED with no league. Keeping the
        // subscription in disposables lets onCleared drop it.
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribe(onSuccess) { invitationResult.value = InvitationResult.REJECTED to null })
    }

    override fun onCleared() = disposables.clear()
}
