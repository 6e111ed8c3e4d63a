/*
 * Lets the user pick one of the two teams of a versus challenge and then join the challenge.
 * onCreate inflates the screen, sets the title and listeners, starts observing the join result and
 * only then reads the extras and binds the two team cards. A tap on a card stores the team id in
 * the view model, updates the look of both cards and enables the join button. A successful join
 * tracks an event, turns the returned challenge into a MyChallenge and hands it back as the
 * activity result. A failed join is logged and shown as a toast.
 */
package com.jalnetix.bundesliga.ui.casualSection.challengeSection.versusChallengeTeamPicker

import app.enums.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import belvetro.BelveTroViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.MyChallenge
import com.jalnetix.bundesliga.data.model.VersusChallengeData
import app.ui.binding.VersusChallengeTeamPickerBinding
import api.response.JoinChallengeResponse
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.enableWithFullAlpha
import app.util.onActivityBackPressed
import app.util.setOnClickAction
import app.util.showToast
import app.util.trackEvent

class VersusChallengeTeamPickerActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_CHALLENGE_ID = "ci"
        private const val EXTRA_VERSUS_CHALLENGE_DATA = "vcd"

        /**
         * Both extras may be null, and readIntentExtras handles null for each.
         */
        fun newIntent(from: Context?, challengeId: String?, versusChallengeData: VersusChallengeData?): Intent {
            return Intent(from, VersusChallengeTeamPickerActivity::class.java).apply {
                putExtra(EXTRA_CHALLENGE_ID, challengeId)
                putExtra(EXTRA_VERSUS_CHALLENGE_DATA, versusChallengeData)
            }
        }
    }

    private lateinit var binding: VersusChallengeTeamPickerBinding
    /**
     * Created lazily with the app-wide factory and scoped to this activity; observeResult is the
     * first place that uses it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)[BelveTroViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VersusChallengeTeamPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTitle()
        setupListeners()
        observeResult()
        readIntentExtras()
    }

    private fun readIntentExtras() {
        // The challenge id extra is passed to the view model and may be null.
        viewModel.challengeId = intent?.extras?.getString(EXTRA_CHALLENGE_ID)
        // On API 33 and above the typed getParcelable is used, and below that the deprecated
        // untyped form is used.
        val versusChallengeData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getParcelable(EXTRA_VERSUS_CHALLENGE_DATA, VersusChallengeData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable<VersusChallengeData>(EXTRA_VERSUS_CHALLENGE_DATA)
        }
        bindTeams(versusChallengeData)
    }

    private fun setupTitle() {
        getString(R.string.versus_challenge__team_selection__title_bottom).also {
            // The title string is shown with one space added before and after it.
            binding.challengeHeadlineBottomText.text = " $it "
        }
    }

    /**
     * Cards are bound only when there are exactly two teams; with null data or any other count
     * neither card gets a click callback, so selectTeam, the only place here that enables the join
     * button, cannot run.
     */
    private fun bindTeams(versusChallengeData: VersusChallengeData?) {
        versusChallengeData?.teams
            ?.takeIf { it.size == 2 }
            ?.also {
                binding.firstTeamLayout.bindTeam(it[0], ::onFirstTeamSelected)
                binding.secondTeamLayout.bindTeam(it[1], ::onSecondTeamSelected)
            }
    }

    private fun onFirstTeamSelected(teamId: String) = selectTeam(teamId, true, false)

    private fun onSecondTeamSelected(teamId: String) = selectTeam(teamId, false, true)

    /**
     * For example, a tap on the second card calls selectTeam(id, false, true): the first card is
     * dimmed, the second is highlighted and only that latest id stays in the view model.
     */
    private fun selectTeam(teamId: String, isFirstSelected: Boolean, isSecondSelected: Boolean) {
        viewModel.selectedTeamId = teamId
        binding.firstTeamLayout.applySelection(isFirstSelected)
        binding.secondTeamLayout.applySelection(isSecondSelected)
        binding.joinButton.enableWithFullAlpha()
    }

    /**
     * The back icon and the system back action both finish with the same natural transition.
     */
    fun setupListeners(): Unit = with(binding) {
        backImage.setOnClickListener { handleBackClick(it) }
        joinButton.setOnClickAction(::joinChallenge)
        onActivityBackPressed(::finishOnBackPressed)
    }

    private fun joinChallenge() { viewModel.joinChallenge() }

    private fun observeResult() {
        viewModel.joinResult.observe(this@VersusChallengeTeamPickerActivity) { handleResult(it) }
    }

    /**
     * Any other LoadResult state, such as an in-progress one, is ignored.
     */
    private fun handleResult(result: LoadResult<JoinChallengeResponse>): Unit = when (result) {
        is Success -> onChallengeJoined(result.data)
        is ErrorResult -> showError(result.error)
        else -> Unit
    }

    private fun onChallengeJoined(data: JoinChallengeResponse) {
        trackEvent(AnalyticsEvent.MODE_JOINED_CHALLENGE.eventToken)
        // When the response has no challenge, the event is still tracked but no result is set and
        // the screen stays open; two MyChallenge fields are passed as null.
        data.challenge?.also { challenge ->
            returnChallengeResult(
                MyChallenge(
                    challenge.challengeId,
                    challenge.leagueId,
                    challenge.challengeType,
                    challenge.name,
                    challenge.competitionId,
                    challenge.accountBalance,
                    challenge.iconFileUrl,
                    null,
                    challenge.linedUpPlayersCount,
                    null,
                    challenge.usersCount,
                    challenge.groupsEnabled
                )
            )
        }
    }

    /**
     * The caller gets the MyChallenge under extra key "cd" with result code 10, and setResult runs
     * before the activity finishes.
     */
    private fun returnChallengeResult(myChallenge: MyChallenge) {
        Intent()
            .apply { putExtra("cd", myChallenge) }
            .also { setResult(10, it) }
        finishWithNaturalTransition()
    }

    private fun handleBackClick(view: View) { finishWithNaturalTransition() }

    private fun finishOnBackPressed() { finishWithNaturalTransition() }

    private fun finishWithNaturalTransition() {
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    /**
     * A null error is ignored; otherwise the error is reported and turned into a user message.
     */
    private fun showError(error: Throwable?) {
        if (error != null) {
            CrashReporter.logException(error)
            showToast(ErrorMapper.toMessage(this, ErrorMapper.toErrorData(error)))
        }
    }
}
