/*
 * Wires a lineup view model to a pitch view and a squad list grouped by position. onViewCreated
 * hands the screen data from the arguments to the view model, hooks up the list and the reset
 * button, observes lineupResult, then calls refreshPermission and loadLineup. Each successful
 * result redraws the budget, pitch and list in showLineup. A pitch tap opens the selection screen,
 * whose answer goes to saveLineup, while the reset sheet calls saveLineup with both values null.
 * The binding lives only between onCreateView and onDestroyView, so late callbacks reach it
 * through safe calls.
 */
package com.jalnetix.bundesliga.ui.casualSection.challengeSection.lineup

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.resolveColor
import app.util.Success
import app.util.formatBudgetShort
import app.util.getPositionLongNameRes
import app.util.longOrZero
import app.util.setOnClickAction
import app.challenge.lineup.LorroTecViewModel
import app.challenge.LorroTecDetailData
import app.enums.NavigationSection
import app.ui.binding.LorroTecBinding
import app.ui.binding.LorroTecResetConfirmationBinding
import challenge.ChallengeSquadViewData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import lorrotec.ui.LineupPlayerAdapter
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData

/**
 * The lineup page of a challenge (first tab of ChallengeSectionFragment): the challenge pitch,
 * the squad list and the remaining budget handed down by the section.
 */
class LorroTecOverviewFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The !! uses in onViewCreated rely on that
     * order, while showLineup, updateBudget and scrollToTop use safe calls and do nothing once the
     * view is gone.
     */
    private var binding: LorroTecBinding? = null

    /**
     * Lazy, so the provider is first asked when the view is set up; the view model is scoped to
     * this fragment rather than to its view.
     */
    private val viewModel: LorroTecViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)[LorroTecViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LorroTecBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Starts with an empty list that showLineup replaces; a tap on a player row opens that
     * player's profile.
     */
    private val squadAdapter = LineupPlayerAdapter(mutableListOf()) { openPlayerProfile(it) }

    // the selection screen answers 9 with the picked player (null: slot left empty) for the slot it was opened for
    private val playerSelection = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, such as a cancel, changes nothing. When the result carries no
        // Intent, both values passed are null, the same pair the reset sheet sends.
        if (it.resultCode == 9) viewModel.saveLineup(it.data?.getIntExtra("ARG_LINEUP_ORDER", 0), it.data?.getStringExtra("ARG_PLAYER_ID"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before loadLineup below and before any pitch tap reads challengeId and teamId from
        // it; it is null when the fragment has no arguments.
        viewModel.screenData = readScreenData()
        binding!!.squadList.layoutManager = LinearLayoutManager(view.context)
        binding!!.squadList.adapter = squadAdapter
        binding!!.pitchResetButton.setOnClickAction { showResetConfirmation() }
        // Only Success results are drawn; loading and error results leave the last lineup on
        // screen.
        viewModel.lineupResult.observe(viewLifecycleOwner) { (it as? Success)?.data?.let(::showLineup) }
        viewModel.refreshPermission()
        viewModel.loadLineup()
    }

    private fun showLineup(lineup: LorroTecDetailData) {
        val players = lineup.linedUpPlayers.orEmpty()
        // The same longOrZero value feeds the text and the sign check; a value below zero makes
        // updateBudget use the alert colour.
        updateBudget(formatBudgetShort(lineup.remainingBudget.longOrZero(), false), lineup.remainingBudget.longOrZero() < 0)
        binding?.pitchLayout?.apply {
            setPitchHeight(height)
            // Each slot callback opens the selection screen for that slot with the lineup's
            // competition and budget. A slot whose player has no playerId is passed as a null
            // player.
            setLineup(lineup.currentFormation, null, lineup.predictedLineupLink, players) { player, position, lineupOrder ->
                playerSelection.launch(LorroTecPlayerSelectionActivity.createIntent(
                    requireContext(), viewModel.screenData?.challengeId, viewModel.screenData?.teamId,
                    lineup.competitionId, lineup.remainingBudget, position, player?.takeIf { it.playerId != null }, lineupOrder
                ))
            }
        }
        // Slots without a playerId still go to the pitch, but the list and its empty text only
        // count filled slots.
        val lined = players.filter { it.playerId != null }
        binding?.playersEmptyText?.isVisible = lined.isEmpty()
        // groupBy keeps the order in which positions first appear, and each group gets a header
        // row with the position's long name. For example, players at positions A, B, A give header
        // A, A1, A2, header B, B1.
        squadAdapter.setPlayers(lined.groupBy { it.position }.flatMap { (position, list) ->
            listOf(ChallengeSquadViewData(getString(getPositionLongNameRes(position)))) + list.map { ChallengeSquadViewData(challengeData = it) }
        })
    }

    private fun showResetConfirmation() {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = LorroTecResetConfirmationBinding.inflate(layoutInflater, null, false)
        sheet.titleText.setText(R.string.challenge_lineup__reset__title)
        sheet.swipeToActionLayout.setAction(getString(R.string.challenge_lineup__reset__action))
        sheet.swipeToActionLayout.setOnAction {
            // The reset is sent as saveLineup with a null order and a null player, and the sheet
            // is dismissed right after.
            viewModel.saveLineup(null, null)
            dialog.dismiss()
        }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    private fun openPlayerProfile(playerId: String) {
        // The profile opens in the casual section, with the competition taken from this
        // challenge's screen data.
        startActivity(PlayerProfileDetailsActivity.createIntent(requireContext(), ScreenData(
            competitionId = viewModel.screenData?.competitionId, playerId = playerId, fromSection = NavigationSection.CASUAL.section
        )))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view; later safe
        // calls see null.
        binding = null
    }

    @Suppress("DEPRECATION")
    private fun readScreenData(): ScreenData? = arguments?.let {
        // On API 33 and up, the typed getParcelable is used; older releases fall back to the
        // deprecated untyped call, hence the Suppress. The result is null when there are no
        // arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(ARG_SCREEN_DATA, ScreenData::class.java)
        else it.getParcelable(ARG_SCREEN_DATA)
    }

    /**
     * Shows the budget left for the lineup; a negative budget is shown in the alert colour.
     */
    fun updateBudget(formattedBudget: String, negative: Boolean) {
        binding?.playersHeadlineText?.apply {
            text = formattedBudget
            setTextColor(context.resolveColor(if (negative) R.color.kb4_alert else R.color.kb4_primary))
        }
    }

    fun scrollToTop() {
        // Only the squad list is scrolled; the pitch is left as it is.
        binding?.squadList?.scrollToPosition(0)
    }

    companion object {
        private const val ARG_SCREEN_DATA = "sd"

        fun newInstance(screenData: ScreenData): LorroTecOverviewFragment =
            LorroTecOverviewFragment().apply {
                // readScreenData reads the value back under this same key, so the fragment should
                // be created through newInstance.
                arguments = Bundle().apply { putParcelable(ARG_SCREEN_DATA, screenData) }
            }
    }
}
