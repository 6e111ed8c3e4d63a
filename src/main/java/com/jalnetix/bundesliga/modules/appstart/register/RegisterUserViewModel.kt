/*
 * Runs sign-up and Facebook login as suspend calls, turns each answer into a RegisterEvent and
 * stores the login in the datastore on success. Both calls go through send, which shows the
 * progress bar and remembers the call for retry. It sends navigation events to uiEvents and all
 * others to errorEvents. The error code is checked before anything is saved, so a refused call
 * stores nothing.
 */
package com.jalnetix.bundesliga.modules.appstart.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.LoginFacebookRequest
import api.request.RegisterUserV4Request
import api.response.UserV4
import app.util.parseMillisOrZero
import app.model.ChatToken
import com.facebook.AccessToken
import com.google.gson.JsonObject
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.launch

/**
 * The first three values lead on in the app; send routes every other value to errorEvents.
 */
enum class RegisterEvent {
    REGISTER_SUCCESS, CREATE_LEAGUE, ACTION_START_MAIN_NAVIGATION, NEW_VERSION_AVAILABLE,
    ERROR_CODE_USERNAME_TAKEN, ERROR_CODE_EMAIL_TAKEN, USER_NOT_LOGGED_IN, AUTH_ERROR
}

/**
 * Signs a manager up (or in with Facebook) through the user-section repository and keeps the login in the datastore.
 * The server's error codes: 5 app outdated, 2000 e-mail taken, 2070 name taken. A failed call can be sent again.
 */
class RegisterUserViewModel : ViewModel() {
    private val repository = App.instance.component.userSectionRepository()
    private val datastore = App.instance.component.datastoreHelper()
    private val uiEvents = MutableLiveData<RegisterEvent?>()
    private val errorEvents = MutableLiveData<RegisterEvent>()
    /**
     * The last call made through send, run again as a whole by retry.
     */
    private var lastCall: (() -> Unit)? = null
    val progressBarLiveData = MutableLiveData(false)
    /**
     * Set from the response's backgroundFileUrl when the server answers error code 5.
     */
    var clientVersion: String? = null
        private set

    /** Set when the user taps the Facebook button here: the Facebook answer then signs in. */
    var isRegistrationMode = false
        private set

    fun uiEvents(): LiveData<RegisterEvent?> = uiEvents
    fun errorEvents(): LiveData<RegisterEvent> = errorEvents

    fun onScreenStarted() {
        // Starting the screen clears the flag; setFacebookLoginPending sets it again.
        isRegistrationMode = false
    }

    fun setFacebookLoginPending(pending: Boolean) {
        isRegistrationMode = pending
    }

    fun storeFacebookToken(token: AccessToken?) {
        viewModelScope.launch { datastore.saveFacebookToken(token?.token) }
    }

    fun retry() {
        // Does nothing before the first call.
        lastCall?.invoke()
    }

    fun register(email: String?, username: String?, password: String?, newsletter: Boolean, params: JsonObject?) = send {
        val response = repository.registerAccount(RegisterUserV4Request(username, email, password, null, newsletter, newsletter, params))
        // On an error code nothing is saved and the error event is returned; otherwise the login
        // is stored with the Facebook flag false.
        errorEvent(response.errorCode, response.backgroundFileUrl) ?: run {
            save(response.appToken, response.appTokenExp, response.chatToken, response.chatTokenExp, response.user, email, password, false)
            RegisterEvent.REGISTER_SUCCESS
        }
    }

    fun loginWithFacebookToken(token: String, params: JsonObject?) = send {
        val response = repository.loginWithFacebook(LoginFacebookRequest(token, params))
        // With no error code but no user, the answer counts as USER_NOT_LOGGED_IN. With a user, an
        // empty or missing league list leads to CREATE_LEAGUE.
        errorEvent(response.errorCode, response.backgroundFileUrl) ?: response.user?.let { user ->
            save(response.appToken, response.appTokenExp, response.chatToken, response.chatTokenExp, user, user.email, user.password, true)
            if (response.leagues.isNullOrEmpty()) RegisterEvent.CREATE_LEAGUE else RegisterEvent.ACTION_START_MAIN_NAVIGATION
        } ?: RegisterEvent.USER_NOT_LOGGED_IN
    }

    private fun send(call: suspend () -> RegisterEvent) {
        // Wrapping the call in send again means a retry also records itself, so retry can be
        // repeated.
        lastCall = { send(call) }
        progressBarLiveData.value = true
        viewModelScope.launch {
            // Any exception from the call, from the network or the datastore alike, becomes
            // AUTH_ERROR.
            val event = try { call() } catch (e: Exception) { RegisterEvent.AUTH_ERROR }
            progressBarLiveData.value = false
            if (event == RegisterEvent.REGISTER_SUCCESS || event == RegisterEvent.CREATE_LEAGUE ||
                event == RegisterEvent.ACTION_START_MAIN_NAVIGATION) uiEvents.value = event else errorEvents.value = event
        }
    }

    private fun errorEvent(errorCode: Int?, backgroundFileUrl: String?) = when (errorCode) {
        // Both a missing code and 0 mean success; any code the class comment does not list becomes
        // AUTH_ERROR.
        null, 0 -> null
        5 -> RegisterEvent.NEW_VERSION_AVAILABLE.also { clientVersion = backgroundFileUrl }
        2000 -> RegisterEvent.ERROR_CODE_EMAIL_TAKEN
        2070 -> RegisterEvent.ERROR_CODE_USERNAME_TAKEN
        else -> RegisterEvent.AUTH_ERROR
    }

    private suspend fun save(appToken: String?, appTokenExp: String?, chatToken: String?, chatTokenExp: String?,
                             user: UserV4, email: String?, password: String?, facebook: Boolean) {
        datastore.saveIsLoggedInWithFacebook(facebook)
        datastore.saveIsUserLoggedIn(true)
        datastore.saveAppAuthToken(appToken)
        datastore.saveAppAuthTokenExpiry(appTokenExp.parseMillisOrZero())
        // Missing chat token parts are stored as empty strings rather than null.
        datastore.saveFirestoreChatTokenV4(ChatToken(chatToken ?: "", chatTokenExp ?: ""))
        datastore.saveEmail(email)
        datastore.savePassword(password)
        datastore.saveUser(user)
    }
}
