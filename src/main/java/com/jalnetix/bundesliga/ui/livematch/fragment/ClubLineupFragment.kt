/*
 * Shows one club as a single scrolling text: its name, then, once the lineup flag is set, the
 * optional time stamp and two blocks of names, lined up first and not lined up second. The host
 * pushes data in through setPlayers and setLineups; each stores its values and calls render, which
 * rebuilds the whole text. The arguments hold the team id, the team name and the lineup flag, and
 * setLineups sets that flag in the arguments so it lasts beyond the view.
 */
package com.jalnetix.bundesliga.ui.livematch.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.Fragment
import app.fixture.FixturePlayerData
import app.model.SquadPlayer

/** One club's page: its name and, once out, its lineup (time stamp, lined up, then not lined up), the user's players of this club in bold. */
class ClubLineupFragment : Fragment() {
    /**
     * Null while no view exists, so setter calls made then only store data, and onCreateView
     * renders it later.
     */
    private var text: TextView? = null
    private var ownIds: Set<String> = emptySet()
    private var linedUp: List<FixturePlayerData> = emptyList()
    private var notLinedUp: List<FixturePlayerData> = emptyList()
    private var timeStamp: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val textView = TextView(inflater.context).also { text = it }
        render()
        return ScrollView(inflater.context).apply { addView(textView) }
    }

    override fun onDestroyView() {
        text = null
        super.onDestroyView()
    }

    fun setPlayers(players: List<SquadPlayer>?) {
        val teamId = arguments?.getString(KEY_TEAM_ID)
        // Keeps the ids of the user's players whose teamId, as a string, equals this page's team
        // id: team 7 matches "7". Players with a null id are dropped, and a null list clears the
        // set.
        ownIds = players.orEmpty().filter { it.teamId?.toString() == teamId }.mapNotNull { it.id }.toSet()
        render()
    }

    fun setLineups(linedUp: List<FixturePlayerData>, notLinedUp: List<FixturePlayerData>, timeStamp: String?) {
        this.linedUp = linedUp
        this.notLinedUp = notLinedUp
        this.timeStamp = timeStamp
        arguments?.putBoolean(KEY_LINED_UP, true)
        render()
    }

    private fun render() {
        val args = arguments ?: return
        text?.text = buildSpannedString {
            append(args.getString(KEY_TEAM_NAME).orEmpty())
            // Without the flag, only the club name shows.
            if (!args.getBoolean(KEY_LINED_UP)) return@buildSpannedString
            timeStamp?.let { append("\n").append(it) }
            // The extra newline before each block leaves a blank line between the header and the
            // lined-up names and between the two lists.
            for (players in listOf(linedUp, notLinedUp)) {
                append("\n")
                players.forEach { p ->
                    append("\n")
                    // Player ids are compared as strings against ownIds.
                    if (p.playerId.toString() in ownIds) inSpans(StyleSpan(Typeface.BOLD)) { append(p.playerName) } else append(p.playerName)
                }
            }
        }
    }

    companion object {
        private const val KEY_TEAM_ID = "team_id"
        private const val KEY_TEAM_NAME = "team_name"
        private const val KEY_LINED_UP = "lined_up"

        fun newInstance(teamId: String, teamName: String, linedUp: Boolean) = ClubLineupFragment().apply {
            arguments = bundleOf(KEY_TEAM_ID to teamId, KEY_TEAM_NAME to teamName, KEY_LINED_UP to linedUp)
        }
    }
}
