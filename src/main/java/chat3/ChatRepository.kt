/*
 * Wraps the chat API calls for the league list and the chat token into LoadResult values, and
 * signs in to Firebase Auth with a custom token, reporting the outcome through callbacks. The Auth
 * instance is taken from the same default FirebaseApp that MessagesRepository uses for Firestore.
 */
package chat3

import api.response.ChatLeaguesResponse
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.model.ChatToken
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.jalnetix.bundesliga.di.api.chat.ChatApiService
import kotlinx.coroutines.coroutineScope

class ChatRepository(
    private val apiService: ChatApiService,
) {

    suspend fun getAllChatLeagues(): LoadResult<ChatLeaguesResponse> = coroutineScope {
        // Any exception from the API call is caught and returned as ErrorResult, so callers branch
        // on the result instead of catching.
        try {
            val response = apiService.fetchAllChatLeagues()
            Success(response)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun refreshChatToken(): LoadResult<ChatToken> = coroutineScope {
        try {
            val response = apiService.refreshChatToken()
            Success(response)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    /**
     * Returns at once; the callbacks run later when the sign-in task completes, success with no
     * argument and failure with its exception.
     */
    fun loginWithToken(
        token: String,
        onLoginWithValidTokenSuccess: () -> Unit,
        onError: (e: Exception) -> Unit,
    ) {
        // This uses the same default FirebaseApp as the Firestore instance in MessagesRepository.
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance())
        auth.signInWithCustomToken(token)
            .addOnSuccessListener {
                onLoginWithValidTokenSuccess.invoke()
            }
            .addOnFailureListener {
                onError.invoke(it)
            }
    }
}
