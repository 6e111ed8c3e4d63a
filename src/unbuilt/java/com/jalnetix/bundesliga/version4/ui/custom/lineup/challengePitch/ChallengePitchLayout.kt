/*
 * Lays out a squad on a pitch view: bindLineup parses the formation text, splits the player list
 * (goalkeeper first) into position groups by the formation's counts, and passes those groups and
 * the click callback to a RecyclerView adapter. The binding and adapter are created in init, and
 * every other method relies on them. The parsed formation is kept so getCurrentFormation can
 * report its key. The extra avatar image is shown only when both its name and avatar are set.
 */
package com.jalnetix.bundesliga.version4.ui.custom.lineup.challengePitch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData
import app.util.onClick
import app.util.orZero
import app.ui.binding.LayoutChallengePitchBinding
import adapters.PlayersAdapter

class ChallengePitchLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var binding: LayoutChallengePitchBinding

    private lateinit var playersAdapter: PlayersAdapter

    /**
     * Set by showFormation and stays null until a lineup is bound.
     */
    private var formation: formations.FormationOfPlayers? = null
    private val squadPlayers = mutableListOf<ChallengeSquadPlayerData>()

    init {
        setupViews(context)
    }

    private fun showFormation(
        formationText: String?, players: List<ChallengeSquadPlayerData>
    ) {
        // Clearing first makes each call replace the stored players instead of appending to them.
        squadPlayers.clear()
        squadPlayers.addAll(players)

        formation = formations.FormationUtils.create(formationText)

        binding.formationText.text = (formation as formations.FormationOfPlayers).formationKey

        // These counts fix the index blocks used below: each group takes the next run of
        // consecutive list positions after the previous group.
        val defenderCount = formation?.let { formations.FormationUtils.defenderCount(it) }.orZero()
        val midField = formation?.let { formations.FormationUtils.midfielderCount(it) }.orZero()
        val forwardCount = formation?.let { formations.FormationUtils.forwardCount(it) }.orZero()

        val goalkeeper = mutableListOf<Pair<Int, ChallengeSquadPlayerData>>()
        val defenders = mutableListOf<Pair<Int, ChallengeSquadPlayerData>>()
        val midfielders = mutableListOf<Pair<Int, ChallengeSquadPlayerData>>()
        val forwards = mutableListOf<Pair<Int, ChallengeSquadPlayerData>>()

        // Players are ordered goalkeeper, defenders, midfielders, forwards
        goalkeeper.add(0 to players[0])

        // Example: 4 defenders, 4 midfielders and 2 forwards put defenders at 1..4, midfielders at
        // 5..8 and forwards at 9..10, so the list needs at least 11 players; a count of 0 makes
        // its range empty.
        for (i in 1..defenderCount) {
            defenders.add(i to players[i])
        }

        for (i in (defenderCount + 1)..(defenderCount + midField)) {
            midfielders.add(i to players[i])
        }

        for (i in (defenderCount + midField + 1)..(defenderCount + midField + forwardCount)) {
            forwards.add(i to players[i])
        }

        var listOfAll =
            mutableMapOf<Int, MutableList<Pair<Int, ChallengeSquadPlayerData>>>()

        // Groups are keyed by each Position's position value, and every pair keeps the player's
        // index in the original list.
        listOfAll[positions.Position.FORWARD.position] = forwards
        listOfAll[positions.Position.MIDFIELD.position] = midfielders
        listOfAll[positions.Position.DEFENDER.position] = defenders
        listOfAll[positions.Position.GOALKEEPER.position] = goalkeeper

        playersAdapter.setPlayers(listOfAll)

    }

    fun setupViews(context: Context) {
        binding = LayoutChallengePitchBinding.inflate(LayoutInflater.from(context), this, true)

        playersAdapter = PlayersAdapter()
        binding.playersRecyclerView.adapter = playersAdapter
    }

    fun bindLineup(
        formation: String?,
        ligaInsiderName: String?,
        ligaInsiderAvatar: String?,
        players: List<ChallengeSquadPlayerData>,
        onPlayerClicked: (player: ChallengeSquadPlayerData, position: Int, parentPosition: Int) -> Unit
    ) {
        showFormation(formation, players)
        playersAdapter.setOnPlayerClicked(onPlayerClicked)

        // The image is shown and loaded only when both name and avatar are non-empty; otherwise it
        // is set to GONE and takes no space.
        val insetPlusAvatarSet = !ligaInsiderName.isNullOrEmpty() && !ligaInsiderAvatar.isNullOrEmpty()

        binding.ligaInsiderImageView.visibility = if (insetPlusAvatarSet) View.VISIBLE else View.GONE

        if (!ligaInsiderName.isNullOrEmpty() && !ligaInsiderAvatar.isNullOrEmpty()) {
            utils.ImageLoader.loadImage(context, ligaInsiderAvatar, R.drawable.ic_logo_ligainsider, binding.ligaInsiderImageView)
        }
    }

    fun setClickListeners(
        onFormationLayoutClicked: () -> Unit,
        onLigaInsiderClicked: () -> Unit
    ) {
        binding.formationLayout.onClick { onFormationLayoutClicked() }
        binding.ligaInsiderImageView.onClick { onLigaInsiderClicked() }
    }

    /**
     * Yields an empty string while no formation has been parsed.
     */
    fun getCurrentFormation(): String {
        return formation?.formationKey ?: ""
    }
}
