/*
 * Runs RecoverPasswordActivity against a BackendStandIn server that is started before each test
 * and stopped after it. Its baseUrl reaches the app through the API URL system property.
 * typeAndSubmit fills the email field and taps submit, and the tests then read the outcome from
 * the activity's finishing state, its result and its error view.
 */
package com.jalnetix.bundesliga

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.modules.appstart.recoverpassword.RecoverPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStandIn

/** The older generation's recover password screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryTest {

    private lateinit var standIn: BackendStandIn

    @Before
    fun startStandIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    private fun awaitTrue(what: String, check: () -> Boolean) {
        // Polls for up to 10 s of wall-clock time, draining the main looper before each check so
        // posted results are delivered, then fails with the given message.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError(what)
    }

    private fun typeAndSubmit(email: String): RecoverPasswordActivity {
        val activity = Robolectric.buildActivity(RecoverPasswordActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.email_edit_text).text = email
        activity.findViewById<View>(R.id.submit_button).performClick()
        return activity
    }

    @Test
    fun resetRequestHandsTheEmailBack() {
        val activity = typeAndSubmit("dana@example.org")
        // The reply arrives asynchronously, so the looper is idled repeatedly until the activity
        // finishes.
        awaitTrue("screen closes after the reset request") { activity.isFinishing }
        val shadow = Shadows.shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("dana@example.org", shadow.resultIntent.getStringExtra("email"))
    }

    @Test
    fun invalidEmailShowsTheErrorAndStays() {
        val activity = typeAndSubmit("not-an-address")
        // One idle is enough for a malformed address to show its error; no wait for the server is
        // made.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_text).visibility)
        assertEquals(false, activity.isFinishing)
    }
}
