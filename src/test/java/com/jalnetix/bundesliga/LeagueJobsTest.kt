package com.jalnetix.bundesliga

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.request.LoginUserRequest
import api.request.RegisterUserV4Request
import api.response.LoginResponseV4
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.ui.home.HomeActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn

/** The league jobs driven as a user does, from the home screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LeagueJobsTest {

    private lateinit var standIn: BackendStandIn
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startStandIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    private fun logIn(name: String, email: String): LoginResponseV4 = runBlocking {
        val users = App.instance.component.userSectionRepository()
        users.registerAccount(RegisterUserV4Request(name, email, "secret12", null, false, false, null))
        users.loginWithCredentials(LoginUserRequest(email, "secret12")).also {
            App.instance.component.datastoreHelper().saveAppAuthToken(it.appToken!!)
            App.instance.component.datastoreHelper().saveUser(it.user!!)
        }
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity the given one starts next, built and shown. */
    private fun next(activity: Activity): Activity {
        var intent: Intent? = null
        idleUntil("next activity from ${activity.javaClass.simpleName}") {
            intent = shadowOf(activity).nextStartedActivity; intent != null
        }
        val cls = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().visible().get()
    }

    private fun home(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.buildIntent(context)).setup().get()
        idleUntil("configuration") { App.instance.competitionConfigurations.isNotEmpty() }
        return home
    }

    @Test
    fun explore() {
        logIn("Lena", "lena@example.org")
        val home = home()
        home.findViewById<View>(R.id.manager_section_tab).performClick()
        idleUntil("tour") { home.findViewById<View>(R.id.create_league_text_view) != null }
        println("TEXTS " + texts(home.window.decorView))
        home.findViewById<View>(R.id.create_league_text_view).performClick()
        val create = next(home)
        println("CREATE " + create.javaClass.name + " " + texts(create.window.decorView))
    }
}
