package com.jalnetix.bundesliga

import android.os.Looper
import api.request.LoginUserRequest
import api.request.RegisterUserV4Request
import api.response.LoginResponseV4
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Registers [name] at the backend stand-in, logs in and keeps what the login screen keeps: the token and the user.
 */
fun signUpAndLogIn(name: String, email: String = "${name.lowercase()}@example.org"): LoginResponseV4 = runBlocking {
    val users = App.instance.component.userSectionRepository()
    users.registerAccount(RegisterUserV4Request(name, email, "secret12", null, false, false, null))
    users.loginWithCredentials(LoginUserRequest(email, "secret12")).also {
        App.instance.component.datastoreHelper().saveAppAuthToken(it.appToken!!)
        App.instance.component.datastoreHelper().saveUser(it.user!!)
    }
}

/** Runs the main looper until [done] holds (or 10 s pass). */
fun idleUntil(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
