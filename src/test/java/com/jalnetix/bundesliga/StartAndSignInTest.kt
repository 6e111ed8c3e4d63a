/*
 * Runs the app from its launcher intent on a 360x640 dp screen. It uses a BackendStandIn server on
 * a free port behind BackendApiModule's URL property, and an active network that reports internet.
 * Screens are chained by hand: next waits for the intent an activity started and builds that
 * activity with it. launch passes the splash and, when it shows, the tour. tap, type and tapLink
 * first assert that the view is really on screen. Answers arrive on other threads, so idle and
 * idleUntil advance the main looper in short steps until a condition holds or 300 checks fail.
 * Each test then asserts on the screen that opens next, or on login state read back from the app.
 */
package com.jalnetix.bundesliga

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import api.request.RegisterUserV4Request
import app.di.factories.BackendApiModule
import com.facebook.AccessToken
import com.google.firebase.messaging.RemoteMessage
import com.jalnetix.bundesliga.ui.appStart.PreLoginActivity
import com.jalnetix.bundesliga.ui.appStart.WelcomeUserActivityV4
import com.jalnetix.bundesliga.service.FCMPushMessageService
import com.jalnetix.bundesliga.ui.home.DeepLinkHelperActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.tour.OnboardingActivity
import kotlinx.coroutines.flow.first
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
import registration.RegistrationFragment
import stubs.backend.BackendStandIn
import java.util.concurrent.TimeUnit

