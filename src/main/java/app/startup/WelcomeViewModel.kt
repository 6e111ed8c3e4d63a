/*
 * A startup view model that re-logs the stored user in, handles pending deep links and revalidates
 * stored purchases. On creation it launches separate coroutines that clear restart data, read the
 * onboarding flag and read a testing API URL, so onboardingRequired and apiUrl keep their defaults
 * until those reads finish. authorizeUser logs in with a Facebook token or with email and
 * password, persists tokens, league IDs and user, and reports the outcome through authState.
 * handleDeepLinkData sets deepLinkTarget, which authorizeUser matches against the login leagues to
 * fill challenge, so it must run first for that match to succeed.
 */
package app.startup

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CrashReporter
import app.util.DeepLinkParser
import app.util.LoadResult
import app.util.addPermission
import app.util.Success
import app.util.isHttpUrl
import app.util.parseMillisOrZero
import app.enums.AuthResult
import app.events.DisplaySettingsManager
import app.model.ChatToken
import api.request.LoginFacebookRequest
import api.request.LoginUserRequest
import api.response.LoginResponseV4
import api.response.UserV4
import api.response.ValidatePurchaseResponse
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.MyChallenge
import com.jalnetix.bundesliga.di.api.calrivik.CalriVikRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import usersection.UserSectionRepository
import java.nio.charset.Charset

