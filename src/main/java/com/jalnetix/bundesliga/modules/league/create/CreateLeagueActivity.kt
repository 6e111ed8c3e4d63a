/*
 * Collects a league name, a public or private choice and a duel checkbox, then hands them to
 * CreateLeagueViewModel and moves the user on by reacting to the view model's LiveData. Submitting
 * calls postCreateLeagueCalled. When createLeagueRequest emits, a blank competition id opens
 * competition selection, whose result returns through onActivityResult into setCompetitionId; a
 * set id opens game-mode selection. A createLeagueResponse opens either the balance screen or the
 * team intro. The isFromMain flag, read from the launch intent before observers attach, decides
 * whether later screens are started for a result or started while this screen finishes.
 */
package com.jalnetix.bundesliga.modules.league.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.entities_requests.CreateLeagueRequest
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.league.chooseCompetition.ChooseCompetitionActivity
import com.jalnetix.bundesliga.modules.league.gamemode.ChooseGameModeActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import com.jalnetix.bundesliga.ui.game.league.join.LeagueShowBalanceActivity
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import helpers.ActivityNavigator
import helpers.AnalyticsLogger
import helpers.AnalyticsTracker
import helpers.DialogHelper
import app.util.ImageLoader
import util.StringUtils
import util.ViewUtils
import app.ui.binding.ActivityCreateLeagueBinding
import calrivik.CalriVikHost
import analytics.AnalyticsScreen
import config.AppConfigurationViewModel
import config.ConfigurationResponse
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.enums.GameMode

class CreateLeagueActivity : BaseActivity(), CalriVikHost {

    private lateinit var binding: ActivityCreateLeagueBinding
    private lateinit var viewModel: CreateLeagueViewModel
    /**
     * Set once in readIntentExtras and read by the navigation helpers; defaults to false when the
     * flag is absent.
     */
    private var isFromMain: Boolean = false

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateLeagueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[CreateLeagueViewModel::class.java]

        // Must run after viewModel is assigned, because it calls setIsFromMain. It must also run
        // before bindViewModel, so observers already see the final isFromMain.
        readIntentExtras()
        initUi()
        bindViewModel()

        // A separate configuration view model is loaded inside apply before its response is
        // observed. A null response, or a false isPrivateLeaguesEnabled, hides the beta section.
        ViewModelProvider(this)[AppConfigurationViewModel::class.java].apply { loadConfiguration() }
            .configurationResponse.observe(this) { configurationResponse: ConfigurationResponse? ->
        val isPrivateLeagueEnabled = configurationResponse?.isPrivateLeaguesEnabled == true
        binding.betaSectionLayout.visibility = if (isPrivateLeagueEnabled) View.VISIBLE else View.GONE
        }

