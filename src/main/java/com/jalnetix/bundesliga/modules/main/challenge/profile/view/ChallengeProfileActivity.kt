/*
 * Shows one challenge's details (images, description, participant and label stats, prizes and an
 * optional terms block) and lets the user join it. onCreate reads the challenge id and a from-main
 * flag from the intent, wires the buttons, then subscribes to the view model and asks it to load
 * the challenge. Each loaded challenge goes through bindChallenge, which also caches its name and
 * groupsEnabled for the click handlers. A join goes to the player picker, the groups screen or a
 * direct view-model join. Join results come back through joinedLeague or as result code 1287 from
 * a child screen.
 */
package com.jalnetix.bundesliga.modules.main.challenge.profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.home.DeepLinkHelperActivity
import com.jalnetix.bundesliga.modules.main.challenge.groups.ChallengeGroupsActivity
import com.jalnetix.bundesliga.modules.main.challenge.pickPlayer.ChallengePickPlayerActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.jalnetix.bundesliga.modules.main.team.components.webview.WebViewActivity
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import challenges.Challenge
import challenges.ChallengeLabel
import app.model.ChallengePrize
import challenges.JoinChallengeRequest
import helpers.ActivityNavigator
import helpers.DialogHelper
import app.util.ImageLoader
import app.util.hide
import app.util.show
import app.util.setOnCheckedChangeAction
import viewmodels.ChallengesOverviewViewModel
import textutils.ClickableTextHelper
import adapters.LabelsAdapter
import adapters.PrizesAdapter
import app.util.resolveDrawable
import app.ui.binding.ChallengeProfileBinding
import calrivik.CalriVikHost
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import com.jalnetix.bundesliga.modules.main.team.components.webview.WebPageType

class ChallengeProfileActivity : BaseActivity(), CalriVikHost {

    companion object {

        /**
         * The extra keys set here must match the ones readIntentExtras reads. A null challengeId
         * is kept as is and later passed to loadChallenge.
         */
        fun createIntent(context: Context, challengeId: String?, isFromMain: Boolean): Intent {
            val intent = Intent(context, ChallengeProfileActivity::class.java)
            intent.putExtra("challengeId", challengeId)
            intent.putExtra("is_from_main", isFromMain)
            return intent
        }
    }

    /**
     * Assigned in onCreate before initUi and bindViewModel run. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChallengeProfileBinding

    private lateinit var viewModel: ChallengesOverviewViewModel

    private var challengeId: String? = null
    private var isFromMain = false
    /**
     * Used as the web view title. It stays null until the first challenge is bound.
     */
    private var challengeName: String? = null
    /**
     * Only ever compared with == true, so null and false both lead to the non-group paths.
     */
    private var groupsEnabled: Boolean? = false
    /**
     * The prizes adapter is attached once in initUi. The labels adapter is reattached on each
     * populateStats.
     */
    private val prizesAdapter = PrizesAdapter()
    private val labelsAdapter = LabelsAdapter()

    private fun bindViewModel() {
        // Observers are registered before loadChallenge is called, so they see its first emission.
        viewModel.challengeDetails.observe(this) { challengeDetails ->
            bindChallenge(challengeDetails?.challenge)
        }

        viewModel.webViewUrl.observe(this) {
            openChallengeWebView(it)
        }

        viewModel.joinedLeague.observe(this) {
            // From main, the joined league is serialized with Gson and returned with result code
            // 1287, the same code onActivityResult forwards. Otherwise the task is replaced by the
            // main navigation.
            if (isFromMain) {
                val intent = Intent()
                intent.putExtra("data", Gson().toJson(it))
                ActivityNavigator.finishWithResult(this, ActivityNavigator.BackMode.NATURAL, 1287, intent)
            } else {
                openMainNavigation()
            }
        }

        viewModel.upgradeDialogEvent.observe(this) {
            DialogHelper.showUpgradeDialog(this)
        }

        viewModel.proDialogEvent.observe(this) {
            DialogHelper.showProDialog(supportFragmentManager, it.isPro(), this)
        }

        viewModel.loadChallenge(challengeId)
    }

    private fun readIntentExtras() {
        challengeId = intent?.extras?.getString("challengeId")
        // getBoolean already returns false for a missing key, so the elvis only covers a null
        // intent or null extras.
        isFromMain = intent?.extras?.getBoolean("is_from_main") ?: false
    }

