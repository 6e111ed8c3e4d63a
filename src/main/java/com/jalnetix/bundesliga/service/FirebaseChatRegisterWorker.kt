/*
 * Signs into Firebase with a chat token, then stores the push registration id under the user in
 * Firestore and marks the user online in each of their leagues. The constructor loads the user id,
 * token and league ids from the datastore on an IO coroutine. doWork waits for that load, then
 * chooses between refresh and login, and blocks on a CompletableDeferred that the asynchronous
 * callbacks complete. Refresh leads to login, login to the token save, and the save to the league
 * writes. The first value passed to complete becomes the job's result.
 */
package com.jalnetix.bundesliga.service

import app.util.CrashReporter
import app.util.Success
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import chat3.ChatRepository
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.model.ChatToken

class FirebaseChatRegisterWorker(
    private val context: Context,
    private val params: WorkerParameters
) : Worker(context, params) {

    companion object {
        /**
         * Upper bound for retryCount in the login error handler.
         */
        private const val MAX_RETRY = 3
    }

    @Inject
    lateinit var datastoreHelper: DatastoreHelper

    @Inject
    lateinit var tokenRepository: ChatRepository

    private var regId: String? = null
    private var userId: String? = null
    private var tokenInfo: ChatToken? = null
    private val leagueIds = arrayListOf<String>()
    private var retryCount = 0
    /**
     * Hands the outcome from the callback chains to doWork; complete keeps only the first value,
     * so later calls do not change the result.
     */
    private val workResult = CompletableDeferred<Result>()
    private val initJob: Job

    /**
     * Injection has to come before the launched coroutine reads datastoreHelper. The coroutine
     * fills userId, tokenInfo and leagueIds, and doWork waits for it before reading them.
     */
    init {
        App.instance.component.inject(this)

        initJob = CoroutineScope(Dispatchers.IO).launch {
            val v4 = datastoreHelper.userFlow.first()
            // A missing user becomes an empty id, which saveFcmToken treats as blank, ending in
            // success without any write.
            userId = v4?.userId ?: ""
            tokenInfo = datastoreHelper.firestoreChatTokenV4Flow.first()
            // A null league list leaves leagueIds unchanged.
            datastoreHelper.leagueIds.first()?.let { myLeagues ->
                leagueIds.clear()
                leagueIds.addAll(myLeagues)
            }
        }
    }

    /**
     * Writes {online: true} to the user's document in the league's users collection, falling back
     * to updating only the online field if the set fails; neither path touches workResult, so
     * these writes never change or delay the job result.
     */
    private fun subscribeLeague(leagueId: String) {
        with(mutableMapOf<String, Any>()) {
            this["online"] = true

            val currentUserId = userId
            // The user id names the document, so nothing is written without it.
            if (!currentUserId.isNullOrBlank()) {
                FirebaseFirestore.getInstance().collection("leagues/$leagueId/users")
                    .document(currentUserId)
                    .set(this)
                    .addOnFailureListener { exception ->
                        CrashReporter.recordError(exception)

                        FirebaseFirestore.getInstance().collection("leagues/$leagueId/users")
                            .document(currentUserId)
                            .update("online", true)
                            .addOnFailureListener {
                                CrashReporter.recordError(it)
                            }
                    }
            }
        }
    }

    private fun subscribeAllLeagues() {
        for (leagueId in leagueIds) {
            subscribeLeague(leagueId)
        }
    }

    // After succesfull signing into firebase, we come back here.
    // Persist the token with user id
    // if user id exists in the collection. If not, it will add.
    private fun saveFcmToken(regId: String?) {
        if (!userId.isNullOrBlank()) {
            FirebaseFirestore.getInstance().collection("fcmTokens").document(userId!!)
                .update("tokens", FieldValue.arrayUnion(regId))
                .addOnFailureListener {
                    // try to launch set method without merge
                    CrashReporter.recordError(it)
                    // The update fails when no document exists for the user, so this path creates
                    // it with only this token, for example tokens = [regId].
                    mutableMapOf<String, Any>()
                        .apply {
                            this["tokens"] = listOf(regId)
                        }
                        .let { tokenJSON ->
                            FirebaseFirestore.getInstance().collection("fcmTokens")
                                .document(userId!!)
                                .set(tokenJSON)
                                .addOnFailureListener {
                                    CrashReporter.recordError(it)
                                    // Only a failed set asks for a retry; the league writes are
                                    // skipped in that case.
                                    workResult.complete(Result.retry())
                                }
                                .addOnSuccessListener {
                                    subscribeAllLeagues()
                                    workResult.complete(Result.success())
                                }
                        }
                }.addOnSuccessListener {
                    // The league writes are started but not awaited before success is reported.
                    subscribeAllLeagues()
                    workResult.complete(Result.success())
                }
        } else {
            // With no user id there is nothing to store, so the job succeeds.
            workResult.complete(Result.success())
        }
    }

    private fun loginWithToken() {
        CoroutineScope(Dispatchers.IO).launch {
            // Reads the stored token if none is held yet.
            if (tokenInfo == null) {
                tokenInfo = datastoreHelper.firestoreChatTokenV4Flow.first()
            }
            // A valid login goes on to saveFcmToken; any error is recorded and the job asks for a
            // retry.
            tokenInfo?.token?.let {
                tokenRepository.loginWithToken(
                    token = it,
                    onLoginWithValidTokenSuccess = { saveFcmToken(regId) },
                    onError = {
                        if (it is FirebaseAuthInvalidCredentialsException &&
                            retryCount < MAX_RETRY
                        ) {
                            retryCount++
                        }
                        CrashReporter.recordError(it)
                        workResult.complete(Result.retry())
                    }
                )
            }
            // With no token there is nothing to sign into, and the job ends in success.
            if (tokenInfo?.token == null) workResult.complete(Result.success())
        }
    }

    /**
     * Fetches a new token from the repository; on Success it sets it in memory and in the
     * datastore before logging in, otherwise the job asks for a retry.
     */
    private fun refreshChatToken() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = tokenRepository.refreshChatToken()
            if (result is Success) {
                val fbToken = result.data
                CoroutineScope(Dispatchers.IO).launch {
                    tokenInfo = ChatToken(fbToken.token, fbToken.tokenExpiry)
                    datastoreHelper.saveFirestoreChatTokenV4(
                        ChatToken(
                            fbToken.token,
                            fbToken.tokenExpiry
                        )
                    )
                    // Runs after tokenInfo is set, so loginWithToken skips its datastore read and
                    // uses the fresh token.
                    loginWithToken()
                }
            } else {
                workResult.complete(Result.retry())
            }
        }
    }

    override fun doWork(): Result {
        // Blocks the worker thread until the init coroutine has filled userId, tokenInfo and
        // leagueIds.
        runBlocking { initJob.join() }
        regId = inputData.getString("reg_id")
        // A null tokenInfo takes the login path, which reads the stored token itself.
        if (tokenInfo?.isExpired() == true) {
            // An expired token is refreshed first, and the refresh then calls loginWithToken
            // itself.
            refreshChatToken()
        } else {
            loginWithToken()
        }

        // The result waits for the login and the FCM token write to finish.
        return runBlocking { workResult.await() }
    }
}
