/*
 * Robolectric tests of how the app starts up. The launcher's splash moves a logged-out user on to
 * the tour or the pre-login screen. A splash left midway resumes instead of restarting.
 * Registering on the pre-login screen leads home and stores the email. Before each test a fresh
 * BackendStandIn is started, its base URL is written to the system property the backend module
 * reads, and the active network is marked as having internet; after each test the property is
 * cleared and the server stopped. Navigation is observed through waitForNextActivity, which pumps
 * the main looper until the activity under test starts another.
 */
package com.jalnetix.bundesliga

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.di.factories.BackendApiModule
import com.airbnb.lottie.LottieAnimationView
import com.jalnetix.bundesliga.ui.appStart.PreLoginActivity
import com.jalnetix.bundesliga.ui.appStart.WelcomeUserActivityV4
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.tour.OnboardingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        server = BackendStandIn(0).start()
        // Set before any activity is built, so the app's backend client resolves to this server.
        System.setProperty(BackendApiModule.API_URL_PROPERTY, server.baseUrl)
        // the device is online: its active network has the internet capability
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopServer() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        server.stop()
    }

    /** Runs the main looper (and so animations and posted results) until the activity starts another one. */
    private fun waitForNextActivity(activity: Activity): String? {
        // Runs at most 100 rounds. Each round advances the looper clock by 100 ms and sleeps 20 ms
        // of real time so replies from other threads can land, giving about 10 s of simulated time
        // in all. A null result means nothing was started.
        repeat(100) {
            // `nextStartedActivity` consumes the recorded intent, so the first activity started is
            // the one reported.
            shadowOf(activity).nextStartedActivity?.let { return it.component?.className }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun launcherMovesANewUserOnFromTheSplash() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The launcher must point at the splash activity, otherwise the navigation checked below
        // would not be the one users see.
        assertEquals(WelcomeUserActivityV4::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(WelcomeUserActivityV4::class.java, intent).setup().get()
        // a device's window tells its views they are visible, which lets the splash animation run;
        // Robolectric's window doesn't pass that on
        activity.findViewById<View>(R.id.splashAnimationView).onVisibilityAggregated(true)

        // no one is logged in: the tour while the stored flag asks for it, else the pre-login screen
        val tour = runBlocking { App.instance.component.datastoreHelper().getShowOnboardingScreenFlow().first() } != false
        val expected = if (tour) OnboardingActivity::class.java else PreLoginActivity::class.java
        assertEquals(expected.name, waitForNextActivity(activity))
    }

    @Test
    fun splashLeftMidwayGoesOnFromWhereItWas() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val controller = Robolectric.buildActivity(WelcomeUserActivityV4::class.java, intent).setup()
        val splash = controller.get().findViewById<LottieAnimationView>(R.id.splashAnimationView)
        splash.onVisibilityAggregated(true)
        // one task at a time: each frame of the animation moves the clock on by itself
        repeat(1000) { if (splash.progress < 0.3f) shadowOf(Looper.getMainLooper()).runOneTask() }
        // The upper bound of 0.9 shows the animation is still running, so the lifecycle cycle
        // below really interrupts it.
        assertTrue(splash.progress in 0.3f..0.9f)

        // the user leaves the app for a moment and comes back: the splash goes on, it does not start over
        val progress = splash.progress
        // Pauses, stops, restarts and resumes the activity, as leaving the app and coming back
        // does. Progress must not fall below the value read just before.
        controller.pause().stop().start().resume()
        assertTrue("${splash.progress} < $progress", splash.progress >= progress)
        // The splash must still hand over to some next activity after being interrupted.
        assertTrue(waitForNextActivity(controller.get()) != null)
    }

    @Test
    fun registeringOnThePreLoginScreenLeadsHome() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Null and false for every optional argument open the screen with no preset data.
        val intent = PreLoginActivity.createIntent(context, null, null, false, false, null, null)
        val activity = Robolectric.buildActivity(PreLoginActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        activity.findViewById<EditText>(R.id.registration_name_edit_text).setText("Anna")
        activity.findViewById<EditText>(R.id.registration_email_edit_text).setText("anna@example.org")
        activity.findViewById<EditText>(R.id.registration_password_edit_text).setText("secret12")
        activity.findViewById<CheckBox>(R.id.registration_terms_and_conditions_check_box).isChecked = true
        val register = activity.findViewById<Button>(R.id.registration_register_button)
        // The filled form must have enabled the button before it is clicked, so the click submits
        // rather than being ignored.
        assertTrue(register.isEnabled)
        register.performClick()

        assertEquals(HomeActivity::class.java.name, waitForNextActivity(activity))
        // The email typed into the form is what the datastore holds once registration has led
        // home.
        assertEquals("anna@example.org", runBlocking { App.instance.component.datastoreHelper().getEmailFlow().first() })
    }
}
