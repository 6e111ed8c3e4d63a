package com.jalnetix.bundesliga

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.modules.main.live.components.topten.LMDTopTenPlayersFragment
import com.jalnetix.bundesliga.modules.main.live.components.topten.MatchDayData
import com.jalnetix.bundesliga.modules.main.live.components.topten.TopTenCallback
import com.jalnetix.bundesliga.modules.main.live.details.LMDPlayerPointsActivity
import kotlinx.coroutines.runBlocking
import listeners.TeamCenterEventListener
import matchday.MatchDayHost
import models.MatchData
import models.MatchDay
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import tabs.MainTab
import androidx.test.core.app.ApplicationProvider
import com.jalnetix.bundesliga.ui.notificationsSettings.NotificationsSettingsActivity
import com.jalnetix.bundesliga.ui.notificationsSettings.NotificationsSystemSettingsActivity
import app.ui.binding.NotificationsSettingsBinding
import app.ui.binding.DisplaySettingsBinding
import androidx.appcompat.app.AppCompatDelegate
import com.jalnetix.bundesliga.ui.displaySettings.DisplaySettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun setSystemNotifications(enabled: Boolean) =
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(enabled)

    /**
     * The notifications switch shows the system's permission as it is on every resume; only a user
     * change away from it opens the screen that leads to the system settings.
     */
    @Test
    fun notificationSwitchFollowsTheSystemAndOpensItsSettings() {
        setSystemNotifications(false)
        val controller = Robolectric.buildActivity(NotificationsSettingsActivity::class.java,
            NotificationsSettingsActivity.createIntent(context)).setup()
        val activity = controller.get()
        val switch = NotificationsSettingsBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
            .notificationsSettingsSwitchCompat
        assertFalse(switch.isChecked)
        assertNull(shadowOf(activity).nextStartedActivity)

        // permission granted in the system settings while away: the switch follows, nothing opens
        setSystemNotifications(true)
        controller.pause().resume()
        assertTrue(switch.isChecked)
        assertNull(shadowOf(activity).nextStartedActivity)

        // the user turns it off: the app can't, so it opens the way to the system settings
        switch.isChecked = false
        assertEquals(NotificationsSystemSettingsActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The look the user picks is applied to the app and checked again when the screen opens next time. */
    @Test
    fun chosenDisplayModeIsAppliedAndShownAgain() {
        fun open() = DisplaySettingsBinding.bind(Robolectric.buildActivity(DisplaySettingsActivity::class.java,
            DisplaySettingsActivity.createIntent(context)).setup().get()
            .findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

        open().lightModeRadioButton.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue(open().lightModeRadioButton.isChecked)
    }

    /** An SVG image (club crests come as SVG) is read and drawn as a picture through the app's Glide module. */
    @Test
    fun svgImageLoadsAsPicture() {
        val file = java.io.File.createTempFile("crest", ".svg").apply {
            writeText("<svg xmlns='http://www.w3.org/2000/svg' width='24' height='12'><rect width='24' height='12' fill='red'/></svg>")
        }
        var drawable: android.graphics.drawable.PictureDrawable? = null
        val loader = Thread {
            drawable = com.bumptech.glide.Glide.with(context).`as`(android.graphics.drawable.PictureDrawable::class.java)
                .load(file).submit().get(20, java.util.concurrent.TimeUnit.SECONDS)
        }
        loader.start(); loader.join(30_000)
        assertEquals(24, drawable?.picture?.width)
        assertEquals(12, drawable?.picture?.height)
    }

    /** The league limit dialog offers the upgrade to a non-pro manager; taking it closes the dialog and tells the caller. */
    @Test
    fun leagueLimitDialogHandsOnTheUpgrade() {
        var upgrades = 0
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val dialog = com.jalnetix.bundesliga.ui.dialog.LeaguesRestrictionDialog.newInstance(0, false) { upgrades++ }
        dialog.show(activity.supportFragmentManager, "limit")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<android.view.View>(R.id.upgradeButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, upgrades)
        assertFalse(dialog.isAdded)
    }

    /** The older live matchday page holding the top-ten list, with the top ten as its selected tab. */
    class TopTenPage : Fragment(), MatchDayHost {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            FrameLayout(inflater.context).apply { id = android.R.id.list }
        override fun registerChild(child: TopTenCallback) {}
        override fun registerTeamCenter(child: TeamCenterEventListener) {}
        override fun getSelectedTab() = MainTab.TOP_TEN
    }

    /** A player of the live top ten, tapped after the screen turned, still opens his points for his club's match. */
    @Test
    fun topTenPlayerOpensHisPointsAfterTheScreenTurns() {
        val standIn = BackendStandIn(0).start()
        try {
            System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val store = App.instance.component.datastoreHelper()
            signUpAndLogIn("Lena")
            runBlocking {
                store.saveCurrentLeagueCompetitionId("1")
                store.saveUser(store.currentUser!!.copy(userPermissions = "2")) // a member sees the live top ten
            }

            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            controller.get().setTheme(R.style.AppTheme)
            controller.setup()
            val page = TopTenPage()
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // the top scorer, Manuel Neuberg, plays for club 2
            page.childFragmentManager.beginTransaction().add(android.R.id.list, LMDTopTenPlayersFragment.newInstance(
                MatchDayData(listOf(MatchDay(listOf(MatchData().apply { t1Id = 2; t2Id = 3 }), null))))).commitNow()

            controller.recreate()
            val list = controller.get().findViewById<ListView>(R.id.top_ten_players_list)
            val until = System.currentTimeMillis() + 10_000
            while (list.childCount == 0 && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            list.getChildAt(0).findViewById<android.view.View>(R.id.player_view).performClick()
            shadowOf(Looper.getMainLooper()).idle() // lets the tap's debounce end, for the next test's taps
            assertEquals(LMDPlayerPointsActivity::class.java.name,
                shadowOf(controller.get()).nextStartedActivity?.component?.className)
        } finally {
            System.clearProperty(BackendApiModule.API_URL_PROPERTY)
            standIn.stop()
        }
    }
}
