/*
 * Writes payment-step records to a Firestore collection, making sure a chat token is handled
 * first. logPaymentStep blocks the caller while it reads the stored token, then takes one of three
 * paths: a missing or blank token goes to refreshAppToken, an expired token goes to logWithToken,
 * and any other token writes the record directly. refreshAppToken fetches and stores a new token
 * and passes it to logWithToken. Invalid-credential errors in logWithToken loop back to
 * refreshAppToken, and failedAttempts, shared by all calls on one instance, caps that loop.
 */
package billing2

import app.util.CrashReporter
import app.util.ErrorResult
import app.util.Success
import app.model.ChatToken
import billing.PurchaseEvent
import chat3.ChatRepository
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.firestore.FirebaseFirestore
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.payment.PaymentLoggerData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class BillingLoggerImpl(
    private val firestore: FirebaseFirestore,
    private val dataStore: DatastoreHelper,
    private val tokenRepository: ChatRepository
) : BillingLogger {

    /**
     * Counts refreshes started by invalid credentials; it only ever increases, so after three of
     * them onError stops refreshing for the life of this instance.
     */
    private var failedAttempts = 0

    override fun logPaymentStep(event: PurchaseEvent, billingCode: Int?, message: String?) {
        // Blocks the calling thread until the flow's first value arrives; only that single value
        // is read, not later updates.
        runBlocking {
            val token = dataStore.firestoreChatTokenV4Flow.first()
            if (token == null || token.token.isBlank()) {
                refreshAppToken(event, billingCode, message)
            } else if (token.isExpired()) {
                logWithToken(token, event, billingCode, message)
            } else {
                writePaymentLog(event, billingCode, message)
            }
        }
    }

    private fun getLogPath() = "log/billing/android"

    /**
     * A null error is ignored, so nothing is reported.
     */
    private fun handleError(error: Throwable?) {
        error?.let { CrashReporter.e(it) }
    }

    /**
     * The add is not awaited: the caller returns at once, and a failed write only reaches
     * CrashReporter. userId is null when no current user exists.
     */
    private fun writePaymentLog(event: PurchaseEvent, billingCode: Int?, message: String?) {
        val data = PaymentLoggerData(
            event = event,
            userId = dataStore.getCurrentUser()?.userId,
            billingCode = billingCode,
            message = message,
            appVersion = "4.0.18"
        )
        firestore.collection(getLogPath())
            .add(data)
            .addOnFailureListener { reportException(it) }
    }

    private fun reportException(t:Exception){
        CrashReporter.e(t)
    }

    /**
     * On successful sign-in the record is written; any other error, or an invalid-credential error
     * after three refreshes, drops this step without writing it.
     */
    private fun logWithToken(token: ChatToken, event: PurchaseEvent, billingCode: Int?, message: String?) {
        tokenRepository.loginWithToken(token.token, onLoginWithValidTokenSuccess = {
            writePaymentLog(event, billingCode, message)
        }, onError = {
            // Invalid credentials trigger a token refresh, at most three times
            if (it is FirebaseAuthInvalidCredentialsException && failedAttempts < 3) {
                failedAttempts++
                refreshAppToken(event, billingCode, message)
            }
        })
    }

    /**
     * Saving the token before logWithToken means a later logPaymentStep reads the new token; an
     * ErrorResult is reported and no record is written.
     */
    private fun refreshAppToken(event: PurchaseEvent, billingCode: Int?, message: String?) {
        runBlocking {
            when (val result = tokenRepository.refreshChatToken()) {
                is Success -> {
                    val token = result.data
                    dataStore.saveFirestoreChatTokenV4(token)
                    logWithToken(token, event, billingCode, message)
                    writePaymentLog(event, billingCode, message)
                }
                is ErrorResult -> handleError(result.error)
            }
        }
    }
}
