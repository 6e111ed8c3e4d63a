/*
 * Manages the Firebase push token. registerFCMToken asks Firebase for the token and, on success,
 * stores it in the data store and passes it to two registration workers and to CleverTap.
 * unregisterFCMToken reads that stored id back and runs a delete worker, waiting for it to finish.
 * All three workers get the id under the key reg_id, need a connected network and retry with
 * linear backoff starting at 10 seconds.
 */
package app.util

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.service.FCMPushTokenDeleteWorker
import com.jalnetix.bundesliga.service.FCMPushTokenRegisterWorker
import com.jalnetix.bundesliga.service.FirebaseChatRegisterWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object FCMUtils {

    private fun buildConstraints(): Constraints {
        val networkConstraintsBuilder = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
        return networkConstraintsBuilder.build()
    }

    private fun onTokenTask(task: Task<String?>) {
        // The listener in registerFCMToken only calls this for successful tasks, so this exception
        // check is a second guard.
        if (task.isComplete) {
            val err = task.exception

            if (err != null) {
                CrashReporter.recordError(err)
            } else {
                // Runs on IO so the data store write can suspend, and the id is saved before any
                // worker is queued.
                CoroutineScope(Dispatchers.IO).launch {

                    App.instance.component
                        .dataStore()
                        .saveAppPushRegistrationId(task.result.toString())

                    val data = Data.Builder()
                        .putString("reg_id", task.result.toString())
                        .build()

                    enqueueFcmRegister(data)
                    enqueueChatRegister(data)
                    registerClevertapToken(task.result.toString())
                }
            }
        }
    }

    private fun onTokenFailure(exception: Exception) {
        CrashReporter.recordError(exception)
    }

    private fun enqueueChatRegister(data: Data) {
        val chatReg = OneTimeWorkRequest.Builder(FirebaseChatRegisterWorker::class.java)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(buildConstraints())
            .build()

        WorkManager.getInstance(App.instance).enqueue(chatReg)
    }

    private fun registerClevertapToken(token: String) {
        CleverTapAPI.getDefaultInstance(App.instance)?.pushFcmRegistrationId(token, true)
    }

    private fun enqueueFcmRegister(data: Data) {
        val fcmReg = OneTimeWorkRequest.Builder(FCMPushTokenRegisterWorker::class.java)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(buildConstraints())
            .build()

        WorkManager.getInstance(App.instance).enqueue(fcmReg)
    }


    /**
     * Returns as soon as the listeners are attached, and the token arrives later through the
     * callbacks.
     */
    suspend fun registerFCMToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) onTokenTask(task)
        }.addOnFailureListener { ex ->
            onTokenFailure(ex)
        }

    }


    suspend fun unregisterFCMToken() {

        val regIdFlow = App.instance
            .component.dataStore().appPushRegistrationIdFlow

        // Suspends until the data store emits its current value.
        val regId = regIdFlow.first()

        val data = Data.Builder()
            .putString("reg_id", regId)
            .build()

        val fcmReg = OneTimeWorkRequest.Builder(FCMPushTokenDeleteWorker::class.java)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(buildConstraints())
            .build()

        WorkManager.getInstance(App.instance).enqueue(fcmReg)
        // Suspends until the work reaches a finished state (succeeded, failed or cancelled) or its
        // info is null, so the delete attempt is over when this returns.
        WorkManager.getInstance(App.instance).getWorkInfoByIdFlow(fcmReg.id).first { it?.state?.isFinished != false }
    }
}
