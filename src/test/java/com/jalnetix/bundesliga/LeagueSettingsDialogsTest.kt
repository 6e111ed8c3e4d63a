/*
 * Drives the rename dialog end to end in a Robolectric FragmentActivity. renameTo shows the dialog
 * with the old name, replaces the text, taps confirm and returns the dialog, while the test checks
 * what reached the LeagueNameListener. Each call builds its own activity, so two calls share only
 * the names list.
 */
package com.jalnetix.bundesliga

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.jalnetix.bundesliga.ui.league_settings.dialog.ChangeLeagueNameDialogFragment
import leaguesettings.LeagueNameListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The older league settings' rename dialog: the new name goes to the listener, an empty one does not. */
@RunWith(RobolectricTestRunner::class)
class LeagueSettingsDialogsTest {

    private fun renameTo(text: String, names: MutableList<String>): ChangeLeagueNameDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ChangeLeagueNameDialogFragment.newInstance("Old league", object : LeagueNameListener {
            override fun onLeagueNameChanged(newName: String) { names.add(newName) }
        })
        dialog.show(activity.supportFragmentManager, "rename")
        // Showing the dialog is a fragment transaction that runs on the main looper; without this
        // idle, requireView would throw because no view exists yet.
        ShadowLooper.idleMainLooper()
        val field = dialog.requireView().findViewById<EditText>(R.id.changeNameEditText)
        assertEquals("Old league", field.text.toString())
        field.setText(text)
        dialog.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun renameHandsOnlyANonEmptyName() {
        val names = mutableListOf<String>()
        val emptyDialog = renameTo("", names)
        // An empty name still closes the dialog (isAdded is false) but adds nothing to names.
        assertFalse(emptyDialog.isAdded)
        assertEquals(emptyList<String>(), names)

        renameTo("Kickers 09", names)
        assertEquals(listOf("Kickers 09"), names)
    }
}
