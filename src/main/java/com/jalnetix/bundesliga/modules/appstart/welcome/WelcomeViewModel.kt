package com.jalnetix.bundesliga.modules.appstart.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.enums.AuthResult
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The older start screen's login: the launcher's own view model (app.startup.WelcomeViewModel) logs in with the stored
 * credentials; its result is told as a WelcomeState.
 */
class WelcomeViewModel : ViewModel() {

    enum class WelcomeState {
        ACTION_START_MAIN_NAVIGATION, ACTION_START_MAIN_NAVIGATIONV4, USER_NOT_LOGGED_IN, AUTH_ERROR, FACEBOOK_TOKEN_EMPTY,
        NEW_VERSION_AVAILABLE, CREATE_LEAGUE, ERROR_CODE_USERNAME_TAKEN, ERROR_CODE_EMAIL_TAKEN, SERVER_ERROR
    }

    private val store = ViewModelStore()
    private val start = ViewModelProvider(store, App.instance.viewModelFactory)[app.startup.WelcomeViewModel::class.java]
    private val state = MediatorLiveData<WelcomeState?>().apply {
        addSource(start.authState) { result ->
            value = if (result == AuthResult.LOGIN_SUCCESS) WelcomeState.ACTION_START_MAIN_NAVIGATION
            else WelcomeState.values().firstOrNull { it.name == result?.name }
        }
    }

    fun getWelcomeState(): LiveData<WelcomeState?> = state

    /** A Facebook login whose token is gone has to log in with Facebook again. */
    fun checkLoginState() {
        val dataStore = App.instance.component.datastoreHelper()
        viewModelScope.launch {
            if (dataStore.isUserLoggedInFlow.first() == true && dataStore.isLoggedInWithFacebookFlow.first() == true &&
                dataStore.facebookTokenFlow.first().isNullOrBlank()) state.value = WelcomeState.FACEBOOK_TOKEN_EMPTY
        }
    }

    fun startLogin() = start.authorizeUser()

    fun getDisplaySettings(): String = start.displaySettings

    fun shouldShowOnboarding(): Boolean = start.onboardingRequired

    /** The current start always leads through the pre-login screen, as WelcomeUserActivityV4 does. */
    fun isPreLoginEnabled(): Boolean = true

    fun getClientOutdatedInfo(): String? = start.backgroundFileUrl

    override fun onCleared() = store.clear()
}
