/*
 * Runs email/password and Facebook sign-in for a login screen: each start method sets loading,
 * calls the repository in viewModelScope and puts the response into userData. saveData acts only
 * once userData holds a response; it writes tokens and the user to the data store and then
 * publishes an AuthResult on loginResult. facebookLogin is set by whichever start method ran last
 * and decides both which credentials are stored and which success result is reported. Failures
 * clear loading and are logged.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.LoginFacebookRequest
import api.request.LoginUserRequest
import api.response.LoginResponseV4
import app.util.CrashReporter
import app.util.parseMillisOrZero
import app.util.showToast
import app.util.takeDatePart
import app.enums.AuthResult
import app.model.ChatToken
import com.google.gson.JsonObject
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.launch
import retrofit2.HttpException
import usersection.UserSectionRepository

class LoginV4ViewModel(
    private val userSectionRepository: UserSectionRepository,
    private val dataStore: DatastoreHelper
) : ViewModel() {

    var pendingEmail: String? = null
    var pendingPassword: String? = null

    /**
     * Sent with the token in the Facebook request and may be null.
     */
    var facebookProfile: JsonObject? = null

    var facebookLogin = false

    /**
     * Only set when a saved response carries errorCode 5.
     */
    var backgroundFileUrl: String? = null

    val loginResult = MutableLiveData<AuthResult>()
    val loading = MutableLiveData<Boolean>(false)
    val userData = MutableLiveData<LoginResponseV4>()

    init {
        App.instance.component.inject(this)
    }

    //Shared Logic
    private fun handleError(t: Throwable) {
        loading.value = false
        CrashReporter.logException(t)
    }

    fun saveData(email: String, password: String) {
        loading.value = false
        // With no response held, saveData only clears loading.
        userData.value?.let { response ->
            viewModelScope.launch {
                dataStore.saveIsLoggedInWithFacebook(facebookLogin)
                dataStore.saveIsUserLoggedIn(true)
                dataStore.saveAppAuthToken(response.appToken)
                dataStore.saveAppAuthTokenExpiry(response.appTokenExp.parseMillisOrZero())
                // Missing chat token fields are stored as empty strings.
                dataStore.saveFirestoreChatTokenV4(ChatToken(response.chatToken ?: "", response.chatTokenExp ?: ""))

                response.user?.let { user ->
                    user.birthday = user.birthday.takeDatePart()
                    user.isNewUser = (response.isNewUser == true)
                    // For Facebook logins the stored email and password come from the returned
                    // user, and the arguments are ignored.
                    dataStore.saveEmail(if (facebookLogin) user.email else email)
                    dataStore.savePassword(if (facebookLogin) user.password else password)
                    dataStore.saveUser(user)
                }

                // loginResult is set only after the save calls above return in this coroutine, and
                // errorCode 5 wins over any success result.
                when (response.errorCode) {
                    5 -> {
                        // Yeni versiyon var
                        backgroundFileUrl = response.backgroundFileUrl
                        loginResult.value = AuthResult.NEW_VERSION_AVAILABLE
                    }
                    else -> {
                        if (facebookLogin) {
                            loginResult.value = if (response.isNewlyRegistered == true)
                                AuthResult.FACEBOOK_REGISTER_SUCCESS
                            else
                                AuthResult.FACEBOOK_LOGIN_SUCCESS
                        } else {
                            loginResult.value = AuthResult.EMAIL_LOGIN_SUCCESS
                        }
                    }
                }
            }
        }
    }

    // ========== FACEBOOK isteği ==========
    fun startFacebookLogin(token: String) {
        if (token.isBlank()) return

        loading.value = true
        facebookLogin = true

        // Saving the token runs in its own coroutine, so it is not ordered with the login request
        // below.
        viewModelScope.launch {
            dataStore.saveFacebookToken(token)
        }
        viewModelScope.launch {
            try {
                userData.value = userSectionRepository.loginWithFacebook(LoginFacebookRequest(token, facebookProfile))
            } catch (e: Throwable) {
                // Unlike startLogin, a Facebook failure also shows the exception message as a
                // toast.
                loading.value = false
                showToast(e.message)
                CrashReporter.logException(e)
            }
        }
    }

    // ========== EMAIL + PASSWORD login ==========
    fun startLogin(email: String, password: String) {
        // Reset before the blank check, so even a rejected attempt makes a later saveData store in
        // email mode.
        facebookLogin = false

        if (email.isBlank() || password.isBlank()) return

        loading.value = true

        viewModelScope.launch {
            try {
                userData.value = userSectionRepository.loginWithCredentials(LoginUserRequest(email, password))
            } catch (e: HttpException) {
                // A 401 becomes a response with the status code, the message and no user, so
                // userData observers still get it; other HTTP errors are only logged.
                if (e.code() == 401) {
                    userData.value = LoginResponseV4(e.code(), e.message(), user = null, backgroundFileUrl = null)
                }
                handleError(e)
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }
}