    private fun updateTermsSection(termsAndConditionsLink: String?) {
        // A null, empty or whitespace-only link hides the block. updateJoinButton applies the same
        // test and counts the terms as accepted in that case.
        if (termsAndConditionsLink == null || termsAndConditionsLink.isBlank()) {
            binding.termsAndConditionsLayout.hide()
        } else {
            binding.termsAndConditionsLayout.show()
            setTermsText(termsAndConditionsLink)
        }
    }

    private fun onJoinClick(view: View) {
        // This is null before the first load, so usePlayers is null and the click falls through to
        // the later branches.
        val challenegeDetail = viewModel.challengeDetails.value
        val usePlayers = challenegeDetail?.userFixedPlayers

        // Fixed players take priority over groups, which take priority over a direct join. For
        // example, a challenge with groups enabled and two fixed players opens the picker.
        if (!usePlayers.isNullOrEmpty()) {
            val intent = ChallengePickPlayerActivity.createIntent(this, challenegeDetail?.challenge?.id, isFromMain, usePlayers)
            ActivityNavigator.startActivityForResult(this, intent,
                    ActivityNavigator.TransitionType.NATURAL, 1287)
        } else if (groupsEnabled == true) {
            // Request code 0 is never matched by onActivityResult. This screen only reacts to it
            // if it returns result code 1287.
            ActivityNavigator.startActivityForResult(this, ChallengeGroupsActivity.createIntent(this, challengeId, isFromMain),
                    ActivityNavigator.TransitionType.NATURAL, 0)
        } else {
            // The outcome of a direct join arrives through the joinedLeague observer.
            viewModel.joinChallenge(challengeId, JoinChallengeRequest(null))
        }
    }

    private fun openChallengeWebView(url: String) {

        val intent = WebViewActivity.createIntentWithNews(this, challengeName, url, null, WebPageType.TIPWIN_REG)

        // Request code 273 is what onActivityResult matches to launch a deep link after the page
        // returns RESULT_OK.
        ActivityNavigator.startActivityForResult(this, intent,
                ActivityNavigator.TransitionType.NATURAL, 273)
    }

    private fun setTermsText(termsAndConditionsLink: String) {
        binding.termsAndConditionsLayout.show()
        // Without LinkMovementMethod, the clickable span in termsText would not receive taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        val link = ClickableTextHelper.createClickableText(this) { view -> onTermsLinkClick(termsAndConditionsLink, view) }
        binding.termsText.text = link
    }

    private fun onTermsLinkClick(termsAndConditionsLink: String, view: View) {
        startActivity(WebViewActivity.createIntent(this,
                getString(R.string.settings_TermsAndConditions), termsAndConditionsLink))
    }

    private fun openMainNavigation() {
        val intent = MainNavigationActivity.getIntent(this)
        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
        // Finishes this activity and those below it with the same affinity, so the main navigation
        // becomes the task root.
        ActivityCompat.finishAffinity(this)
    }

    private fun updateJoinButton(userJoined: Boolean?, groupsEnabled: Boolean?, termsAndConditionsLink: String?) {

        // This label is only shown while the user has not joined. If userJoined is true, the
        // already-joined text replaces it.
        val label = if (groupsEnabled == true) {
            R.string.kb3_challenge_profile_group__choose_team
        } else {
            R.string.kb3_challenge_profile__join
        }

        val areTermsAndConditionsAccepted = if (termsAndConditionsLink == null || termsAndConditionsLink.isBlank()) {
            true
        } else {
            binding.acceptTermsAndConditionsCheckBox.isChecked
        }

        // The button is active only when userJoined is exactly false and the terms are accepted. A
        // null userJoined keeps it disabled. For example, userJoined false with a link set and the
        // box unchecked gives the disabled drawable and isEnabled false.
        binding.joinButton.background = if (userJoined == false && areTermsAndConditionsAccepted)
            resolveDrawable(R.drawable.ic_challenge_profile_join_button_enabled)
        else
            resolveDrawable(R.drawable.ic_challenge_profile_join_button_disabled)

        binding.joinButton.isEnabled = userJoined == false && areTermsAndConditionsAccepted
        binding.joinButton.text = resources.getString(if (userJoined == true) R.string.kb3_challenge_profile__already_joined else label)
    }

