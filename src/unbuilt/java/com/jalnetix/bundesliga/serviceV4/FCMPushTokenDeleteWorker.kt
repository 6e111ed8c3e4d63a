/*
 * Unregisters the device from push in the background. doWork injects its dependencies, then starts
 * a coroutine on the IO dispatcher and returns success at once without waiting for it.
 */
package com.jalnetix.bundesliga.serviceV4

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.version4.data.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xk.UserSectionRepository
import java.io.IOException
import java.net.URLEncoder
import javax.inject.Inject

class FCMPushTokenDeleteWorker(private val context: Context, private val workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var datastoreHelper: DataStore

    @Inject
    lateinit var userSectionRepository: UserSectionRepository

    override fun doWork(): Result {

        // Injection happens here rather than in an init block, so the lateinit fields can only be
        // used from this point on.
        App.instance.component.inject(this@FCMPushTokenDeleteWorker)

        return try {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                val refreshedToken = workerParams.inputData.getString("reg_id")

                // A null or blank reg_id skips the server call but still deletes the local
                // Firebase installation and token.
                if (!refreshedToken.isNullOrBlank()) {
                    val encodedToken = URLEncoder.encode(refreshedToken, "UTF-8")
                    userSectionRepository.deletePushToken(encodedToken).execute()
                }

                // Both calls start Firebase Tasks that are not awaited, so the stored id is
                // cleared right after they start.
                FirebaseInstallations.getInstance().delete()
                FirebaseMessaging.getInstance().deleteToken()
                datastoreHelper.saveAppPushRegistrationId(null)
                } catch (e: IOException) {
                }
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {
    }
}
