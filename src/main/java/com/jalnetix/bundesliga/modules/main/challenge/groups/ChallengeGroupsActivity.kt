/*
 * Lets the user join one of a challenge's first two groups, then either returns league data to the
 * caller or restarts main navigation. onCreate gets the view model, inflates the binding, reads
 * challengeId and isFromMain from the intent and wires the buttons. bindViewModel then subscribes
 * to three LiveData streams before asking the view model to load the challenge. Challenge details
 * fill the shared groups list that the join handlers read at index 0 and 1. The activity also
 * passes itself to DialogHelper.showProDialog, and openCalriVik opens CalriVikActivity.
 */
package com.jalnetix.bundesliga.modules.main.challenge.groups

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ChallengeGroupsBinding
import challengemodels.ChallengeGroup
import challenges.JoinChallengeRequest
import viewmodels.ChallengesOverviewViewModel
import com.google.gson.Gson
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import calrivik.CalriVikHost
import helpers.ActivityNavigator
import helpers.DialogHelper
import app.util.ImageLoader
import java.util.Locale

class ChallengeGroupsActivity : BaseActivity(), CalriVikHost {

    private var challengeId: String? = null
    private lateinit var viewModel: ChallengesOverviewViewModel
    private var isFromMain: Boolean = false
    /**
     * Filled from challenge details and read by both join handlers; stays null until details
     * arrive.
     */
    private var groups: ArrayList<ChallengeGroup>? = null

    private lateinit var binding: ChallengeGroupsBinding

    private fun readIntentExtras() {
        challengeId = intent?.extras?.getString(CHALLENGE_ID)
        // A missing extra or missing extras give false, which leads to the restart path when
        // league data arrives.
        isFromMain = intent?.extras?.getBoolean(IS_FROM_MAIN) ?: false
    }

    private fun bindViewModel() {

        // Each leagueData emission leaves this screen. With isFromMain it goes back through
        // goBackWithResult with code 1287 and the data as JSON under "data"; otherwise main
        // navigation is restarted.
        viewModel.leagueData.observe(this) { leagueData ->
            if (isFromMain) {
                val intent = Intent()
                intent.putExtra("data", Gson().toJson(leagueData))
                ActivityNavigator.goBackWithResult(
                    this,
                    ActivityNavigator.BackMode.NATURAL,
                    1287,
                    intent
                )
            } else {
                restartMainNavigation()
            }
        }

        viewModel.challengeDetails.observe(this) { details ->
            val binding = this.binding
            groups = details?.challenge?.groups

            val challenge = details?.challenge
            ImageLoader.load(challenge?.groupBackgroundImgUrl, binding.backgroundImage)
            // The container is hidden when groups is null or empty.
            binding.groupsContainer.visibility = if (groups?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // getOrNull keeps a list with fewer than two groups from throwing; a missing group
            // gives a null title.
            binding.joinFirstGroupButton.text = String.format(
                Locale.getDefault(),
                getString(R.string.kb3_challenge_group__join_team),
                groups?.getOrNull(0)?.title
            )
            binding.joinSecondGroupButton.text = String.format(
                Locale.getDefault(),
                getString(R.string.kb3_challenge_group__join_team),
                groups?.getOrNull(1)?.title
            )

            // Padded to six digits so that colors with a small red part still form a valid #RRGGBB value
            val color1 = Integer.toHexString(groups?.getOrNull(0)?.color ?: 0xFFFFFF).padStart(6, '0')
            // For example, color 0x0000FF becomes "ff" and is padded to "0000ff"; a missing group
            // falls back to 0xFFFFFF, which is white.
            val color2 = Integer.toHexString(groups?.getOrNull(1)?.color ?: 0xFFFFFF).padStart(6, '0')

            // The background may be null, in which case only the text color changes; tint and text
            // always share the group color.
            binding.joinFirstGroupButton.background?.setTint(Color.parseColor("#" + color1))
            binding.joinFirstGroupButton.setTextColor(Color.parseColor("#" + color1))

            binding.joinSecondGroupButton.background?.setTint(Color.parseColor("#" + color2))
            binding.joinSecondGroupButton.setTextColor(Color.parseColor("#" + color2))
        }

        // Each user emission shows the pro dialog with the user's isPro flag and this activity as
        // host.
        viewModel.user.observe(this) { user ->
            DialogHelper.showProDialog(supportFragmentManager, user.isPro(), this)
        }

        // Called last, after all three observers are registered.
        viewModel.loadChallenge(challengeId)
    }

    private fun onBackClick(activity: ChallengeGroupsActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onJoinFirstGroup(activity: ChallengeGroupsActivity, view: View) {
        // The id is null if details have not arrived or there is no first group; the request is
        // sent anyway.
        val loose = activity.groups?.getOrNull(0)?.id
        activity.viewModel.joinGroup(
            challengeId,
            JoinChallengeRequest(loose)
        )
    }

    private fun onJoinSecondGroup(activity: ChallengeGroupsActivity, view: View) {
        // Same as the first handler, using the group at index 1.
        val loose = activity.groups?.getOrNull(1)?.id
        activity.viewModel.joinGroup(
            challengeId,
            JoinChallengeRequest(loose)
        )
    }

    private fun restartMainNavigation() {
        val intent = MainNavigationActivity.getIntent(this)
        ActivityNavigator.open(this, intent, ActivityNavigator.TransitionType.NATURAL)
        // After main navigation opens, finishAffinity finishes this activity and those below it in
        // the task, so Back cannot return here.
        ActivityCompat.finishAffinity(this)
    }

    /**
     * Required by CalriVikHost; opens the shop on top of this screen.
     */
    override fun openCalriVik() {
        val intent = CalriVikActivity.getLaunchIntent(this)
        ActivityNavigator.open(
            this,
            intent,
            ActivityNavigator.TransitionType.NATURAL
        )
    }

    override fun initUi() {
        val binding = this.binding
        val activity = this
        binding.backButton.setOnClickListener { view -> onBackClick(activity, view) }
        binding.joinFirstGroupButton.setOnClickListener { view -> onJoinFirstGroup(activity, view) }
        binding.joinSecondGroupButton.setOnClickListener { view -> onJoinSecondGroup(activity, view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must exist before bindViewModel registers its observers.
        viewModel = ViewModelProvider(this)[ChallengesOverviewViewModel::class.java]

        binding = ChallengeGroupsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before bindViewModel, because loadChallenge uses challengeId and the leagueData
        // observer reads isFromMain.
        readIntentExtras()
        initUi()
        bindViewModel()
    }

    override fun onBackPressed() {
        ActivityNavigator.goBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    companion object {
        private const val CHALLENGE_ID = "challengeId"
        private const val IS_FROM_MAIN = "is_from_main"

        /**
         * Packs the two extras under the keys that readIntentExtras reads back.
         */
        fun createIntent(context: Context, challengeId: String?, isFromMain: Boolean): Intent {
            val intent = Intent(context, ChallengeGroupsActivity::class.java)
            intent.putExtra(CHALLENGE_ID, challengeId)
            intent.putExtra(IS_FROM_MAIN, isFromMain)
            return intent
        }
    }
}
