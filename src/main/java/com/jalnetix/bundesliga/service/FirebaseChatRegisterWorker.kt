package com.jalnetix.bundesliga.service

import app.activity2.CrashReporter
import app.activity2.Success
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.model.ChatToken

class FirebaseChatRegisterWorker(
    private val context: Context,
    private val params: WorkerParameters
) : Worker(context, params) {

    companion object {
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
     * Injection has to come before the launched coroutine reads datastoreHelper. The coroutine
     * fills userId, tokenInfo and leagueIds on its own, so doWork may still see them unset.
     */
    init {
        App.instance.component.inject(this)

        CoroutineScope(Dispatchers.IO).launch {
            val v4 = datastoreHelper.userFlow.first()
            // A missing user becomes an empty id, and the Firestore writes below skip any blank
            // id.
            userId = v4?.userId ?: ""
            tokenInfo = datastoreHelper.firestoreChatTokenV4Flow.first()
            // A null league list leaves the current list unchanged.
            datastoreHelper.leagueIds.first()?.let { myLeagues ->
                leagueIds.clear()
                leagueIds.addAll(myLeagues)
            }
        }
    }

    private fun subscribeLeague(leagueId: String) {
        with(mutableMapOf<String, Any>()) {
            this["online"] = true

            val currentUserId = userId
            if (!currentUserId.isNullOrBlank()) {
                FirebaseFirestore.getInstance().collection("leagues/$leagueId/users")
                    .document(currentUserId)
                    .set(this)
                    .addOnFailureListener { exception ->
                        CrashReporter.recordError(exception)

                        // If set fails, fall back to updating only the online field of the
                        // existing document.
                        FirebaseFirestore.getInstance().collection("leagues/$leagueId/users")
                            .document(currentUserId)
                            .update("online", true)
                            .addOnFailureListener {
                                CrashReporter.recordError(exception)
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
            // arrayUnion adds regId only if it is not already in the array. If update fails, for
            // example because no document exists yet, set creates one with a single-token list.
            FirebaseFirestore.getInstance().collection("fcmTokens").document(userId!!)
                .update("tokens", FieldValue.arrayUnion(regId))
                .addOnFailureListener {
                    // try to launch set method without merge
                    CrashReporter.recordError(it)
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
                                }
                                .addOnSuccessListener {
                                    // Leagues are subscribed only after one of the token writes
                                    // succeeds.
                                    subscribeAllLeagues()
                                }
                        }
                }.addOnSuccessListener {
                    subscribeAllLeagues()
                }
        }
    }

    private fun loginWithToken() {
        CoroutineScope(Dispatchers.IO).launch {
            // init may not have finished loading the stored token yet.
            if (tokenInfo == null) {
                tokenInfo = datastoreHelper.firestoreChatTokenV4Flow.first()
            }
            // Without a token, no login happens and no FCM token is saved.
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
                    }
                )
            }
        }
    }

    private fun refreshChatToken() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = tokenRepository.refreshChatToken()
            if (result is Success) {
                val fbToken = result.data
                CoroutineScope(Dispatchers.IO).launch {
                    datastoreHelper.saveFirestoreChatTokenV4(
                        ChatToken(
                            fbToken.token,
                            fbToken.tokenExpiry
                        )
                    )
                    loginWithToken()
                }
            }
        }
    }

    override fun doWork(): Result {
        regId = inputData.getString("reg_id")
        // A null tokenInfo, meaning it has not loaded yet, takes the login path, which reads the
        // stored token itself.
        if (tokenInfo?.isExpired() == true) {
            refreshChatToken()
        } else {
            loginWithToken()
        }

        // The result never reflects the login or the Firestore writes. Those run on their own
        // coroutines after this returns.
        return Result.success()
    }
}
