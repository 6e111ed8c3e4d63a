/*
 * Registers the device's push token with the server, passing the reg_id from the work input and a
 * device label, and reports success only when the response is successful.
 */
package com.jalnetix.bundesliga.service.notifications

import android.content.Context
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import g9.UserRepository
import java.io.IOException
import javax.inject.Inject

class FCMPushTokenRegisterWorker(private val context: Context, private val workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var userInteractor: UserRepository

    @Throws(IOException::class)
    override fun doWork(): Result {
        val refreshedToken = workerParams.inputData.getString("reg_id")
        // Concatenated with no separator, so manufacturer "Acme" and product "one" give "Acmeone".
        val model = Build.MANUFACTURER + Build.PRODUCT

        val response = userInteractor.registerPushToken(model, refreshedToken).execute()

        return if (response.isSuccessful) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object {
    }
}
