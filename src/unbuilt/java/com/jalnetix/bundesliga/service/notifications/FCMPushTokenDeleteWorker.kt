/*
 * Unregisters the device from push. It sends the URL-encoded reg_id from the work input to the
 * server's delete call, then deletes the Firebase installation and FCM token and clears the stored
 * registration id.
 */
package com.jalnetix.bundesliga.service.notifications

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import g9.UserRepository
import z9.PushPreferences
import java.net.URLEncoder
import javax.inject.Inject

class FCMPushTokenDeleteWorker(private val context: Context, private val workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var prefs: PushPreferences
    @Inject
    lateinit var userInteractor: UserRepository

    override fun doWork(): Result {
        return try {
            val refreshedToken = workerParams.inputData.getString("reg_id")
            // URL-encoding turns characters such as ':' into %3A, so "a:b" becomes "a%3Ab"; a
            // missing reg_id makes encode throw, which the catch turns into failure.
            val encodedToken = URLEncoder.encode(refreshedToken, "UTF-8")
            userInteractor.deletePushToken(encodedToken).execute()

            FirebaseInstallations.getInstance().delete()
            FirebaseMessaging.getInstance().deleteToken()
            prefs.saveRegistrationId("")

            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {
    }
}
