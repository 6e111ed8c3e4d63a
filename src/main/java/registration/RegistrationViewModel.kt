/*
 * Handles account registration and sign-in for the UI. Email sign-up, Facebook sign-in and
 * automatic re-login from stored credentials each call a UserSectionRepository method inside
 * viewModelScope and report results through LiveData fields. Email registration takes two steps:
 * registerUser posts the raw response to emailRegistrationResult, and saveRegistrationData later
 * reads that value, checks its error code and writes tokens, user and credentials to
 * DatastoreHelper. Facebook sign-in checks, persists and posts its outcome in a single coroutine.
 * Non-zero body error codes from both flows go through one mapper into registrationState.
 */
package registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CrashReporter
import app.util.intOrZero
import app.util.parseMillisOrZero
import app.util.takeDatePart
import app.enums.AuthResult
import app.model.ChatToken
import app.model.LeagueDataV4
import api.request.LoginFacebookRequest
import api.request.LoginUserRequest
import api.request.RegisterUserV4Request
import api.response.LoginResponseV4
import api.response.RegisterUserV4Response
import com.facebook.AccessToken
import com.google.gson.JsonObject
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.HttpException
import usersection.UserSectionRepository

class RegistrationViewModel(
    private val userSectionRepository: UserSectionRepository,
    private val dataStore: DatastoreHelper,
) : ViewModel() {
    /**
     * Set to true by registerUserWithFacebook and stored after a successful Facebook response;
     * nothing in this class sets it back to false.
     */
    var isFacebookLogin = false
    /**
     * Sent as referralToken in registerUser; the account name comes from the name parameter
     * instead.
     */
    var userName : String? = null
    var userEmail : String? = null
    var termsAccepted = false
    /**
     * Passed unchanged, including null, as the referral parameters of both the email and the
     * Facebook request.
     */
    var registrationPayload : JsonObject? = null
    var sessionToken: String? = null
        private set
    val facebookLoginResult = MutableLiveData<LoginResponseV4>()
    val emailRegistrationResult = MutableLiveData<RegisterUserV4Response>()
    val authState = MutableLiveData<AuthResult>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Kept from registerUser because saveRegistrationData stores this value rather than any
     * password from the response.
     */
    var password = ""
        private set
    val registrationState = MutableLiveData<AuthResult>()
    init {
        App.instance.component.inject(this)
    }

    /**
     * Leaves registrationState untouched, so a caller that wants a visible error must set it
     * first, as the HttpException branch does.
     */
    private fun onRegistrationFailure(t: Throwable) {
        loading.value = false
        CrashReporter.report(t)
    }

    // Maps a server error code to the state shown to the user
    private fun postRegistrationError(errorCode: Int) {
        // For example, 2070 gives ERROR_CODE_USERNAME_TAKEN, while an unlisted code such as 1
        // gives SERVER_ERROR; callers filter out 0 before calling.
        val state = when (errorCode) {
            5 -> AuthResult.NEW_VERSION_AVAILABLE
            2000 -> AuthResult.ERROR_CODE_EMAIL_TAKEN
            2070 -> AuthResult.ERROR_CODE_USERNAME_TAKEN
            else -> AuthResult.SERVER_ERROR
        }
        registrationState.value = state
    }

    fun setUserLoggedIn(){
        viewModelScope.launch {
            dataStore.saveIsUserLoggedIn(true)
        }
    }


    fun storeFacebookToken(token: AccessToken?){
        viewModelScope.launch {
            // A null AccessToken passes a null token string to the store.
            dataStore.saveFacebookToken(token?.token)
        }
    }


    fun registerUser(name: String, email: String, password: String, termsAccepted: Boolean) {
        // Set on the calling thread before the coroutine starts, so the indicator appears before
        // the request is sent.
        loading.value = true
        this.password = password
        viewModelScope.launch {
            try {
                // The response is posted even when its body carries a non-zero errorCode;
                // saveRegistrationData performs that check.
                emailRegistrationResult.value = userSectionRepository.registerAccount(
                    RegisterUserV4Request(
                        userName = name,
                        email = email,
                        password = password,
                        referralToken = userName,
                        receiveKickbaseEmails = termsAccepted,
                        receivePartnerEmails = termsAccepted,
                        referralParameters = registrationPayload
                    )
                )
            } catch (e: HttpException) {
                // A taken e-mail is answered with 409 Conflict; any other status is a server error.
                registrationState.value =
                    if (e.code() == 409) AuthResult.ERROR_CODE_EMAIL_TAKEN else AuthResult.SERVER_ERROR
                onRegistrationFailure(e)
            } catch (e: Throwable) {
                // Failures other than HTTP errors, such as network errors, only hide the indicator
                // and leave registrationState unchanged.
                onRegistrationFailure(e)
            }
        }
    }


    fun registerUserWithFacebook(accessToken: String) {
        // Set before the request so the flag saved after success is true.
        isFacebookLogin = true
        viewModelScope.launch {
            try {
               val response = userSectionRepository.loginWithFacebook(
                    LoginFacebookRequest(facebookToken = accessToken,
                    refParams = registrationPayload))
                val errorCode = response.errorCode.intOrZero()
                // A code that intOrZero reads as 0 means success; any other code is mapped and
                // nothing is stored.
                if(errorCode != 0){
                    postRegistrationError(errorCode)
                    return@launch
                }
                dataStore.saveIsLoggedInWithFacebook(isFacebookLogin)
                dataStore.saveFacebookToken(accessToken)
                dataStore.saveAppAuthToken(response.appToken)
                dataStore.saveAppAuthTokenExpiry(tokenExpiry = response.appTokenExp.parseMillisOrZero())
                // The birthday is trimmed with takeDatePart before the user is saved, and each
                // user-based save is skipped when user is null.
                response.user?.birthday = response.user?.birthday.takeDatePart()
                response.user?.let{dataStore.saveUser(it)}
                response.user?.let { dataStore.saveEmail(it.email) }
                response.user?.let { dataStore.savePassword(it.password) }
                response.user?.let { dataStore.saveIsUserLoggedIn(true) }
                // This holds an AuthResult, not a league. For example, isNewlyRegistered null with
                // two leagues saves the first league's id and yields FACEBOOK_LOGIN_SUCCESS.
                val selectedLeague =
                    if(response.leagues.isNullOrEmpty()) {
                        if(response.isNewlyRegistered == true){
                            AuthResult.FACEBOOK_REGISTER_SUCCESS
                            }else{
                                AuthResult.FACEBOOK_LOGIN_SUCCESS
                            }
                        }else{
                            val league = response.leagues.elementAt(0) as LeagueDataV4

                    dataStore.saveCurrentLeagueId(league.leagueId)
                    if (response.isNewlyRegistered == true) {
                        AuthResult.FACEBOOK_REGISTER_SUCCESS
                    } else {
                        AuthResult.FACEBOOK_LOGIN_SUCCESS
                    }
                }
                registrationState.value = selectedLeague
            } catch (e: Throwable) {
               // Only reports and clears loading; no AuthResult is posted.
               CrashReporter.report(e)
                loading.value = false
            }
        }
    }

    fun authorizeUser() {
        viewModelScope.launch {
            // When the stored flag is false, USER_NOT_LOGGED_IN is posted without any network
            // call.
            val isUserLoggedIn = dataStore.isUserLoggedInFlow.first()
            if (isUserLoggedIn)
                try {
                    val isLoggedInWithFacebook = dataStore.isLoggedInWithFacebookFlow.first()

                    // Only an explicit true takes the Facebook path; any other value uses the
                    // stored email and password.
                    if (isLoggedInWithFacebook == true) {
                        val response = userSectionRepository.loginWithFacebook(
                            LoginFacebookRequest(
                                facebookToken = dataStore.getFacebookTokenFlow().first(),
                                refParams = null
                            )
                        )
                        facebookLoginResult.value = response
                    } else {
                        val response = userSectionRepository.loginWithCredentials(
                            LoginUserRequest(
                                userEmail = dataStore.getEmailFlow().first(),
                                password = dataStore.getPasswordFlow().first()
                            )
                        )
                       // Credential logins are posted to facebookLoginResult too, so observers get
                       // both login kinds there.
                       facebookLoginResult.value = response
                    }
                } catch (e: Throwable) {
                    // Clearing the flag makes the next call post USER_NOT_LOGGED_IN instead of
                    // repeating a failed login.
                    dataStore.saveIsUserLoggedIn(false)
                    authState.value = AuthResult.AUTH_ERROR
                }
            else authState.value = AuthResult.USER_NOT_LOGGED_IN
        }
    }

    fun saveRegistrationData(){
            // Does nothing until registerUser has posted a response; the error check runs
            // synchronously and the saves run in a coroutine.
            val response = emailRegistrationResult.value
            if (response != null) {
                val errorCode = response.errorCode.intOrZero()
                if (errorCode != 0) {
                    loading.value = false
                    postRegistrationError(errorCode)
                    return
                }
        loading.value = false
        viewModelScope.launch {
            // Null chat token fields are replaced by empty strings before saving.
            dataStore.saveFirestoreChatTokenV4(ChatToken(response.chatToken ?: "", response.chatTokenExp ?: ""))
            dataStore.saveAppAuthToken(response.appToken)
            dataStore.saveAppAuthTokenExpiry(tokenExpiry = response.appTokenExp.parseMillisOrZero())
            dataStore.saveIsLoggedInWithFacebook(isFacebookLogin = false)
            response.user.birthday = response.user.birthday.takeDatePart()
            // A null isNewUser in the response counts as false.
            response.user.isNewUser = response.isNewUser == true
            dataStore.saveUser(response.user)
            dataStore.saveEmail(response.user.email)
            dataStore.savePassword(password)
            dataStore.saveIsUserLoggedIn(true)
            // Posted only after every preceding save in this coroutine has finished, in order.
            registrationState.value = AuthResult.EMAIL_REGISTER_SUCCESS
        }
            }
    }
}
