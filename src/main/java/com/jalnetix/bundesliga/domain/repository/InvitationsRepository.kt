/*
 * Confirms a league invitation code with RxJava and hands the answer to the caller's observer.
 */
package com.jalnetix.bundesliga.domain.repository

import android.os.Handler
import android.os.Looper
import com.jalnetix.bundesliga.data.model.entities_responses.ConfirmInvitationResponse
import com.jalnetix.bundesliga.di.api.InvitationsApiService
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import javax.inject.Inject

/** League invitations of the older screens, sent through the game's invitations service. */
class InvitationsRepository @Inject constructor(private val retrofit: Retrofit) {
    fun confirmInvitation(code: String?, observer: DisposableSingleObserver<ConfirmInvitationResponse>) {
        // The service is created on each call. The request runs on the io scheduler, and the
        // result is posted to the main looper. The caller's observer owns the subscription and
        // must dispose it.
        retrofit.create(InvitationsApiService::class.java).acceptInvitationCode(code).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }).subscribe(observer)
    }
}