    private fun populateStats(challenge: Challenge?) {
        val labels = mutableListOf<ChallengeLabel>(
                ChallengeLabel(resources.getString(R.string.kb3_challenge_profile__participants), challenge?.attendies.toString()))
        challenge?.labels?.let { labels.addAll(it) }
        // The span count equals the label count so that all labels share one row. For example,
        // participants plus three labels gives four columns. The count is never below one, because
        // the participants label is always present.
        binding.labelsRecyclerView.layoutManager = GridLayoutManager(this, labels.size)
        binding.labelsRecyclerView.adapter = labelsAdapter
        labelsAdapter.setDataSource(labels.toList())
    }

    private fun showPrizes(prize: ArrayList<ChallengePrize>) {
        // Nothing ever hides this layout again, so a later challenge without prizes keeps the
        // earlier visibility and list.
        binding.prizesLayout.visibility = View.VISIBLE
        prizesAdapter.setDataSource(prize)
    }

    private fun bindChallenge(challenge: Challenge?) {
        challengeName = challenge?.name
        groupsEnabled = challenge?.groupsEnabled
        ImageLoader.load(challenge?.backgroundImageUrl, binding.backgroundImage)
        ImageLoader.load(challenge?.titleImageUrl, binding.titleImage)
        binding.description.text = challenge?.description
        populateStats(challenge)
        challenge?.prizes?.let {
            showPrizes(it)
        }
        updateTermsSection(challenge?.termsAndConditionsLink)
        updateJoinButton(challenge?.userJoined, groupsEnabled, challenge?.termsAndConditionsLink)
        // The lambda captures the challenge just bound, so toggling the checkbox re-runs
        // updateJoinButton with that challenge's values.
        binding.acceptTermsAndConditionsCheckBox.setOnCheckedChangeAction {
            updateJoinButton(challenge?.userJoined, groupsEnabled, challenge?.termsAndConditionsLink)
        }
    }

    override fun openCalriVik() {
        val intent = CalriVikActivity.getLaunchIntent(this)
        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    //region BaseActivity
    override fun initUi() {
        binding.apply {
            backButton.setOnClickListener(this@ChallengeProfileActivity::onBackButtonClick)
            joinButton.setOnClickListener(this@ChallengeProfileActivity::onJoinClick)
            prizesRecyclerView.layoutManager = LinearLayoutManager(this@ChallengeProfileActivity, LinearLayoutManager.HORIZONTAL, false)
            prizesRecyclerView.adapter = prizesAdapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is checked before any request code. A 1287 from any child screen
        // therefore ends this activity with the league data, and nothing happens if the string
        // extra is missing.
        when {
            // Joined league data is forwarded to the caller with the same result code
            resultCode == 1287 -> {
                data?.extras?.getString("data")?.let {
                    val intent = Intent()
                    intent.putExtra("data", it)
                    ActivityNavigator.finishWithResult(this, ActivityNavigator.BackMode.NATURAL, 1287, intent)
                }
            }
            requestCode == 273 && resultCode == RESULT_OK -> {
                // This stays an empty string when the web view returns no deeplink extra, and it
                // is still handed on.
                var data1 = ""
                data?.extras?.getString("deeplink")?.let {
                    data1 = it
                }
                // This activity stays open underneath the deep-link handler and passes it a flag
                // to force a new session.
                val intent = Intent(this, DeepLinkHelperActivity::class.java)
                intent.putExtra("branch", data1)
                intent.putExtra("branch_force_new_session", true)
                startActivity(intent)
            }
        }
    }
    //endregion

    //region Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The slide-in animation is applied right after super.onCreate, before the content is set.
        overridePendingTransition(R.anim.translate_left_in, R.anim.stay)
        viewModel = ViewModelProvider(this).get(ChallengesOverviewViewModel::class.java)
        binding = ChallengeProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readIntentExtras()

        initUi()

        bindViewModel()

        // An absent challenge id is logged as an empty string.
        trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_PROFILE, AnalyticsParam("challenge id", challengeId ?: ""))
    }
    //endregion

    private fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    /**
     * Both the system back action and the back button go through the navigator with the natural
     * back mode instead of the default finish.
     */
    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }
}
