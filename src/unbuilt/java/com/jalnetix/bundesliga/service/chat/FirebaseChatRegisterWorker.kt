/*
 * Registers the device for chat. It signs in to Firebase Auth with the stored custom chat token,
 * fetching a new token first when the stored one has expired. It then adds the reg_id from the
 * work input to the user's fcmTokens document and marks the user online in each league from the
 * local database. Each Firestore write has one fallback write in the companion object, which logs
 * the first error. Sign-in and writes are chained Task callbacks, so they can still be running
 * after doWork has returned success.
 */
package com.jalnetix.bundesliga.service.chat

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.LeagueData
import app.util.ErrorLogger
import util.StringUtils
import g9.UserRepository
import t9.AppDatabase
import z9.AppPreferences
import java.io.IOException
import javax.inject.Inject

class FirebaseChatRegisterWorker(private val context: Context, private val workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var userRepo: UserRepository
    @Inject
    lateinit var database: AppDatabase
    @Inject
    lateinit var prefs: AppPreferences

    // Injection has to run before the property initializers below read prefs and database.
    init {
        App.instance.component.inject(this)
    }

    /**
     * These values are read once, when the worker is constructed; later changes in prefs or the
     * database are not seen by this instance, except the chat token re-read after a refresh.
     */
    private val userId = prefs.currentUser().userId
    private var token = prefs.chatToken()
    private val leagues = database.leagues()
    /**
     * Filled from the work input in doWork before sign-in starts, so the success listener in
     * signInWithChatToken can pass it on to saveToken.
     */
    private var regId: String? = null

    /**
     * A null leagues list writes nothing; otherwise there is one Firestore write per league, each
     * with its own fallback.
     */
    private fun setOnlineInAllLeagues() {
        leagues?.forEach {
            setOnlineInLeague(it)
        }
    }

    /**
     * With no stored token the elvis return ends the call before any sign-in, so no token is saved
     * and no league is marked online.
     */
    private fun signInWithChatToken() {
        FirebaseAuth.getInstance(FirebaseApp.getInstance())
            .signInWithCustomToken(token?.token ?: return)
            .addOnSuccessListener {
                saveToken(regId)
            }
            .addOnFailureListener {
                logAuthFailure(it)
            }
    }

    /**
     * Blocks the worker thread on the request; a failed response or an empty body ends the chain
     * with no sign-in at all.
     */
    private fun refreshChatToken() {
        val response = userRepo.fetchChatToken().execute()
        if (response.isSuccessful) {
            val tokenResponse = response.body()
            if (tokenResponse != null) {
                prefs.saveChatToken(tokenResponse.token, tokenResponse.expire)
                token = prefs.chatToken()

                signInWithChatToken()
            }
        }
    }

    @Throws(IOException::class)
    override fun doWork(): ListenableWorker.Result {
        regId = workerParams.inputData.getString("reg_id")

        // A null token makes this comparison false, so control goes to signInWithChatToken, which
        // then returns at once.
        if (token?.isExpired == true) {
            refreshChatToken()
        } else {
            signInWithChatToken()
        }

        return ListenableWorker.Result.success()
    }

    /**
     * arrayUnion leaves the array unchanged when regId is already in it, so repeated runs with the
     * same id add no duplicate.
     */
    private fun saveToken(regId: String?) {
        if (!StringUtils.isEmpty(userId)) {
            // Adds the token to the existing document; creating it is the failure fallback
            FirebaseFirestore.getInstance().collection("fcmTokens")
                .document(userId!!)
                .update("tokens", FieldValue.arrayUnion(regId))
                .addOnFailureListener { retryTokenSave(regId, this, it) }
                .addOnSuccessListener { setOnlineInAllLeagues() }
        }
    }

    /**
     * set without merge replaces the whole member document with just online = true; the fallback
     * uses update, which keeps other fields.
     */
    private fun setOnlineInLeague(leagueData: LeagueData) {
        val data = LinkedHashMap<String, Any>()
        data["online"] = true
        if (!StringUtils.isEmpty(userId)) {
            FirebaseFirestore.getInstance().collection("leagues/${leagueData.leagueId}/users")
                .document(userId!!)
                .set(data)
                .addOnFailureListener { retryOnlineInLeague(leagueData, this, it) }
        }
    }

    companion object {
        private fun logAuthFailure(exception: Exception) {
            ErrorLogger.log(exception)
        }

        /**
         * Writes the document with set, so its tokens array becomes a single entry holding this
         * reg_id and any earlier tokens are dropped.
         */
        private fun retryTokenSave(token: String?, worker: FirebaseChatRegisterWorker, exception: Exception) {
            ErrorLogger.log(exception)
            val tokens = listOf(token)
            val data = LinkedHashMap<String, Any>()
            data["tokens"] = tokens

            FirebaseFirestore.getInstance().collection("fcmTokens")
                .document(worker.userId!!)
                .set(data)
                .addOnFailureListener { logRetryFailure(it) }
                .addOnSuccessListener { worker.setOnlineInAllLeagues() }
        }

        private fun logRetryFailure(exception: Exception) {
            ErrorLogger.log(exception)
        }

        private fun retryOnlineInLeague(data: LeagueData, worker: FirebaseChatRegisterWorker, exception: Exception) {
            ErrorLogger.log(exception)
            FirebaseFirestore.getInstance().collection("leagues/${data.leagueId}/users")
                .document(worker.userId!!)
                .update("online", true)
                .addOnFailureListener { logOnlineFailure(it) }
        }

        private fun logOnlineFailure(exception: Exception) {
            ErrorLogger.log(exception)
        }
    }
}
