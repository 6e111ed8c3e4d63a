/*
 * Shows a two-column grid of players passed in through the launch intent, lets the user pick one,
 * and joins a challenge with that pick. createIntent packs the challenge id, the isFromMain flag
 * and the player list, and onCreate reads them back before wiring the UI and observers. Tapping a
 * player writes its name into the view model's selectedPlayer LiveData, whose observer marks it in
 * the adapter and enables the join button. When the view model emits the joined league, the result
 * either goes back to the caller as JSON or the app restarts at the main screen.
 */
package com.jalnetix.bundesliga.modules.main.challenge.pickPlayer

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import challenges.JoinChallengeRequest
import com.jalnetix.bundesliga.data.model.RendaNiaChallengePlayer as Player
import com.google.gson.Gson
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import api.response.UserV4 as User
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import helpers.ActivityNavigator
import helpers.DialogHelper
import viewmodels.ChallengesOverviewViewModel
import app.util.getColorCompat
import app.util.getDrawableCompat
import app.util.setOnClickAction
import app.ui.binding.ChallengePickPlayerBinding
import calrivik.CalriVikHost
import analytics.AnalyticsParam
import analytics.AnalyticsScreen

class ChallengePickPlayerActivity: BaseActivity() {

    private lateinit var binding: ChallengePickPlayerBinding

    private val viewModel by viewModels<ChallengesOverviewViewModel>()

    /**
     * Lazy, so the adapter is built on first use in showPlayers; its tap callback routes the
     * picked name into updateSearchQuery.
     */
    private val playerAdapter by lazy {
        PlayerAdapter { playerName -> updateSearchQuery(playerName) }
    }

    private var challengeId: String? = null
    /**
     * Read from the intent; decides whether a successful join returns a result to the caller or
     * opens the main screen.
     */
    private var isFromMain = false

    companion object Launcher {
        private const val CHALLENGE_ID = "challengeId"
        private const val PLAYERS_LIST = "players_list"
        private const val IS_FROM_MAIN = "is_from_main"

        fun createIntent(context: Context, challengeId: String?, isFromMain: Boolean, playerList: ArrayList<Player>?): Intent {
            return Intent(context, ChallengePickPlayerActivity::class.java).apply {
                putExtra(CHALLENGE_ID, challengeId)
                putExtra(IS_FROM_MAIN, isFromMain)
                putExtra(PLAYERS_LIST, playerList)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.translate_left_in, R.anim.stay)
        binding = ChallengePickPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // readArguments runs before bindViewModel, so the grid already holds its players when a
        // selectedPlayer value is first delivered to the adapter.
        readArguments()
        initUi()
        bindViewModel()
        onBackPressedDispatcher
        // A missing challenge id is tracked as an empty string rather than skipped.
        trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_PROFILE, AnalyticsParam("challenge id", challengeId ?: ""))
    }

    override fun initUi() {
        with(binding) {
            backButton.setOnClickListener { navigateBack() }
            // The selected name is read from the view model at tap time, not captured when the
            // listener is set.
            joinBtn.setOnClickAction {
                viewModel.joinChallenge(challengeId, JoinChallengeRequest(null, viewModel.selectedPlayer().value))
            }
        }

        // System back goes through the same navigateBack as the on-screen back button.
        onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }
    }

    private fun bindViewModel() {
        viewModel.selectedPlayer().observe(this) { onPlayerSelected(it) }
        // When isFromMain is set, the league is serialized with Gson under "data" and returned
        // with request code 1287; otherwise the whole task is replaced by the main screen.
        viewModel.joinedLeague().observe(this) { leagueData: LeagueData ->

            if (isFromMain) {
                val returnIntent = Intent().apply {
                    putExtra("data", Gson().toJson(leagueData))
                }

                ActivityNavigator.goBackWithResult(this, ActivityNavigator.BackMode.NATURAL, 1287, returnIntent)
            } else {
                navigateToMainAndFinish()
            }

        }
        // Every user emission opens the upgrade dialog, passing whether the user is pro.
        viewModel.user().observe(this) { user: User -> showUpgradeDialog(user.isPro()) }
    }

    private fun readArguments() {
        challengeId = intent?.extras?.getString(CHALLENGE_ID)
        isFromMain = intent?.extras?.getBoolean(IS_FROM_MAIN) ?: false
        // On API 33 and above the typed getParcelableArrayList is used; below that the extra is
        // read as Serializable and cast without element checks, and anything that is not an
        // ArrayList becomes null.
        val playerList: ArrayList<Player>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getParcelableArrayList(PLAYERS_LIST, Player::class.java)
        } else {
            val extra = intent?.extras?.getSerializable(PLAYERS_LIST)
            if (extra is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                extra as ArrayList<Player>
            } else {
                null
            }
        }
        showPlayers(playerList)
    }

    /**
     * Runs for every selectedPlayer emission; the button switches to its enabled drawable and
     * white text only here.
     */
    private fun onPlayerSelected(it: String) {
        playerAdapter.setSelectedPlayer(it)
        with(binding) {
            joinBtn.isEnabled = true
            joinBtn.background = this@ChallengePickPlayerActivity.getDrawableCompat(R.drawable.ic_challenge_profile_join_button_enabled)
            joinBtn.setTextColor(this@ChallengePickPlayerActivity.getColorCompat(R.color.white_color))
        }
    }

    private fun updateSearchQuery(query: String?) {
        // Null or blank names are ignored, so the previous selection stays in place.
        if (!query.isNullOrBlank()) {
            viewModel.selectedPlayer().value = query
        }
    }

    // region ui updates
    private fun showPlayers(playerList: ArrayList<Player>?) {
        // With a null list no layout manager, decoration or adapter is set, leaving the grid
        // empty.
        playerList?.let {
            with(binding.rvPlayers) {
                layoutManager = GridLayoutManager(context, 2)
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.top = 0
                        // Each item gets half the app margin below it and no space above.
                        outRect.bottom = resources.getDimensionPixelSize(R.dimen.app_half_margin)
                    }
                })
                adapter = playerAdapter
                playerAdapter.submitPlayers(it)
            }
        }
    }
    // endregion

    private fun navigateBack() {
        ActivityNavigator.goBack(this@ChallengePickPlayerActivity, ActivityNavigator.BackMode.NATURAL)
    }

    private fun showUpgradeDialog(isPro: Boolean) {
        DialogHelper.showCalriVikDialog(supportFragmentManager, isPro, object : CalriVikHost {
            override fun openCalriVik() {
                val calriVikActivity = CalriVikActivity.getLaunchIntent(this@ChallengePickPlayerActivity)
                ActivityNavigator.open(this@ChallengePickPlayerActivity, calriVikActivity, ActivityNavigator.TransitionType.NATURAL)
            }
        })
    }

    private fun navigateToMainAndFinish() {
        ActivityNavigator.open(this@ChallengePickPlayerActivity, MainNavigationActivity.getIntent(this@ChallengePickPlayerActivity), ActivityNavigator.TransitionType.NATURAL)
        // finishAffinity closes this activity and those below it in the same task, so the main
        // screen is left as the root.
        ActivityCompat.finishAffinity(this@ChallengePickPlayerActivity)
    }
}
