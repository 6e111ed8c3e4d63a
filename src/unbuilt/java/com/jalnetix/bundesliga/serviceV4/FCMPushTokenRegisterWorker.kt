/*
 * Runs as a background job that sends this device's push token, given as input "reg_id", to the
 * user repository, and reports success only when the response's error code is zero.
 */
package com.jalnetix.bundesliga.serviceV4

import android.content.Context
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalnetix.bundesliga.App
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import userrepository.UserSectionRepository

class FCMPushTokenRegisterWorker(private val context: Context,
                                 private val workerParams: WorkerParameters) : Worker(context, workerParams) {

  @Inject
  lateinit var repository: UserSectionRepository

  override fun doWork(): Result {
    App.instance.component.inject(this)
    val pushToken = workerParams.inputData.getString("reg_id")
    val device = "${Build.MANUFACTURER}${Build.PRODUCT}"

    // doWork runs on a worker thread, so runBlocking waits for the suspend call to finish before a
    // result is chosen.
    val response = runBlocking { repository.registerPushToken(device, pushToken) }

    return if (response.errorCode == 0)
      Result.success()
    else Result.failure()
  }

}
