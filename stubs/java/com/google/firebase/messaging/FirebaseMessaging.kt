// Stand-in for Firebase Cloud Messaging (Firebase is not served by Maven Central): only the members the app
// calls. There is no push service behind it: the device's registration token is a random id made once per
// process, and deleting it makes the next request hand out a new one.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private var currentToken: String? = null

    val token: Task<String?>
        @Synchronized get() {
            val token = currentToken ?: UUID.randomUUID().toString().also { currentToken = it }
            return Tasks.forResult(token)
        }

    @Synchronized
    fun deleteToken(): Task<Void> {
        currentToken = null
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
