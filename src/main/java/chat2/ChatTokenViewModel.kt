/*
 * Signs the user in to Firebase chat, reusing the stored token while it is unexpired and otherwise
 * fetching a new one. refreshAppToken fetches and saves a token, then hands off to loginWithToken.
 * A login rejected for invalid credentials loops back to refreshAppToken, bounded by the shared
 * loginAttempts counter. Refresh errors are only reported and end the flow.
 */
package chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.Success
import app.model.ChatToken
import chat3.ChatRepository
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

open class ChatTokenViewModel(
    private val tokenRepository: ChatRepository,
    private val datastoreHelper: DatastoreHelper
) : ViewModel() {

    /**
     * Counts retries after invalid-credential failures and is never reset, so at most three such
     * retries happen over this instance's lifetime.
     */
    private var loginAttempts = 0

    companion object

    fun loginUserToFirebase(onLoginWithValidTokenSuccess: () -> Unit) {
        viewModelScope.launch {
            val storedToken = datastoreHelper.firestoreChatTokenV4Flow.first()
            when {
                storedToken != null && !storedToken.isExpired() -> {
                    loginWithToken(storedToken, onLoginWithValidTokenSuccess)
                }
                else -> refreshAppToken(onLoginWithValidTokenSuccess)
            }
        }
    }

    private fun logError(throwable: Throwable?) {
        throwable?.let(CrashReporter::report)
    }

    private fun loginWithToken(chatToken: ChatToken, onLoginWithValidTokenSuccess: () -> Unit) {
        tokenRepository.loginWithToken(
            chatToken.token,
            onLoginWithValidTokenSuccess
        ) { exception ->
            retryOnInvalidCredentials(onLoginWithValidTokenSuccess, exception)
        }
    }

    private fun retryOnInvalidCredentials(onLoginWithValidTokenSuccess: () -> Unit, exception: Exception) {
        // Other exception types, or any failure after three retries, end the flow without calling
        // the success callback.
        if (exception is FirebaseAuthInvalidCredentialsException && loginAttempts < 3) {
            loginAttempts++
            refreshAppToken(onLoginWithValidTokenSuccess)
        }
    }

    private fun refreshAppToken(onLoginWithValidTokenSuccess: () -> Unit) {
        viewModelScope.launch {
            when (val result = tokenRepository.refreshChatToken()) {
                is Success -> {
                    val chatToken = result.data
                    // The token is saved before login so a later loginUserToFirebase can reuse it.
                    datastoreHelper.saveFirestoreChatTokenV4(chatToken)
                    loginWithToken(chatToken, onLoginWithValidTokenSuccess)
                }
                is ErrorResult -> logError(result.error)
            }
        }
    }
}
