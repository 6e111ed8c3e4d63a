/*
 * Reads a challenge id and the fixed-players data from its intent, shows those players in a
 * two-column grid, and keeps the join button disabled until a player is picked. BelveTroViewModel
 * holds both the challenge id and the picked player id; the join button calls joinChallenge, and
 * joinResult is observed for the outcome. On success the response is turned into a MyChallenge,
 * handed back to the caller, and the screen closes with the natural transition. Failures are
 * logged and shown as a toast.
 */
package com.jalnetix.bundesliga.ui.casualSection.challengeSection.rendaNiaChallengePicker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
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
import app.enums.AnalyticsEvent
import app.ui.binding.RendaNiaChallengePickerBinding
import belvetro.BelveTroViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.MyChallenge
import com.jalnetix.bundesliga.data.model.RendaNiaChallengeData
import rendania.adapter.RendaNiaAdapter

/**
 * Lets the user pick one of the fixed players of a fixed-players challenge and joins the challenge
 * with that player. Opened by the challenge profile, which reads result code 10 with the joined
 * challenge under "cd".
 */
class RendaNiaChallengePickerActivity : AppCompatActivity() {

    /**
     * newIntent writes these keys and readIntentExtras reads them back.
     */
    companion object {
        private const val EXTRA_CHALLENGE_ID = "ci"
        private const val EXTRA_RENDA_NIA_CHALLENGE_DATA = "fpcd"

        fun newIntent(from: Context?, challengeId: String?, rendaNiaChallengeData: RendaNiaChallengeData?): Intent {
            return Intent(from, RendaNiaChallengePickerActivity::class.java).apply {
                putExtra(EXTRA_CHALLENGE_ID, challengeId)
                putExtra(EXTRA_RENDA_NIA_CHALLENGE_DATA, rendaNiaChallengeData)
            }
        }
    }

    private lateinit var binding: RendaNiaChallengePickerBinding
    private val viewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)[BelveTroViewModel::class.java]
    }
    /**
     * Built as a field; a tap on a player card calls selectPlayer with that player's id.
     */
    private val playersAdapter = RendaNiaAdapter(::selectPlayer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RendaNiaChallengePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.playersListView.layoutManager = GridLayoutManager(this, 2)
        binding.playersListView.adapter = playersAdapter
        binding.backImageView.setOnClickListener { finishWithNaturalTransition() }
        binding.joinButton.setOnClickAction { viewModel.joinChallenge() }
        // Stays disabled until selectPlayer first runs, so joinChallenge is only reachable once a
        // player has been picked.
        binding.joinButton.isEnabled = false
        // The system back press and the back image close the screen the same way.
        onActivityBackPressed(::finishWithNaturalTransition)
        // Registered before the extras are read; reading them does not start a join.
        viewModel.joinResult.observe(this) { handleResult(it) }
        readIntentExtras()
    }

    private fun readIntentExtras() {
        // Null when the extra is missing.
        viewModel.challengeId = intent?.extras?.getString(EXTRA_CHALLENGE_ID)
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getParcelable(EXTRA_RENDA_NIA_CHALLENGE_DATA, RendaNiaChallengeData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.extras?.getParcelable<RendaNiaChallengeData>(EXTRA_RENDA_NIA_CHALLENGE_DATA)
        }
        // Missing data gives an empty grid, in which case the join button never becomes enabled.
        playersAdapter.setPlayers(ArrayList(data?.players.orEmpty()))
    }

    private fun selectPlayer(playerId: String) {
        // Picking another player replaces the stored id and moves the highlight in the adapter.
        viewModel.selectedPlayerId = playerId
        playersAdapter.updateSelection(playerId)
        // Once enabled, the button stays enabled for the rest of the screen's life.
        binding.joinButton.enableWithFullAlpha()
    }

    /**
     * Loading and any other states fall to else and change nothing on screen.
     */
    private fun handleResult(result: LoadResult<JoinChallengeResponse>): Unit = when (result) {
        is Success -> onChallengeJoined(result.data)
        is ErrorResult -> showError(result.error)
        else -> Unit
    }

    private fun onChallengeJoined(data: JoinChallengeResponse) {
        // The event is tracked on every success, even when the response carries no challenge.
        trackEvent(AnalyticsEvent.MODE_JOINED_CHALLENGE.eventToken)
        // With no challenge in the response, no result is set and the screen stays open.
        data.challenge?.also { challenge ->
            val myChallenge = MyChallenge(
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
            // Two MyChallenge fields are passed as null because the join response does not supply
            // them.
            setResult(10, Intent().putExtra("cd", myChallenge))
            finishWithNaturalTransition()
        }
    }

    private fun finishWithNaturalTransition() {
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    private fun showError(error: Throwable?) {
        if (error != null) {
            // A null error is neither logged nor shown.
            CrashReporter.logException(error)
            showToast(ErrorMapper.toMessage(this, ErrorMapper.toErrorData(error)))
        }
    }
}
