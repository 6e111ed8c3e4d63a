/*
 * Custom pitch view that shows a challenge squad laid out by its formation. setLineup stores the
 * players, resolves the formation from its text, splits the ordered player list into goalkeeper,
 * defender, midfielder and forward groups, and hands them, keyed by position, to a LineupAdapter
 * bound to the inflated list. It also shows an optional logo image and passes taps on players, the
 * formation area and the logo to lambdas supplied by the caller. initView runs from init, so the
 * binding and adapter exist before any public method is called.
 */
package com.jalnetix.bundesliga.ui.custom.lineup.challengePitch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.util.ImageLoader
import app.util.intOrZero
import app.util.setOnClickAction
import app.enums.PlayerPosition
import app.ui.binding.LayoutChallengePitchBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData
import lineup.Formation
import lineup.findFormation
import lineup.getDefenders
import lineup.getForwarders
import lineup.getMidfielders
import ui.lorrotec.LineupAdapter

class ChallengePitchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Copy of the last player list given to updateLineup; it is cleared and refilled on each call.
     */
    private val squadPlayers = mutableListOf<ChallengeSquadPlayerData>()
    private lateinit var binding: LayoutChallengePitchBinding
    private lateinit var playersAdapter: LineupAdapter
    /**
     * Stays null until the first updateLineup, so getCurrentFormation returns an empty string
     * before then.
     */
    private var formation: Formation? = null

    init {
        initView(context)
    }

    private fun updateLineup(currentFormationText: String?, players: List<ChallengeSquadPlayerData>) {
        squadPlayers.clear()
        squadPlayers.addAll(players)

        formation = findFormation(currentFormationText)
                binding.formationTextView.text = formation!!.formationKey

        // Each count falls back to 0 through intOrZero when the formation yields none.
        val defenderCount = formation?.getDefenders().intOrZero()
        val midfielderCount = formation?.getMidfielders().intOrZero()
        val forwardCount = formation?.getForwarders().intOrZero()

        // Offsets skip the goalkeeper at index 0; with 4 defenders and 4 midfielders,
        // midfieldersStartIndex is 5 and forwardsStartIndex is 9, so 2 forwards take indices 9 and
        // 10.
        val midfieldersStartIndex = 1 + defenderCount
        val forwardsStartIndex = 1 + defenderCount + midfielderCount

        // Players are ordered goalkeeper, defenders, midfielders, forwards
        val goalKeeper = listOf(players[0])
        // subList throws IndexOutOfBoundsException if players holds fewer than 1 + defenders +
        // midfielders + forwards entries, and players[0] fails on an empty list.
        val defenders = players.subList(1, midfieldersStartIndex)
        val midfielders = players.subList(midfieldersStartIndex, forwardsStartIndex)
        val forwards = players.subList(forwardsStartIndex, forwardsStartIndex + forwardCount)

        // Each player is paired with its index in the full players list rather than within its
        // group, so in the 4-4-2 example the first midfielder gets 5.
        val goalieList = goalKeeper.mapIndexed { index, player -> index to player }
        val defendersList = defenders.mapIndexed { index, player -> (1 + index) to player }
        val midfieldersList = midfielders.mapIndexed { index, player -> (1 + defenderCount + index) to player }
        val forwardsList = forwards.mapIndexed { index, player -> (1 + defenderCount + midfielderCount + index) to player }

        // All four groups go to the adapter in one map keyed by each PlayerPosition's position
        // value.
        playersAdapter.updatePlayers(
            mapOf(
                PlayerPosition.FORWARD.position to forwardsList,
                PlayerPosition.MIDFIELD.position to midfieldersList,
                PlayerPosition.DEFENDER.position to defendersList,
                PlayerPosition.GOALKEEPER.position to goalieList
            )
        )
    }

    private fun invokeFormationCallback(callback: () -> Unit) = callback()

    private fun invokeLigaInsiderCallback(callback: () -> Unit) = callback()

    fun initView(context: Context) {
        binding = LayoutChallengePitchBinding.inflate(LayoutInflater.from(context), this, true)
        playersAdapter = LineupAdapter()
        binding.playersList.adapter = playersAdapter
    }

    fun setLineup(
        currentFormationText: String?,
        predictedLineupText: String?,
        predictedLineupLogoURL: String?,
        players: List<ChallengeSquadPlayerData>,
        onPlayerClicked: (ChallengeSquadPlayerData?, Int, Int) -> Unit
    ) {
        updateLineup(currentFormationText, players)
        // The adapter receives the click lambda, which is called with a player and two Int values.
        playersAdapter.setOnPlayerClicked(onPlayerClicked)

        // The logo is shown only when both the text and the URL are non-null and non-empty; the
        // text is used only for this check.
        val textIsVisible = !predictedLineupText.isNullOrEmpty() && !predictedLineupLogoURL.isNullOrEmpty()
        binding.ligaInsiderImageView.isVisible = textIsVisible

        if (textIsVisible) {
            // ic_logo_ligainsider is passed to ImageLoader.loadWithError as the fallback drawable.
            ImageLoader.loadWithError(context, predictedLineupLogoURL, R.drawable.ic_logo_ligainsider, binding.ligaInsiderImageView)
        }
    }

    fun setClickListeners(onFormationLayoutClicked: () -> Unit, onLigaInsiderClicked: () -> Unit) {
        binding.formationLayout.setOnClickAction { invokeFormationCallback(onFormationLayoutClicked) }
        binding.ligaInsiderImageView.setOnClickAction { invokeLigaInsiderCallback(onLigaInsiderClicked) }
    }

    /**
     * Returns the key of the last resolved formation.
     */
    fun getCurrentFormation(): String = formation?.formationKey.orEmpty()

    /**
     * The height is passed to the adapter unchanged.
     */
    fun setPitchHeight(pitchHeight: Int) {
        playersAdapter.setPitchHeight(pitchHeight)
    }
}
