/*
 * Runs a login in the view model's scope and turns its result into one LoginStatus for the screen
 * to observe. Both login forms go through send. send shows the progress bar, awaits the repository
 * call and lets onLoggedIn store the session or pick the outcome. It then maps thrown errors to a
 * status and hides the bar. clientOutdatedInfo is set only alongside NEW_VERSION_AVAILABLE.
 */
package auth

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.LoginFacebookRequest
import api.request.LoginUserRequest
import api.response.LoginResponseV4
import app.util.parseMillisOrZero
import app.model.ChatToken
import com.google.gson.JsonObject
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.launch
import retrofit2.HttpException

enum class LoginStatus { AUTH_ERROR, CREATE_LEAGUE, START_MAIN, NEW_VERSION_AVAILABLE, SERVER_ERROR }

/**
 * Logs in through the user-section repository and keeps the login (tokens, user, e-mail and password) in the
 * datastore. A manager without a league goes on to create or join one; error code 5 means the app is outdated.
 */
class LoginViewModel : ViewModel() {
    private val repository = App.instance.component.userSectionRepository()
    private val datastore = App.instance.component.datastoreHelper()
    val progressBarLiveData = MutableLiveData<Boolean>()
    val loginStatusLiveData = MutableLiveData<LoginStatus>()
    var clientOutdatedInfo: String? = null
        private set
    /**
     * Read from the system resources, so these are the whole device's metrics in pixels, worked
     * out again on each read.
     */
    val displaySettings: Map<String, Any>
        get() = Resources.getSystem().displayMetrics.let { mapOf("density" to it.density, "width" to it.widthPixels, "height" to it.heightPixels) }

    fun login(email: String?, password: String?) {
        // Missing credentials fail at once, with no call sent and the progress bar untouched.
        if (email.isNullOrBlank() || password.isNullOrBlank()) {
            loginStatusLiveData.value = LoginStatus.AUTH_ERROR
            return
        }
        send(email, password, false) { repository.loginWithCredentials(LoginUserRequest(email, password)) }
    }

    fun loginWithFacebook(token: String, params: JsonObject?) =
        send(null, null, true) { repository.loginWithFacebook(LoginFacebookRequest(token, params)) }

    private fun send(email: String?, password: String?, facebook: Boolean, call: suspend () -> LoginResponseV4) {
        progressBarLiveData.value = true
        viewModelScope.launch {
            // The status is set after onLoggedIn has finished its datastore writes. A 401 means
            // wrong credentials; any other failure, including one thrown while saving, gives
            // SERVER_ERROR.
            loginStatusLiveData.value = try {
                onLoggedIn(call(), email, password, facebook)
            } catch (e: HttpException) {
                if (e.code() == 401) LoginStatus.AUTH_ERROR else LoginStatus.SERVER_ERROR
            } catch (e: Exception) {
                LoginStatus.SERVER_ERROR
            }
            // Hidden only after the status is posted, on every path, since every Exception is
            // caught above.
            progressBarLiveData.value = false
        }
    }

    private suspend fun onLoggedIn(response: LoginResponseV4, email: String?, password: String?, facebook: Boolean): LoginStatus {
        // Checked before the user, so an outdated app stores nothing.
        if (response.errorCode == 5) {
            clientOutdatedInfo = response.backgroundFileUrl
            return LoginStatus.NEW_VERSION_AVAILABLE
        }
        // A response with no user is a failed login and leaves the datastore as it was.
        val user = response.user ?: return LoginStatus.AUTH_ERROR
        datastore.saveIsLoggedInWithFacebook(facebook)
        datastore.saveIsUserLoggedIn(true)
        datastore.saveAppAuthToken(response.appToken)
        datastore.saveAppAuthTokenExpiry(response.appTokenExp.parseMillisOrZero())
        datastore.saveFirestoreChatTokenV4(ChatToken(response.chatToken ?: "", response.chatTokenExp ?: ""))
        // A Facebook login has no typed credentials, so the server's user supplies them.
        datastore.saveEmail(if (facebook) user.email else email)
        datastore.savePassword(if (facebook) user.password else password)
        datastore.saveUser(user)
        return if (response.leagues.isNullOrEmpty()) LoginStatus.CREATE_LEAGUE else LoginStatus.START_MAIN
    }
}
