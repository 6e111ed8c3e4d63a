// Stand-in for Firebase Authentication (Firebase is not served by Maven Central): only the members the app
// calls. Signing in with a custom token (the chat token the game's backend hands out) succeeds for any
// non-blank token and fails as invalid credentials for a blank one; there is no Firebase service behind it.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor() {

    fun signInWithCustomToken(token: String): Task<AuthResult> =
        if (token.isBlank()) {
            Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token is blank"))
        } else {
            Tasks.forResult(object : AuthResult {})
        }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = instance
    }
}
