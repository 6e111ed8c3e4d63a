/*
 * Runs as a WorkManager job that removes this device's push registration. If a "reg_id" input was
 * given, it first unregisters that id through the repository, then deletes the Firebase
 * installation and the messaging token, and finally clears the saved registration id. All steps
 * run in order inside runBlocking, and any exception makes the work fail.
 */
package com.jalnetix.bundesliga.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import usersection.UserSectionRepository

class FCMPushTokenDeleteWorker (private val context: Context, private val params: WorkerParameters)
  : Worker(context, params) {

  @Inject
  lateinit var userSectionRepository: UserSectionRepository

  @Inject
  lateinit var datastoreHelper: DatastoreHelper

  override fun doWork(): Result {
    // Injection happens here because WorkManager constructs the worker, and it must come before
    // either injected field is used.
    App.instance.component.inject(this)
    return try {

      // Done before the work counts as finished: logging out waits for it before dropping the token.
      runBlocking {
        val regId = inputData.getString("reg_id")

        if (regId != null && !regId.isBlank()) {
          // The id is URL-encoded before it reaches unregisterDevice; for example, a ":" becomes
          // "%3A".
          val encodedRegId = URLEncoder.encode(regId, "UTF-8")
          // execute() runs the request synchronously, and its HTTP status is not checked, so only
          // a thrown error fails the work.
          userSectionRepository.unregisterDevice(encodedRegId).execute()
        }

        Tasks.await(FirebaseInstallations.getInstance().delete())
        Tasks.await(FirebaseMessaging.getInstance().deleteToken())
        // This is cleared last, so a failure in any earlier step leaves the stored id in place.
        datastoreHelper.saveAppPushRegistrationId(null)
      }

      Result.success()
    } catch (e: Exception) {
      Result.failure()
    }
  }

  companion object
}