        trackFirebaseScreenEvent(AnalyticsScreen.CREATE_LEAGUE)
    }

    /**
     * Back is routed through ActivityNavigator with the NATURAL back mode instead of the default
     * finish.
     */
    override fun onBackPressed() {
        ActivityNavigator.finishActivity(this, ActivityNavigator.BackMode.NATURAL)
    }
    //endregion

    //region Helper Functions
    private fun bindViewModel() {
        // Each emitted request picks the next screen. A competitionId of null, "" or "  " counts
        // as blank and leads to the competition picker; "12" leads to game-mode selection.
        viewModel.createLeagueRequest.observe(this) { request ->
            val competitionId = request.competitionId

            if (competitionId.isNullOrBlank()) {
                navigateToChooseCompetition(request)
            } else {
                navigateToChooseGameMode(request)
            }
        }

        viewModel.createLeagueResponse.observe(this) { response ->
            val leagueData = response.leagueData

            // Only beta leagues are logged, and the event carries the league's id and name under
            // the keys ID and Name.
            if (leagueData.isBetaLeague) {
                val bundle = HashMap<String, Any>().apply {
                    put("ID", leagueData.leagueId)
                    put("Name", leagueData.name)
                }

                AnalyticsLogger.logEvent("KB4 Beta league joined", bundle)
            }

            // WITHOUT_TEAM leads to the balance screen. Every other gameplay mode leads to the
            // team intro.
            if (response.leagueData.gameplayMode == GameplayMode.WITHOUT_TEAM) {
                navigateToShowBalance(isFromMain, response.leagueData)
            } else {
                navigateToGetTeamIntro(isFromMain)
            }

            // Logged for every create response, after the next screen has been started.
            AnalyticsTracker.trackEvent("ynn8xv")
        }

        // Each loading emission shows the loading dialog for true and dismisses it for false.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }

        }

        // Every user emission opens the dialog again, passing whether that user is pro.
        viewModel.user.observe(this) { user ->
            DialogHelper.showCalriVikDialog(
                fragmentManager = supportFragmentManager,
                isPro = user.isPro(),
                calriVikHost = this
            )
        }
    }

    private fun readIntentExtras() {
        // A missing intent or missing extras fall back to false, and Bundle.getBoolean also
        // returns false when the key is absent.
        isFromMain = intent?.extras?.getBoolean(CreateLeagueActivity.IS_FROM_MAIN) ?: false

        viewModel.setIsFromMain(isFromMain)
    }

    override fun initUi() {
        // The continue button's enabled state follows StringUtils.isValid on each text change. The
        // two other TextWatcher callbacks do nothing.
        binding.createLeagueTitleEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateContinueButton(StringUtils.isValid(s?.toString()))
            }
        })

        binding.createLeagueBackButton.setOnClickListener { onBackPressed() }

        // Switching the radio selection changes both the description and the continue button
        // label.
        binding.createLeagueRadioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            updateRadioTexts(checkedId)
        }

        binding.createLeagueContinueButton.setOnClickListener { submitLeague() }

        binding.createLeagueFromTransferMarketInfoImageView.setOnClickListener { pickImage() }
    }

    private fun submitLeague() {
        val name = binding.createLeagueTitleEditText.text?.toString()
        // isPublic is true only when the public button is checked. A cleared group reports -1,
        // which counts as not public.
        val isPublic = binding.createLeagueRadioGroup.checkedRadioButtonId == R.id.createLeaguePublicRadioButton
        val isDuelLeague = binding.createLeagueFromTransferMarketDuelCheckBox.isChecked

        // The name may be null here. The view model receives the raw values.
        viewModel.postCreateLeagueCalled(name, isPublic, isDuelLeague)
    }

    private fun updateContinueButton(isEnabled: Boolean) {
        binding.createLeagueContinueButton.isEnabled = isEnabled
        binding.createLeagueContinueButton.setTextColor(
            resources.getColor(if (isEnabled) R.color.kb_01_white else R.color.kb_05_iron)
        )
        binding.createLeagueContinueButton.setBackgroundResource(
            if (isEnabled) R.drawable.btn_enabled else R.drawable.btn_disabled
        )
    }

    private fun updateRadioTexts(checkId: Int) {
        // Any id other than the private button, including -1 after clearing, gets the public
        // texts.
        if (checkId == R.id.createLeaguePrivateRadioButton) {
            binding.createLeagueRadioPublicDescTextView.text = resources.getString(R.string.kb3_create_league_private_desc)
            binding.createLeagueContinueButton.text = resources.getString(R.string.kb3_create_league_private__continue)
        } else {
            binding.createLeagueRadioPublicDescTextView.text = resources.getString(R.string.kb3_create_league_public_desc)
            binding.createLeagueContinueButton.text = resources.getString(R.string.kb3_create_league_public__start)
        }
    }
    //endregion

    //region Navigation
    private fun navigateToChooseCompetition(request: CreateLeagueRequest?) {
        // The duel flag is read again from the checkbox at navigation time and passed next to the
        // request.
        val isDuelLeague = binding.createLeagueFromTransferMarketDuelCheckBox.isChecked
        val intent = ChooseCompetitionActivity.launchIntent(
            context = this,
            isDuelLeague = isDuelLeague,
            request = request
        )

        ActivityNavigator.startActivityForResult(this, intent, ActivityNavigator.TransitionType.NATURAL, REQUEST_CODE_CHOOSE_COMPETITION)
    }

    private fun navigateToChooseGameMode(request: CreateLeagueRequest) {
        val intent = ChooseGameModeActivity.buildIntent(
            context = this,
            league = request,
            isFromMain = isFromMain
        )

        // From main, the screen is started for a result, so a RESULT_FINISH from it can close this
        // screen too. Otherwise it is started normally and this screen stays in the back stack.
        if (isFromMain) {
            ActivityNavigator.startActivityForResult(this, intent, ActivityNavigator.TransitionType.NATURAL, REQUEST_CODE_CHOOSE_GAME_MODE)
        } else {
            ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
        }
    }

    /**
     * Both branches build the same intent. Outside the main flow this screen finishes, so back
     * does not return to the form.
     */
    private fun navigateToShowBalance(isFromMain: Boolean, leagueData: LeagueData) {
        if (isFromMain) {
            val intent = LeagueShowBalanceActivity.buildIntent(this, GameMode.WITHOUT_TEAM.mode, leagueData.moreInfo?.teamValue, leagueData.moreInfo?.budget, leagueData.leagueId, leagueData.competitionId)

            ActivityNavigator.startActivityForResult(this, intent, ActivityNavigator.TransitionType.NATURAL, REQUEST_CODE_SHOW_BALANCE)
        } else {
            val intent = LeagueShowBalanceActivity.buildIntent(this, GameMode.WITHOUT_TEAM.mode, leagueData.moreInfo?.teamValue, leagueData.moreInfo?.budget, leagueData.leagueId, leagueData.competitionId)

            ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
            finish()
        }
    }

    private fun navigateToGetTeamIntro(isFromMain: Boolean) {
        // The branch reads the activity field through this.isFromMain. The same finish-or-wait
        // split applies as for the balance screen.
        if (this.isFromMain) {
            val intent = GetTeamIntroActivity.buildIntent(this, null, null, null, null, null)
            ActivityNavigator.startActivityForResult(this, intent, ActivityNavigator.TransitionType.NATURAL, REQUEST_CODE_GET_TEAM_INTRO)
        } else {
            val intent = GetTeamIntroActivity.buildIntent(this, null, null, null, null, null)
            ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
            finish()
        }
    }
    //endregion

    //region Callbacks
    private val imagePicker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { onImagePicked(it) }

    /**
     * The launcher is a property initializer, so it is registered at construction, before the
     * activity starts, as registerForActivityResult requires. The picker is limited to images.
     */
    private fun pickImage() = imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

    private fun onImagePickFailed(error: Throwable) {
        ViewUtils.showError(error.message)
    }

    /**
     * PickVisualMedia returns null when the user cancels. The null Uri is passed to both the view
     * model and the image loader unchanged.
     */
    private fun onImagePicked(responseUri: Uri?) {
        viewModel.onPostTicketsCalled(responseUri)

        ImageLoader.load(responseUri?.toString(), binding.createLeagueFromTransferMarketInfoImageView)
    }

    /**
     * Opens the payment screen on top of this one without finishing it.
     */
    override fun openCalriVik() {
        ActivityNavigator.startActivity(
            this,
            CalriVikActivity.getLaunchIntent(this),
            ActivityNavigator.TransitionType.NATURAL
        )
    }
    //endregion

    companion object LaunchHelper {
        /**
         * The extra key shared by launchIntent and readIntentExtras.
         */
        private const val IS_FROM_MAIN = "is_from_main"
        private const val REQUEST_CODE_CHOOSE_COMPETITION = 12
        private const val REQUEST_CODE_CHOOSE_GAME_MODE = 0
        private const val REQUEST_CODE_SHOW_BALANCE = 0
        private const val REQUEST_CODE_GET_TEAM_INTRO = 0
        /**
         * A custom result code that children return to close the whole flow. onActivityResult
         * passes it, with its data, up to this screen's own caller.
         */
        private const val RESULT_FINISH = 1428

        /**
         * The only way callers are given to put the isFromMain flag into the intent.
         */
        fun launchIntent(context: Context, isFromMain: Boolean): Intent {
            val intent = Intent(context, CreateLeagueActivity::class.java)
            intent.putExtra(IS_FROM_MAIN, isFromMain)
            return intent
        }
    }

    //region Activity Results
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_FINISH is checked before any request code, so any child started for a result can
        // end this screen. For example, resultCode 1428 leads to setResult(1428, data) and a
        // finish with BackMode.NONE, so no back animation plays.
        if (resultCode == RESULT_FINISH) {
            setResult(resultCode, data)
            ActivityNavigator.finishActivity(this, ActivityNavigator.BackMode.NONE)
        } else if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE_CHOOSE_COMPETITION) {
                // Read from the competition_id extra, which is null when the child did not set it.
                // The value is handed to setCompetitionId as-is.
                val competitionId = data?.getStringExtra("competition_id")

                viewModel.setCompetitionId(competitionId)
            }
        }
    }
    //endregion
}
