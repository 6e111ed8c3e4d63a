/*
 * Registers this device for push messages as a background job: it injects the repository, reads
 * the "reg_id" input, joins manufacturer and product with no separator into one device string, and
 * blocks until the repository call returns.
 */
package com.jalnetix.bundesliga.service

import android.content.Context
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalnetix.bundesliga.App
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import usersection.UserSectionRepository

class FCMPushTokenRegisterWorker(
    private val context: Context,
    private val params: WorkerParameters
) : Worker(context, params) {

    @Inject
    lateinit var repository: UserSectionRepository

    override fun doWork(): Result {
        App.instance.component.inject(this)
        val regId = inputData.getString("reg_id")
        val makeModel: String = Build.MANUFACTURER + Build.PRODUCT
        val response = runBlocking {
            repository.registerDevice(
                makeModel,
                regId
            )
        }

        // A non-zero error code ends in failure, not retry, so WorkManager does not run this job
        // again.
        return if (response.errorCode == 0)
            Result.success()
        else
            Result.failure()
    }
}