class WelcomeViewModel(
    private val dataStore: DatastoreHelper,
    private val userSectionRepository: UserSectionRepository,
    private val calriVikRepository: CalriVikRepository
) : ViewModel() {

    /**
     * Set only by authorizeUser, to USER_NOT_LOGGED_IN, NEW_VERSION_AVAILABLE, LOGIN_SUCCESS or
     * AUTH_ERROR.
     */
    val authState = MutableLiveData<AuthResult>()
    val apiUrlSaved = MutableLiveData<Boolean>()
    var onboardingRequired = false
    var defaultApiUrl: String = ""
        private set
    var backgroundFileUrl: String? = null
    var pendingDeepLinkId: String? = null
    /**
     * Second element of the parsed deep link; authorizeUser compares it with each league's
     * challengeId.
     */
    private var deepLinkTarget: String? = null
    var challenge: MyChallenge? = null
    var challengeId: String? = ""
    var inviteCode: String? = null
    var deepLinkData: String? = null
    var displaySettings: String = ""
    var apiUrl: String? = null
    /**
     * Becomes true once handleDeepLinkData finishes, whether or not it threw.
     */
    val deepLinkHandled = MutableLiveData(false)
    var userId: String = ""
    /**
     * Filled from the purchases stored for the logged-in user; handlePurchases validates the last
     * entry, while a valid result removes storage under the first entry.
     */
    private val leagueIds = ArrayList<String>()
    var pendingPurchaseId: String = ""

    init {
        App.instance.component.inject(this)
        deleteDataStoreKeys()
        val urlName = DisplaySettingsManager.getModeName()
        displaySettings = urlName
        shouldOpenOnboardingScreen()
        fetchApiUrl()
    }

    private fun handleValidationResult(result: LoadResult<ValidatePurchaseResponse>) {
        when (result) {
            is Success -> {
                // Only a Success with a valid purchase changes anything; other results are
                // ignored.
                if (result.data.isPurchaseValid) {
                    viewModelScope.launch {
                        val tempLeague = leagueIds.firstOrNull()
                        val user = dataStore.currentUser

                        // Without a stored user nothing is updated, but validation is still
                        // re-entered.
                        if (user == null) {
                            handlePurchases()
                            return@launch
                        }

                        user.proExpiry = result.data.proExpiryDate
                        result.data.permissions?.forEach { permission ->
                            addPermission(user, permission)
                        }
                        dataStore.saveShowPurchaseExpireDialog(true)
                        // A blank user ID counts as missing, so the stored purchase is not
                        // removed.
                        val validUserId = user.userId?.takeIf { it.isNotBlank() }

                        if (validUserId != null) {
                            dataStore.removePurchaseFromStorage(validUserId, tempLeague.orEmpty())
                        }
                        dataStore.saveUser(user)
                        handlePurchases()
                    }
                }
            }

            else -> {
            }
        }
    }

    private fun shouldOpenOnboardingScreen() {
        viewModelScope.launch {
            onboardingRequired = dataStore.getShowOnboardingScreenFlow().first()
        }
    }

    private fun fetchApiUrl() = viewModelScope.launch {
        apiUrl = dataStore.apiUrlForTesting.firstOrNull()
    }

    private fun deleteDataStoreKeys() = viewModelScope.launch {
        dataStore.clearDataOnRestart()
    }

    private fun handlePurchases() = viewModelScope.launch {
        leagueIds.lastOrNull()?.let {
            val productId = it.toByteArray(Charset.defaultCharset())
            // Base64.DEFAULT leaves Android's default line wrapping in the encoded receipt.
            val encodedPurchaseId: String = Base64.encodeToString(productId, Base64.DEFAULT)

            val result = calriVikRepository.validatePurchase(
                storeType = 2,
                receipt = encodedPurchaseId
            )
            // Runs inside this coroutine, so a valid result launches a further validation pass
            // through handlePurchases.
            handleValidationResult(result)
        }
    }


    fun saveApiUrl(api: String, filesUrl: String) {
        viewModelScope.launch {
            // apiUrlSaved and apiUrl change only after the save completes.
            dataStore.saveApiUrlForTesting(api, filesUrl)
            apiUrlSaved.value = true
            apiUrl = api
        }
    }

    fun getCurrentUser(): UserV4? = dataStore.currentUser


    fun authorizeUser() {
        viewModelScope.launch {
            val isUserLoggedIn = dataStore.isUserLoggedInFlow.first()
            // With no stored login flag, no request is made and the early state is reported.
            if (!isUserLoggedIn) {
                authState.value = AuthResult.USER_NOT_LOGGED_IN
                return@launch
            }
            try {
                val isLoggedIn = dataStore.isLoggedInWithFacebookFlow.first()
                // A null Facebook flag falls through to the email and password login.
                val loginResult: LoginResponseV4 = if (isLoggedIn == true) {
                    val fbToken = dataStore.facebookTokenFlow.first()

                    userSectionRepository.loginWithFacebook(
                        LoginFacebookRequest(
                            facebookToken = fbToken,
                            refParams = null,
                        )
                    )

                } else {
                    val email = dataStore.emailFlow.first()
                    val password = dataStore.passwordFlow.first()
                    userSectionRepository.loginWithCredentials(
                        LoginUserRequest(
                            userEmail = email,
                            password = password
                        )
                    )
                }

                loginResult.leagues?.map { it.leagueId }?.let { dataStore.saveLeagueIds(it) }
                val challengeIds = ArrayList<String?>()
                loginResult.leagues?.let { leagues -> challengeIds.addAll(leagues.map { it.challengeId }) }
                // The contains check guarantees first finds a match; without it first would throw
                // and the catch would report AUTH_ERROR. A null deepLinkTarget also matches a
                // league whose challengeId is null.
                if (challengeIds.contains(deepLinkTarget)) {
                    loginResult.leagues?.first { league -> league.challengeId == deepLinkTarget }
                        ?.let { challenge ->
                            this@WelcomeViewModel.challenge = MyChallenge(
                                challenge.challengeId,
                                null,
                                challenge.challengeType ?: -1,
                                challenge.name,
                                challenge.competitionId
                            )
                        }
                }


                // A missing chat token or expiry is saved as an empty string.
                dataStore.saveFirestoreChatTokenV4(
                    ChatToken(
                        loginResult.chatToken.orEmpty(),
                        loginResult.chatTokenExp.orEmpty()
                    )
                )

                dataStore.saveAppAuthToken(loginResult.appToken)
                dataStore.saveAppAuthTokenExpiry(loginResult.appTokenExp.parseMillisOrZero())
                dataStore.saveIsUserLoggedIn(true)
                loginResult.user?.run {
                    // This keeps the first 10 characters, so "2000-01-01T00:00:00" becomes
                    // "2000-01-01". A value shorter than 10 characters is kept whole.
                    birthday = birthday?.take(10)
                    dataStore.saveUser(this)
                }

                // With no user in the response, purchases are looked up under an empty ID.
                val purchases = dataStore.getPurchasesForUser(loginResult.user?.userId ?: "")

                // Only non-empty purchase lists start validation.
                if (!purchases.isNullOrEmpty()) {
                    leagueIds.addAll(purchases)
                    handlePurchases()
                }

                // A null error code counts as 0; only 5 reports a new version and keeps its
                // background file URL, so for example code 3 still reports LOGIN_SUCCESS.
                when (loginResult.errorCode ?: 0) {
                    5 -> {
                        backgroundFileUrl = loginResult.backgroundFileUrl
                        authState.value = AuthResult.NEW_VERSION_AVAILABLE

                    }

                    else -> {
                        authState.value = AuthResult.LOGIN_SUCCESS
                    }
                }


            } catch (t: Throwable) {
                // Any failure, including a failed flow read or login request, logs the error,
                // clears the logged-in flag and reports AUTH_ERROR.
                CrashReporter.e(t)
                dataStore.saveIsUserLoggedIn(false)
                authState.value = AuthResult.AUTH_ERROR

            }
        }
    }

    fun handleDeepLinkData(pendingId: String?, pushDeepLink: String?) {
        viewModelScope.launch {
            try {
                // An existing pending ID wins; the argument only fills an empty or blank one.
                if (pendingDeepLinkId.isNullOrBlank()) {
                    pendingDeepLinkId = pendingId
                }

                val link = pushDeepLink.orEmpty()
                // The push link is parsed first; only when that yields null is the pending ID
                // parsed instead.
                val parsedTarget = DeepLinkParser.parseDeepLink(link)
                    ?: DeepLinkParser.parseDeepLink(pendingDeepLinkId.orEmpty())


                deepLinkTarget = parsedTarget?.second

                val pushReceived =
                    dataStore.pushWithDeepLinkReceived
                        .first() //u viewmodelu samo uzmemo vrednost iz flow-a, a ne stalno ga osluskujemo
                // The pushed link replaces the pending ID and the received flag is cleared only
                // when the flag is set, the link is an HTTP URL and no pendingId was passed in;
                // otherwise the flag stays stored.
                if (pushReceived == true && link.isHttpUrl()) {
                    if (pendingId.isNullOrEmpty()) {
                        if (link.isNotBlank()) {
                            pendingDeepLinkId = link
                        }
                        dataStore.removePushWithDeepLinkReceivedStatus()
                    }
                }


            } catch (t: Throwable) {
                CrashReporter.e(t)
            } finally {
                // Setting this in finally releases observers even when parsing or reading the flag
                // throws.
                deepLinkHandled.value = true
            }
        }

    }
}
