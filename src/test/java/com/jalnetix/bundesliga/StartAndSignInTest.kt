package com.jalnetix.bundesliga

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.RegisterUserV4Request
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.ui.appStart.PreLoginActivity
import com.jalnetix.bundesliga.ui.appStart.WelcomeUserActivityV4
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.tour.OnboardingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import java.util.concurrent.TimeUnit

/** Start, sign-up, log-in and password recovery, driven from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StartAndSignInTest {

    private lateinit var server: BackendStandIn
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startServer() {
        server = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, server.baseUrl)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopServer() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        server.stop()
    }

    private fun idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(300) { if (done()) return; idle() }
        throw AssertionError(what)
    }

    /** The activity [from] starts next, created as Android would. */
    private fun next(from: Activity): Activity {
        var intent: Intent? = null
        idleUntil("nothing started from ${from.javaClass.simpleName}") { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** Starts the app from the launcher; past the tour when it shows. */
    private fun launch(): Activity {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(WelcomeUserActivityV4::class.java, intent).setup().get()
        // a device's window tells its views they are visible, which lets the splash animation run
        splash.findViewById<View>(R.id.splashAnimationView).onVisibilityAggregated(true)
        val screen = next(splash)
        if (screen !is OnboardingActivity) return screen
        repeat(3) { tap(screen.findViewById(R.id.next_button)) }
        return next(screen)
    }

    private fun assertOnScreen(v: View) =
        assertTrue("${v.resources.getResourceEntryName(v.id)} is not on screen", v.isShown && v.getGlobalVisibleRect(Rect()))

    private fun tap(v: View) {
        assertOnScreen(v)
        v.performClick()
        idle()
    }

    /** Taps the link [text] that the screen spans in [v]. */
    private fun tapLink(v: TextView, text: String) {
        assertOnScreen(v)
        val spanned = v.text as Spanned
        val start = spanned.toString().indexOf(text)
        assertTrue("no link \"$text\" in \"${v.text}\"", start >= 0)
        spanned.getSpans(start, start + text.length, ClickableSpan::class.java).single().onClick(v)
        idle()
    }

    private fun type(v: EditText, text: String) {
        assertOnScreen(v)
        v.setText(text)
    }

    private fun shown(root: View, text: String): Boolean =
        root.isShown && root is TextView && root.text.toString() == text ||
            root is ViewGroup && (0 until root.childCount).any { shown(root.getChildAt(it), text) }

    private fun register(name: String, email: String, password: String) = runBlocking {
        App.instance.component.userSectionRepository()
            .registerAccount(RegisterUserV4Request(name, email, password, null, false, false, null))
    }

    private fun openLogin(preLogin: Activity): Activity {
        tapLink(preLogin.findViewById(R.id.registration_existing_account_text_view), preLogin.getString(R.string.kb4_registration_signup_login_link))
        return preLogin
    }

    @Test
    fun newUserSignsUpAfterATooShortNameIsRefused() {
        val screen = launch()
        assertTrue(screen is PreLoginActivity)
        type(screen.findViewById(R.id.registration_name_edit_text), "Al")
        type(screen.findViewById(R.id.registration_email_edit_text), "al@example.org")
        type(screen.findViewById(R.id.registration_password_edit_text), "secret12")
        tap(screen.findViewById<CheckBox>(R.id.registration_terms_and_conditions_check_box))
        val register = screen.findViewById<View>(R.id.registration_register_button)
        assertFalse(register.isEnabled)

        type(screen.findViewById(R.id.registration_name_edit_text), "Alma")
        tap(register)
        assertTrue(next(screen) is HomeActivity)
    }

    @Test
    fun registeredUserLogsInAfterAWrongPasswordIsRefused() {
        register("Bert", "bert@example.org", "secret12")
        val login = openLogin(launch())
        type(login.findViewById(R.id.login_email_edit_text), "bert@example.org")
        type(login.findViewById(R.id.login_password_edit_text), "wrong123")
        tap(login.findViewById(R.id.login_with_email_button))
        idleUntil("no error shown") { login.findViewById<View>(R.id.login_error_text_view).isShown }
        assertTrue(shown(login.window.decorView, login.getString(R.string.login_error)))

        type(login.findViewById(R.id.login_password_edit_text), "secret12")
        tap(login.findViewById(R.id.login_with_email_button))
        assertTrue(next(login) is HomeActivity)
    }

    @Test
    fun forgotPasswordSendsTheResetAndReturnsTheEmailToLogIn() {
        register("Cleo", "cleo@example.org", "secret12")
        val login = openLogin(launch())
        tap(login.findViewById(R.id.login_forgot_password_option_text_view))
        type(login.findViewById(R.id.forgot_password_email_edit_text), "cleo@")
        tap(login.findViewById(R.id.forgot_password_recover_pass_button))
        assertTrue(shown(login.window.decorView, login.getString(R.string.recover_password_error)))

        type(login.findViewById(R.id.forgot_password_email_edit_text), "cleo@example.org")
        tap(login.findViewById(R.id.forgot_password_recover_pass_button))
        idleUntil("forgot password screen stays") { login.findViewById<View>(R.id.forgot_password_email_edit_text) == null }
        assertEquals("cleo@example.org", login.findViewById<EditText>(R.id.login_email_edit_text).text.toString())
    }
}