/** Start, sign-up, log-in, password, sign-out, settings, links and pushes, driven from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StartAndSignInTest {

    /**
     * A new server is started before each test and stopped after it, so accounts never carry over
     * between tests.
     */
    private lateinit var server: BackendStandIn
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startServer() {
        // Port 0 picks a free port, and baseUrl includes it.
        server = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, server.baseUrl)
        // The active network is given capabilities with NET_CAPABILITY_INTERNET, so anything that
        // asks ConnectivityManager for those capabilities finds the device online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopServer() {
        // The URL property is cleared before the server stops, so no later test is pointed at the
        // closed port.
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        server.stop()
    }

    private fun idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms, then sleeps 20 ms of
        // real time so that network threads can post their answers for the next pass.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        // The condition is checked before each idle, so one that already holds returns at once.
        // 300 failed checks mean at least 6 s of real sleep before the AssertionError.
        repeat(300) { if (done()) return; idle() }
        throw AssertionError(what)
    }

    /** The activity [from] starts next, created as Android would. */
    private fun next(from: Activity): Activity {
        var intent: Intent? = null
        // The lambda stores the intent it finds and stops as soon as one is there. A screen that
        // starts nothing fails with the source screen's name.
        idleUntil("nothing started from ${from.javaClass.simpleName}") { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        // setup() creates, starts, resumes and shows the activity, and the idle afterwards lets
        // its first posted work run.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** Starts the app from the launcher; past the tour when it shows. */
    private fun launch(): Activity {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The launcher intent must open WelcomeUserActivityV4, since startSplash asserts this.
        // Once the animation runs, the splash starts the following screen.
        val screen = next(startSplash(Robolectric.buildActivity(WelcomeUserActivityV4::class.java, intent).setup().get()))
        if (screen !is OnboardingActivity) return screen
        // Three taps on the next button pass the tour, and the screen it then starts is returned.
        repeat(3) { tap(screen.findViewById(R.id.next_button)) }
        return next(screen)
    }

    private fun assertOnScreen(v: View) =
        assertTrue("$v is not on screen", v.isShown && v.getGlobalVisibleRect(Rect()))

    private fun tap(v: View) {
        assertOnScreen(v)
        v.performClick()
        idle()
    }

    /** Taps the link [text] that the screen spans in [v]. */
    private fun tapLink(v: TextView, text: String) {
        assertOnScreen(v)
        // The text must be a Spanned, or this cast fails.
        val spanned = v.text as Spanned
        val start = spanned.toString().indexOf(text)
        assertTrue("no link \"$text\" in \"${v.text}\"", start >= 0)
        // Exactly one ClickableSpan must cover the link text. Calling its onClick does what a
        // touch on the link would do.
        spanned.getSpans(start, start + text.length, ClickableSpan::class.java).single().onClick(v)
        idle()
    }

    private fun type(v: EditText, text: String) {
        assertOnScreen(v)
        // The whole text is set in one call, not typed key by key.
        v.setText(text)
    }

    private fun register(name: String, email: String, password: String) = runBlocking {
        // The account is created directly through the repository, so it exists on the server
        // before any screen starts.
        App.instance.component.userSectionRepository()
            .registerAccount(RegisterUserV4Request(name, email, password, null, false, false, null))
    }

    private fun openLogin(preLogin: Activity): Activity {
        // The login form is reached through the link inside the existing-account text. It stays in
        // the same activity, so preLogin itself is returned.
        tapLink(preLogin.findViewById(R.id.registration_existing_account_text_view), preLogin.getString(R.string.kb4_registration_signup_login_link))
        return preLogin
    }

    @Test
    fun newUserSignsUpAfterATooShortNameIsRefused() {
        val screen = launch()
        assertTrue(screen is PreLoginActivity)
        // "Al" has only two letters. Every other field is valid and the terms are ticked, so the
        // disabled button shows that the name alone is refused.
        type(screen.findViewById(R.id.registration_name_edit_text), "Al")
        type(screen.findViewById(R.id.registration_email_edit_text), "al@example.org")
        type(screen.findViewById(R.id.registration_password_edit_text), "secret12")
        tap(screen.findViewById<CheckBox>(R.id.registration_terms_and_conditions_check_box))
        val register = screen.findViewById<View>(R.id.registration_register_button)
        assertFalse(register.isEnabled)

        // With four letters, the same button signs up and leads to HomeActivity.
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
        // Waits until the error view is shown, then looks for the exact login_error text among the
        // visible views.
        idleUntil("no error shown") { login.findViewById<View>(R.id.login_error_text_view).isShown }
        assertNotNull(find(login.window.decorView, login.getString(R.string.login_error)))

        type(login.findViewById(R.id.login_password_edit_text), "secret12")
        tap(login.findViewById(R.id.login_with_email_button))
        assertTrue(next(login) is HomeActivity)
    }

    @Test
    fun loginButtonTurnsOffAgainWhenAFieldIsEditedToInvalid() {
        val login = openLogin(launch())
        val email = login.findViewById<EditText>(R.id.login_email_edit_text)
        val password = login.findViewById<EditText>(R.id.login_password_edit_text)
        val button = login.findViewById<View>(R.id.login_with_email_button)
        type(email, "ida@example.org")
        type(password, "secret12")
        assertTrue(button.isEnabled)

        // A three-letter password must turn the button off again, and a valid one must turn it
        // back on. The email is then broken instead.
        type(password, "sec")
        assertFalse("login button enabled with a 3-letter password", button.isEnabled)
        type(password, "secret12")
        type(email, "ida@example")
        assertFalse("login button enabled with an invalid email", button.isEnabled)
    }

    @Test
    fun forgotPasswordSendsTheResetAndReturnsTheEmailToLogIn() {
        register("Cleo", "cleo@example.org", "secret12")
        val login = openLogin(launch())
        tap(login.findViewById(R.id.login_forgot_password_option_text_view))
        // "cleo@" has no domain, so recovery shows the error text and the form stays open.
        type(login.findViewById(R.id.forgot_password_email_edit_text), "cleo@")
        tap(login.findViewById(R.id.forgot_password_recover_pass_button))
        assertNotNull(find(login.window.decorView, login.getString(R.string.recover_password_error)))

        type(login.findViewById(R.id.forgot_password_email_edit_text), "cleo@example.org")
        tap(login.findViewById(R.id.forgot_password_recover_pass_button))
        // Once the reset is sent, the forgot-password form leaves the view tree. The address typed
        // there then appears in the login email field.
        idleUntil("forgot password screen stays") { login.findViewById<View>(R.id.forgot_password_email_edit_text) == null }
        assertEquals("cleo@example.org", login.findViewById<EditText>(R.id.login_email_edit_text).text.toString())
    }

    /** Signs a new user up through the pre-login screen; returns the home screen. */
    private fun signUp(name: String, email: String): Activity {
        val preLogin = launch()
        type(preLogin.findViewById(R.id.registration_name_edit_text), name)
        type(preLogin.findViewById(R.id.registration_email_edit_text), email)
        type(preLogin.findViewById(R.id.registration_password_edit_text), "secret12")
        tap(preLogin.findViewById<CheckBox>(R.id.registration_terms_and_conditions_check_box))
        tap(preLogin.findViewById(R.id.registration_register_button))
        return next(preLogin)
    }

    /** Taps the row of a list that shows [text]. */
    private fun tapRow(screen: Activity, text: String) {
        var row: View? = null
        idleUntil("no row \"$text\"") { row = find(screen.window.decorView, text); row != null }
        // The matching view is often a TextView inside the row. Walking up to the first parent
        // with a click listener taps the row itself.
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        tap(row!!)
    }

    /**
     * A depth-first search that skips hidden subtrees and returns the first visible TextView whose
     * text equals [text] exactly.
     */
    private fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun storedEmailLoginStaysLoggedInWhenAFreshSignUpScreenAuthorizesAgain() {
        signUp("Ivo", "ivo@example.org")
        // as after a restart: a new pre-login screen whose registration view model knows no password;
        // a Facebook token reaching its sign-up screen (not from its own Facebook button) re-authorizes the stored login
        val intent = PreLoginActivity.createIntent(context, null, null, false, false, null, null)
        val preLogin = Robolectric.buildActivity(PreLoginActivity::class.java, intent).setup().get()
        idle()
        val registration = preLogin.supportFragmentManager.fragments.filterIsInstance<RegistrationFragment>().single()
        // After this call, the test expects HomeActivity to open and the stored login flow to
        // still report the user as logged in.
        registration.onFacebookToken(AccessToken("fb-token"))

        assertTrue(next(preLogin) is HomeActivity)
        assertTrue("stored login was dropped", runBlocking { App.instance.component.datastoreHelper().isUserLoggedInFlow.first() })
    }

    /** Home → side menu → settings; returns the settings screen. */
    private fun openSettings(home: Activity): Activity {
        // The icon can appear only after the home screen's first load, so the test waits for it
        // before tapping.
        idleUntil("no side menu icon") { home.findViewById<View>(R.id.side_menu_icon_image_view)?.isShown == true }
        tap(home.findViewById(R.id.side_menu_icon_image_view))
        // Robolectric draws no frames: the drawer slides open as its window is drawn
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        val drawer = home.findViewById<View>(R.id.side_navigation_view).parent as DrawerLayout
        idleUntil("the side menu stays closed") { home.window.decorView.draw(canvas); drawer.isOpen }
        tapRow(home, home.getString(R.string.side_menu__settings))
        return next(home)
    }

    private fun openAccount(home: Activity): Activity {
        val settings = openSettings(home)
        // Settings rows can arrive late, and tapRow waits until the row's text is shown.
        tapRow(settings, settings.getString(R.string.settings__your_account))
        return next(settings)
    }

    @Test
    fun changedPasswordStillLogsInAtTheNextStart() {
        // Dora signs up with "secret12", the current password typed below.
        val account = openAccount(signUp("Dora", "dora@example.org"))
        tap(account.findViewById(R.id.password_settings_text_view))
        val password = next(account)
        type(password.findViewById(R.id.current_password_edit_text), "secret12")
        type(password.findViewById(R.id.new_password_edit_text), "better34")
        type(password.findViewById(R.id.repeated_new_password_edit_text), "better34")
        tap(password.findViewById(R.id.change_password_button))
        // The password screen finishing is taken as the sign that the change succeeded.
        idleUntil("password screen stays open") { password.isFinishing }

        // A fresh launch with the stored login must skip the pre-login screen and land on
        // HomeActivity.
        assertTrue(launch() is HomeActivity)
    }

    @Test
    fun signedOutUserSeesThePreLoginScreenAtTheNextStart() {
        // as on a device, androidx.startup's provider sets up WorkManager, which sign-out hands the push-token delete
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        val account = openAccount(signUp("Emil", "emil@example.org"))
        tap(account.findViewById(R.id.sign_out_button))
        // Signing out returns to the splash screen.
        assertTrue(next(account) is WelcomeUserActivityV4)

        // After sign-out, the next launch must stop at PreLoginActivity.
        val preLogin = launch()
        assertTrue(preLogin is PreLoginActivity)
        // back on the pre-login screen leaves the app
        (preLogin as PreLoginActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(preLogin.isFinishing)
    }

    @Test
    fun settingsFromTheSideMenuSaveAndShowAgain() {
        val home = signUp("Finn", "finn@example.org")
        val account = openAccount(home)
        val name = account.findViewById<EditText>(R.id.username_edit_text)
        // The name field is filled only when the account data arrives.
        idleUntil("no account shown") { name.text.toString() == "Finn" }
        // The first tap enters edit mode and the second saves. The field being disabled again
        // marks the save as done.
        tap(account.findViewById(R.id.edit_save_button))
        type(name, "Finn Berg")
        tap(account.findViewById(R.id.edit_save_button))
        idleUntil("still editing") { !name.isEnabled }

        // A new account screen opened from the same home screen must show the saved name, not text
        // left over from the earlier screen.
        val name2 = openAccount(home).findViewById<EditText>(R.id.username_edit_text)
        idleUntil("new name not shown") { name2.text.toString() == "Finn Berg" }
    }

    @Test
    fun linkOpensTheChallengeItNames() {
        signUp("Gina", "gina@example.org")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/challenges/ch-1/profile"))
            .setPackage(context.packageName)
        // Resolving the VIEW intent through the package manager checks that the manifest sends
        // this link to DeepLinkHelperActivity.
        assertEquals(DeepLinkHelperActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, link).setup().get()
        // The helper starts the splash, and the splash starts the home screen. The test then waits
        // for the challenge name to be shown.
        val home = next(startSplash(next(helper)))
        idleUntil("the challenge is not shown") { find(home.window.decorView, "Rookie Cup") != null }
    }

    @Test
    fun pushWithALinkOpensItsScreenAndOneWithoutJsonIsIgnored() {
        signUp("Hugo", "hugo@example.org")
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The service is created without an intent, and onMessageReceived is called with
        // RemoteMessage bundles directly.
        val service = Robolectric.buildService(FCMPushMessageService::class.java).create().get()
        // A payload that is not JSON must post nothing. single() below then proves that only the
        // second push made a notification.
        service.onMessageReceived(RemoteMessage(bundleOf("message" to "Hi", "payload" to "not json")))
        service.onMessageReceived(RemoteMessage(bundleOf("message" to "Rookie Cup is open",
            "payload" to """{"t":1,"dpl":"https://app.example/challenges/ch-1/profile"}""")))
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntents.last()

        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(opened.component!!.className) as Class<Activity>, opened).setup().get()
        val home = next(startSplash(splash))
        idleUntil("the challenge is not shown") { find(home.window.decorView, "Rookie Cup") != null }
    }

    /** A device's window tells its views they are visible, which lets the splash animation run. */
    private fun startSplash(splash: Activity): Activity {
        assertTrue(splash is WelcomeUserActivityV4)
        // Only the animation view is told that it is visible. The assertion above fails first if a
        // link or push led anywhere else.
        splash.findViewById<View>(R.id.splashAnimationView).onVisibilityAggregated(true)
        return splash
    }
}
