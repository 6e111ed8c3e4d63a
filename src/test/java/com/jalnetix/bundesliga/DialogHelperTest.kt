/*
 * Shows the pro dialog through DialogHelper on a FragmentActivity built by Robolectric, for a free
 * user and for a member. It then reads the shown dialog's view to check its message and upgrade
 * button. A CalriVikHost object counts openCalriVik calls, so the upgrade tap can be checked
 * without any further screen.
 */
package com.jalnetix.bundesliga

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import calrivik.CalriVikHost
import com.jalnetix.bundesliga.ui.dialog.LeaguesRestrictionDialog
import helpers.DialogHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class DialogHelperTest {

    /** At a limit a free user is told the free limit and offered the membership; a member only hears the member's limit. */
    @Test
    fun proDialogOffersMembershipOnlyToFreeUsers() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var shopOpened = 0
        val host = object : CalriVikHost {
            override fun openCalriVik() { shopOpened++ }
        }
        fun shown(isPro: Boolean): View {
            DialogHelper.showProDialog(activity.supportFragmentManager, isPro, host)
            // Showing the dialog commits a fragment transaction on the main looper. Idling runs
            // that transaction, so the dialog and its view exist before the lookup.
            shadowOf(Looper.getMainLooper()).idle()
            // The lookup expects showProDialog to add the dialog under the full class name of
            // LeaguesRestrictionDialog as its tag.
            val tag = LeaguesRestrictionDialog::class.java.name
            return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
        }

        val free = shown(isPro = false)
        assertEquals(activity.getString(R.string.amateur_max_leagues_info), free.findViewById<TextView>(R.id.messageTextView).text)
        free.findViewById<View>(R.id.upgradeButton).performClick()
        assertEquals(1, shopOpened)

        val member = shown(isPro = true)
        assertEquals(activity.getString(R.string.promember_max_leagues_info), member.findViewById<TextView>(R.id.messageTextView).text)
        assertEquals(View.GONE, member.findViewById<View>(R.id.upgradeButton).visibility)
    }
}
