/*
 * Registers the stored Firebase chat token through the token repository and, once that succeeds,
 * records this device's push token under the user's document in the Firestore "fcmTokens"
 * collection. The user id and chat token are read from the data store once, blocking, when the
 * worker is built. An expired token is first replaced by a freshly fetched one, which is saved and
 * then registered.
 */
package com.jalnetix.bundesliga.serviceV4

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import chat.ChatToken
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.version4.data.DataStore
import app.util.CrashReporter
import common.Success
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import tokenrepository.TokenRepository

class FirebaseChatRegisterWorker(private val context: Context,
                                 private val workerParams: WorkerParameters) : Worker(context, workerParams) {

  companion object

  @Inject
  lateinit var tokenRepository: TokenRepository

  @Inject
  lateinit var datastoreHelper: DataStore

  private var regId: String? = null
  private var userId: String? = null
  private var chatToken: ChatToken? = null
  private var retryCount = 0

  /**
   * Injection must come before the reads because datastoreHelper is lateinit; a missing user
   * becomes an empty id, which later skips the Firestore write.
   */
  init {
    App.instance.component.inject(this)
    runBlocking(Dispatchers.IO) {
      userId = datastoreHelper.userFlow.first()?.userId ?: ""
      chatToken = datastoreHelper.firestoreChatTokenV4Flow.first()
    }
  }

  override fun doWork(): Result {
    regId = workerParams.inputData.getString("reg_id")

    // A null token does not count as expired, so it goes to registerToken, which then does
    // nothing.
    if (chatToken?.isExpired() == true) {
      refreshChatToken()
    } else {
      registerToken()
    }

    return Result.success()
  }

  private fun registerToken() {
    chatToken?.let { chatToken ->
      chatToken.token?.let {
        tokenRepository.register(
          it,
          onSuccess = {
            addTokenToFirestore(regId)
          },
          onError = {
            if (it is FirebaseAuthInvalidCredentialsException && retryCount < 3) {
              retryCount ++
            }
            CrashReporter.log(it)
          }
        )
      }
    }
  }

  private fun refreshChatToken() {
    CoroutineScope(Dispatchers.IO).launch {
      val result = tokenRepository.fetchChatToken()
      if (result is Success) {
        val token = result.value

        CoroutineScope(Dispatchers.IO).launch {
          // The field is replaced before registerToken runs because registerToken reads the field,
          // not a parameter.
          chatToken = ChatToken(token.token, token.tokenExpiry)
          datastoreHelper.saveFirestoreChatTokenV4(ChatToken(token.token, token.tokenExpiry))
          registerToken()
        }
      }
    }
  }

  private fun addTokenToFirestore(pushToken: String?) {
    if (!userId.isNullOrBlank()) {
        // arrayUnion adds the push token only if it is not already in the array, so repeated runs
        // do not duplicate it.
        FirebaseFirestore.getInstance().collection("fcmTokens").document(userId!!)
        .update("tokens", FieldValue.arrayUnion(pushToken))
          .addOnSuccessListener {
            onSaveComplete()
          }
          .addOnFailureListener {
            CrashReporter.log(it)
            // When update fails, for example because the document does not exist yet, the fallback
            // writes a document whose tokens list holds only this token, replacing its previous
            // contents.
            val tokens = linkedMapOf("tokens" to listOf(pushToken))
            FirebaseFirestore.getInstance().collection("fcmTokens").document(userId!!)
              .set(tokens)
              .addOnFailureListener {
                CrashReporter.log(it)
              }
              .addOnSuccessListener {
                onSaveComplete()
              }
          }
    }
  }

  private fun onSaveComplete() {}
}
