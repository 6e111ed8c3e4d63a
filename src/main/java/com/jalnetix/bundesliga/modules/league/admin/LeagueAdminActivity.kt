/*
 * Runs the admin settings screen for one league. A league arrives as JSON in the launching intent
 * and is handed to LeagueAdminViewModel. From then on, the view model's live data (league, quick
 * stats, membership, club-limit and navigation events) is copied onto the bound views. Switch,
 * seek bar and button actions go to the view model, which calls back through the LeagueAdminView,
 * DialogActions and PickerActions methods here to show dialogs, ask for permissions, pick and crop
 * images or open other screens. Some league settings are also cached in fields and in user
 * settings so the max-players screen can be opened with them.
 */
package com.jalnetix.bundesliga.modules.league.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import com.jalnetix.bundesliga.modules.league.join.LeagueSubTypeActivity
import com.jalnetix.bundesliga.ui.manageUsers.ManageUsersActivity
import com.jalnetix.bundesliga.ui.maxplayersfromsameteam.MaxPlayersFromSameTeamActivity
import com.jalnetix.bundesliga.ui.photoCrop.PhotoCropActivity
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import helpers.ActivityNavigator
import helpers.DialogHelper
import helpers.DimenUtils
import app.util.ImageLoader
import utils.ImageFileUtils
import util.StringUtils
import util.ViewUtils
import helpers.BonusDialogHelper
import util.DateUtils
import app.util.findCompetition
import java.io.File
import app.ui.binding.LeagueAdminBinding
import analytics.AnalyticsScreen
import dialog.DialogActions
import leagueadmin.ClubLimitEvent
import leagueadmin.LeagueAdminView
import leagueadmin.LeagueAdminViewModel
import leagueadmin.NavigationEvent
import imagepicker.PickerActions
import listeners.OptionsDialogListener
import listeners.PermissionDialogListener
import permissions.PermissionHelper
import picker.CameraPicker
import picker.GalleryPicker
import pickercallback.PickerListener
import settings.ClubLimit

@Instrumented
class LeagueAdminActivity : BaseActivity(), LeagueAdminView, DialogActions, PickerActions {

    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes
     * while this activity is recreated.
     */
    lateinit var leagueAdminViewModel: LeagueAdminViewModel
    private lateinit var binding: LeagueAdminBinding

    private lateinit var newImagePicker: GalleryPicker
    private lateinit var newCameraPicker: CameraPicker
    /**
     * Holds the path returned by the camera picker's pickImage. It is kept in instance state under
     * "picker_path" and handed back to the camera picker before its result is submitted, so a
     * camera result can still be processed after the activity was recreated.
     */
    private var pickerPath: String? = ""
    /**
     * Used only to debounce updateClubLimitRunnable, so that quick seek bar and switch changes
     * reach the view model once.
     */
    private val handler = Handler()
    /**
     * These five caches are filled by the settings observer and read only by
     * openMaxPlayersSettings. They stay null until settings arrive and are replaced by defaults
     * there.
     */
    private var leagueName: String? = null
    private var isPub: Boolean? = null
    private var playerCapLimit: Int? = null
    private var isDisabledBonusMoney: Boolean? = null
    private var maxPlayersFromSameTeam: Int? = null
    /**
     * Empty until the league observer first emits; it is passed to manage users, unlock matchday
     * points and the team intro.
     */
    private var leagueId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeagueAdminBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is bound to this view before the league from the intent is handed to it.
        leagueAdminViewModel = ViewModelProvider(this).get(LeagueAdminViewModel::class.java)
        leagueAdminViewModel.setView(this)
        loadLeagueFromIntent()
        initUi()
        observeViewModel()
        updateMatchdayLockState()
        // On recreation onActivityResult runs after onCreate, so the restored path is in place
        // when a pending camera result arrives.
        if (savedInstanceState != null) {
            pickerPath = savedInstanceState.getString("picker_path")
        }
        setupImagePickers()
        trackFirebaseScreenEvent(AnalyticsScreen.LEAGUE_SETTINGS, emptyArray())
    }

    private fun observeViewModel() {
        // Because initUi has already attached listeners, setting the public and club-limit
        // switches here also fires their checked-change listeners whenever the state changes. As a
        // result, onPublicToggled and the club-limit commit run as side effects of each league
        // emission.
        leagueAdminViewModel.leagueLiveData().observe(this) { league ->
            if(league != null) {
                leagueId = league.leagueId
                setLeagueName(league.name)
                setPublicState(league.isPub)
                setClubLimit(league.playerCapLimit)
                setBonusMoneyState(league.isDisabledBonusMoneyForAchievements)
                setBonusAchievementsVisible(league.isPub)
            }
        }

        // Quick stats are used here only for the cover image.
        leagueAdminViewModel.quickStatsLiveData().observe(this) { state ->
            if (state != null) setLeagueImage(state.leagueImage)
        }

        // Every emission with isNewTeamAvailable true opens the team intro again; null or false
        // does nothing.
        leagueAdminViewModel.leagueMeLiveData().observe(this) { state ->
            if (state?.isNewTeamAvailable == true) {
                openTeamIntro()
            }
        }

        // ACTIVATION turns the switch off and shows the activation dialog, while DEACTIVATION
        // turns it on and shows the deactivation dialog; other values are ignored.
        leagueAdminViewModel.clubLimitEventLiveData().observe(this) { event ->
            when (event) {
                ClubLimitEvent.ACTIVATION -> disableClubLimit()
                ClubLimitEvent.DEACTIVATION -> enableClubLimit()
                else -> {}
            }
        }

        // Back goes through onBackPressed and so through finishWithResult. Creating a league opens
        // the sub type screen and closes this one.
        leagueAdminViewModel.navigationEventLiveData().observe(this) { event ->
            when (event) {
                NavigationEvent.NAVIGATE_BACK -> onBackPressed()
                NavigationEvent.SHOW_CREATE_LEAGUE_MODULE -> openLeagueSubType()
                else -> {}
            }
        }
    }

    /**
     * Each emission refreshes the caches and pushes the max-players and cap values back to the
     * view model. The max-players value is then written to user settings before the label is
     * refreshed, because refreshClubLimitText reads the stored value rather than the settings
     * object.
     */
    private fun observeLeagueSettings() {
        leagueAdminViewModel.leagueSettingsLiveData().observe(this) { settings ->
            isPub = settings?.isPub
            leagueName = settings?.name
            playerCapLimit = settings?.playerCapLimit
            isDisabledBonusMoney = settings?.isDisabledBonusMoneyForAchievements
            maxPlayersFromSameTeam = settings?.maxPlayersFromSameTeam
            leagueAdminViewModel.setMaxPlayersFromSameTeam(settings?.maxPlayersFromSameTeam)
            leagueAdminViewModel.setPlayerCapLimit(settings?.playerCapLimit)
            // Setting the click listener again replaces the previous one, so repeated emissions
            // leave a single listener.
            bindClubLimitListener()

            applyLeagueMaxPlayers(settings)
            refreshClubLimitText()
        }
    }

    private fun setupImagePickers() {
        // Both pickers return one image of at most size 400 and pass only the first chosen image
        // on.
        newCameraPicker = CameraPicker(this).apply {
            setMultiSelect(false)
            setMaxSize(400)
            setListener(object : PickerListener {
                // Camera errors and empty camera results are dropped without telling the view
                // model, unlike the gallery picker below.
                override fun onError(s: String) {}

                override fun onImagesChosen(images: List<ChosenImage>?) {
                    if (!images.isNullOrEmpty()) {
                        leagueAdminViewModel.onCameraImageChosen(images[0])
                    }
                }
            })
        }

        newImagePicker = GalleryPicker(this).apply {
            setMultiSelect(false)
            setMaxSize(400)
            setListener(object : PickerListener {
                override fun onError(s: String) {
                    leagueAdminViewModel.onImagePickFailed()
                }

                override fun onImagesChosen(images: List<ChosenImage>?) {
                    if (!images.isNullOrEmpty()) {
                        leagueAdminViewModel.onGalleryImageChosen(images[0])
                    } else {
                        leagueAdminViewModel.onImagePickFailed()
                    }
                }
            })
        }
    }

    private fun bindClubLimitListener() {
        binding.maxPlayersFromSameClub.setOnClickListener { openMaxPlayersSettings() }
    }

    private fun openMaxPlayersSettings() {
        val intent = Intent(this, MaxPlayersFromSameTeamActivity::class.java)
        // Missing cached values fall back to "", false or -1 for the ints.
        intent.putExtra("currentLeagueName", leagueName ?: "")
        intent.putExtra("currentLeagueIsPub", isPub ?: false)
        intent.putExtra("currentLeaguePlayerCapLimit", playerCapLimit ?: -1)
        intent.putExtra("currentLeagueIsDisabledBonusMoneyForAchievements", isDisabledBonusMoney ?: false)
        intent.putExtra("currentMaxPlayersFromSameClub", maxPlayersFromSameTeam ?: -1)
        startActivity(intent)
    }

    /**
     * A public league hides the matchday unlock button and the max-players row, value and title; a
     * private league shows them all.
     */
    private fun onPublicToggled(isChecked: Boolean) {
        leagueAdminViewModel.onPublicChanged(isChecked)
        binding.unlockMatchdayPoints.visibility = if (isChecked) View.GONE else View.VISIBLE
        binding.maxPlayersFromSameClub.visibility = if (isChecked) View.GONE else View.VISIBLE
        binding.maxPlayersFromSameClubValue.visibility = if (isChecked) View.GONE else View.VISIBLE
        binding.maxPlayersFromSameClubTitle.visibility = if (!isChecked) View.VISIBLE else View.GONE
    }

    override fun setClubLimitOff() {
        binding.leagueSettingsClubLimitSwitch.isChecked = false
    }


    private fun refreshClubLimitText() {
        // The label follows the stored value: UNAVAILABLE gives a blank label, NO_LIMIT gives the
        // "no limit" text, and any other number such as 3 is shown as "3".
        val clubLimit = App.instance.dataManager().userSettings().maxPlayersFromSameClub()
        binding.maxPlayersFromSameClubValue.text =
            when (clubLimit) {
                ClubLimit.UNAVAILABLE.maxPlayers -> ""
                ClubLimit.NO_LIMIT.maxPlayers -> applicationContext.resources.getString(R.string.kb3_league_settings__club_limit__no_limit)
                else -> clubLimit.toString()
            }
    }

    /**
     * Runs once from onCreate and only ever disables the button. That happens while the live
     * matchday has started and not yet ended. A missing competition or date leaves the button as
     * it is.
     */
    private fun updateMatchdayLockState() {
        val current = App.instance.dataManager().userSettings().competitionId
        val competition = findCompetition(current)
        val startDate = competition?.liveMatchDayStartDate
        val endDate = competition?.liveMatchDayEndDate
        if ((startDate != null && endDate != null) && (DateUtils.isInPast(startDate) && DateUtils.isInFuture(endDate))) {
            binding.unlockMatchdayPoints.isClickable = false
            binding.unlockMatchdayPoints.setTextColor(ContextCompat.getColorStateList(this, R.color.gray_disabled))
        }
    }

    /**
     * The switch state is set before the confirmation dialog is shown; the dialog answers come
     * back through the DialogActions methods.
     */
    private fun enableClubLimit() {
        binding.leagueSettingsClubLimitSwitch.isChecked = true
        DialogHelper.showClubLimitDeactivationDialog(this, this)
    }

    private fun disableClubLimit() {
        binding.leagueSettingsClubLimitSwitch.isChecked = false
        DialogHelper.showClubLimitActivationDialog(this, this)
    }

    /**
     * Shared by the seek bar and the switch listener. Each of them removes any pending copy before
     * posting, so at most one commit is queued.
     */
    private val updateClubLimitRunnable = Runnable { applyClubLimitProgress() }

    // Seek bar progress 0..14 stands for a club limit of 11..25
    private fun applyClubLimitProgress() {
        if (binding.leagueSettingsClubLimitSwitch.isChecked) {
            // For example, progress 4 gives 15, which is shown and stored as both the selected and
            // the current cap limit. With the switch off, both become null.
            val value = binding.clubLimitSeekBar.progress + 11
            binding.leagueSettingsClubLimitValue.text = value.toString()
            leagueAdminViewModel.setSelectedPlayerCapLimit(value)
            leagueAdminViewModel.setPlayerCapLimit(value)
        } else {
            binding.leagueSettingsClubLimitValue.text = getString(R.string.kb3_league_settings__club_limit__no_limit)
            leagueAdminViewModel.setSelectedPlayerCapLimit(null)
            leagueAdminViewModel.setPlayerCapLimit(null)
        }
    }

    private fun applyLeagueMaxPlayers(settings: LeagueData?) {
        // A null settings object or a null maxPlayersFromSameTeam is stored as NO_LIMIT.
        App.instance.dataManager().userSettings().setMaxPlayersFromSameClub(settings?.maxPlayersFromSameTeam ?: ClubLimit.NO_LIMIT.maxPlayers)
    }

    private fun loadLeagueFromIntent() {
        // Reads the "l" extra written by createIntent. The settings observer is registered here,
        // before the league is handed to the view model.
        val leagueJson = intent?.extras?.getString("l")
        val league = GsonInstrumentation.fromJson(Gson(), leagueJson, LeagueData::class.java)
        observeLeagueSettings()
        applyLeagueMaxPlayers(league)
        leagueAdminViewModel.setLeague(league)
    }

    private fun finishWithResult() {
        val data = Intent()
        // The result carries the current league name from the view model, so the caller sees any
        // rename. Both the toolbar back button and system back end here.
        data.putExtra("currentLeagueName", leagueAdminViewModel.leagueLiveData().value?.name)
        setResult(Activity.RESULT_OK, data)
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3111 -> newImagePicker.submit(data)
                4222 -> {
                    // The camera picker object is rebuilt in onCreate, so it needs the saved
                    // output path before it can read the captured image.
                    newCameraPicker.restorePath(pickerPath)
                    newCameraPicker.submit(data)
                }
                // 11 is the request code used for the crop screen in onImageChosen.
                11 -> leagueAdminViewModel.onImageCropped()
                else -> leagueAdminViewModel.onImagePickFailed()
            }
        }
    }

    override fun initUi() {
        // With max 14 and step 1 the seek bar covers the club limits 11 to 25.
        binding.clubLimitSeekBar.apply {
            progress = 0
            incrementProgressBy(1)
            max = 14
        }

        binding.clubLimitSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // While dragging, only the label changes; the view model is not updated until the
                // debounce runs.
                seekBar?.let { binding.leagueSettingsClubLimitValue.text = (progress + 11).toString() }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                handler.removeCallbacks(updateClubLimitRunnable)
                // The commit runs 500 ms after the finger lifts, and any earlier pending commit is
                // cancelled first.
                handler.postDelayed(updateClubLimitRunnable, 500)
            }
        })

        // Toggling shows or hides the seek bar and value and logs the team-size screen when turned
        // on. It then commits right away instead of after a delay.
        binding.leagueSettingsClubLimitSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.clubLimitSeekBarLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.leagueSettingsClubLimitValue.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            if (isChecked) {
                trackFirebaseScreenEvent(AnalyticsScreen.LEAGUE_SETTINGS_TEAM_SIZE, emptyArray(), true)
            }
            handler.removeCallbacks(updateClubLimitRunnable)
            handler.post(updateClubLimitRunnable)
        }


        ViewUtils.setOnSafeClick(binding.toolbarBackBtn) { finishWithResult() }

        // Returning false lets the switch still handle the touch itself. The checked state read
        // before the touch is what the dialog's confirmation passes to the view model.
        binding.leagueSettingsBonusMoneySwitch.setOnTouchListener{ _, _ ->
            val isEnabled = binding.leagueSettingsBonusMoneySwitch.isChecked
            binding.leagueSettingsBonusMoneySwitch.isClickable = false
            BonusDialogHelper.showBonusToggleDialog(this, isEnabled) {
                leagueAdminViewModel.onBonusMoneyToggled(isEnabled)
            }
            false
        }

        ViewUtils.setOnSafeClick(binding.leagueSettingsCoverImage) { leagueAdminViewModel.onChangeImageClicked() }
        ViewUtils.setOnSafeClick(binding.leagueSettingsChangeImage) { leagueAdminViewModel.onChangeImageClicked() }
        ViewUtils.setOnSafeClick(binding.leagueSettingsChangeName) { leagueAdminViewModel.onChangeNameClicked() }
        ViewUtils.setOnSafeClick(binding.unlockMatchdayPoints) { leagueAdminViewModel.onChangeNameClicked() }
        // leagueId is read when the click happens, so it reflects the latest league emission.
        ViewUtils.setOnSafeClick(binding.leagueSettingsManageUsers) { leagueAdminViewModel.onManageUsersClicked(leagueId) }
        ViewUtils.setOnSafeClick(binding.unlockMatchdayPoints) { leagueAdminViewModel.onUnlockMatchdayPointsClicked(leagueId) }
        ViewUtils.setOnSafeClick(binding.leagueSettingsExitLeague) { leagueAdminViewModel.onExitLeagueClicked() }

        binding.leagueSettingsPublicSwitch.setOnCheckedChangeListener { _, isChecked -> onPublicToggled(isChecked) }
        // false resets the league and true resets only the teams.
        ViewUtils.setOnSafeClick(binding.leagueSettingsResetLeague) { leagueAdminViewModel.onResetClicked(false) }
        ViewUtils.setOnSafeClick(binding.leagueSettingsResetTeams) { leagueAdminViewModel.onResetClicked(true) }
    }

    override fun setClubLimitOn() {
        binding.leagueSettingsClubLimitSwitch.isChecked = true
    }

    override fun setClubLimit(limit: Int?) {
        // For example, a limit of 18 turns the switch on and sets progress 7, while null turns it
        // off and shows the "no limit" text. Setting the switch fires its listener, which commits
        // the value to the view model again.
        binding.leagueSettingsClubLimitSwitch.isChecked = limit != null
        if (limit != null) {
            binding.clubLimitSeekBar.progress = limit - 11
        }
        if (limit != null) {
            binding.leagueSettingsClubLimitValue.text = limit.toString()
        } else {
            binding.leagueSettingsClubLimitValue.text = getString(R.string.kb3_league_settings__club_limit__no_limit)
        }
    }


    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The path is written before super so it is saved together with the rest of the activity
        // state.
        outState.putString("picker_path", pickerPath)
        super.onSaveInstanceState(outState)
    }



    override fun savePickerPath() {
        // Launches the camera and keeps the returned output path for onActivityResult.
        pickerPath = newCameraPicker.pickImage()
    }


    override fun onResume() {
        super.onResume()
        leagueAdminViewModel.onResume()
    }

    override fun onStop() {
        // Cancels any pending commit, so a club limit changed less than 500 ms before leaving is
        // not applied.
        handler.removeCallbacks(updateClubLimitRunnable)
        super.onStop()
    }


    private fun openLeagueSubType() {
        ActivityNavigator.navigateTo(this, LeagueSubTypeActivity.newIntent(this), ActivityNavigator.TransitionType.NATURAL)
        // Finishing removes this screen from the back stack once the new flow starts.
        finish()
    }

    override fun openManageUsers(league: LeagueData?, usage: String, adminLeagueId: String) {
        // Nothing is opened when league is null.
        val intent = ManageUsersActivity.createIntent(this, league ?: return)
        intent.putExtra("manage_users_usage", usage)
        intent.putExtra("admin_league_id", adminLeagueId)
        startActivity(intent)
    }

    fun openTeamIntro() {
        // Only leagueId is passed to the team intro; every other argument is null.
        startActivity(GetTeamIntroActivity.buildIntent(this, null, null, null, leagueId, null))
        overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
    }

    override fun openImagePicker() {
        newImagePicker.pickImage()
    }

    override fun onImageChosen(image: ChosenImage?, cropExtra: String?) {
        // Nothing happens when both resolvePath and the chosen image yield null.
        var fileName = ImageFileUtils.resolvePath(image, cacheDir)
        if (fileName == null) fileName = image?.j()

        // Nothing happens when no existing file is found. The crop is square, with the screen width on
        // both sides.
        if (fileName != null && StringUtils.isFileExists(fileName)) {
            val uri = Uri.fromFile(File(fileName))
            val size = DimenUtils.screenWidth()
            val intent = PhotoCropActivity.createLeagueCoverIntent(this, uri, size, size, cropExtra)
            // The crop result comes back to onActivityResult under request code 11.
            startActivityForResult(intent, 11)
            overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
        }
    }

    fun setLeagueImage(image: String?) {
        ImageLoader.loadImage(image, binding.leagueSettingsCoverImage)
    }

    override fun hideProgress() {
        binding.progressLayout.progressView.visibility = View.GONE
    }

    override fun showProgress() {
        binding.progressLayout.progressView.visibility = View.VISIBLE
    }

    override fun setProgressState(isEnabled: Boolean) {
        DialogHelper.showSettingDialog(this, 0, this, isEnabled)
    }

    override fun setLoadingState(isEnabled: Boolean) {
        DialogHelper.showSettingDialog(this, 2, this, isEnabled)
    }

    override fun checkStoragePermission() {
        // Both outcomes are reported to the view model, which decides the next step.
        if (PermissionHelper.needsPermissions(this)) {
            leagueAdminViewModel.onPermissionsRequired()
        } else {
            leagueAdminViewModel.onPermissionsGranted()
        }
    }

    override fun requestStoragePermission() {
        // The system request is made only after the user confirms the explanation dialog, using
        // request code 112.
        DialogHelper.showPermissionExplanationDialog(this, getString(R.string.device_permission_explanation),
            object : PermissionDialogListener {
                override fun onConfirm() {
                    ActivityCompat.requestPermissions(
                        this@LeagueAdminActivity,
                        PermissionHelper.requiredPermissions(this@LeagueAdminActivity),
                        112)
                }
            })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == 112) {
            // A denial sends nothing back to the view model.
            if (PermissionHelper.isGranted(grantResults)) {
                leagueAdminViewModel.onPermissionsGranted()
            }
        }
    }

    override fun confirmAction(dialogConstant: String?) {
        // Whatever dialogConstant is given, a confirmation is reported through the single
        // onActionConfirmed call.
        DialogHelper.showConfirmationDialog(this, dialogConstant) {
            onExitConfirmed()
        }
    }

    private fun onExitConfirmed() {
        leagueAdminViewModel.onActionConfirmed()
    }

    override fun showNameEditor(title: String?) {
        DialogHelper.showNameInputDialog(supportFragmentManager, title) { name ->
            leagueAdminViewModel.onNameEntered(name)
        }
    }

    override fun showLeaveDialog() {
        DialogHelper.showLeaveDialog(this, this)
    }


    override fun showLimitRangePicker(fromClubLimit: Int?, toClubLimit: Int?, from: Boolean) {
        // The range dialog is shown only when both bounds are known.
        if(fromClubLimit != null && toClubLimit != null)  {
            DialogHelper.showClubLimitRangeDialog(supportFragmentManager, this, fromClubLimit, toClubLimit, from)
        }
    }

    override fun showConfirmDialog() {
        DialogHelper.showOptionsDialog(supportFragmentManager,
            object : OptionsDialogListener {
                override fun onFirstOption() {
                    leagueAdminViewModel.onFirstOptionSelected()
                }

                override fun onSecondOption() {
                    leagueAdminViewModel.onSecondOptionSelected()
                }
            })
    }


    override fun onClubLimitProgressChanged(value: Int, from: Boolean) {
        // from chooses which end of the range the new value updates.
        if (from) {
            leagueAdminViewModel.setClubLimitFrom(value)
        } else {
            leagueAdminViewModel.setClubLimitTo(value)
        }
    }

    override fun onSwitchChanged(checked: Boolean) {
        leagueAdminViewModel.onSwitchChanged(checked)
    }

    override fun onDialogDismissed() {
        leagueAdminViewModel.onDialogDismissed()
    }

    override fun setLeagueName(name: String?) {
        binding.leagueSettingsName.text = name
        binding.leagueSettingsChangeName.text = name
    }

    override fun setAdminFlag(flag: Boolean) {
        leagueAdminViewModel.setAdminFlag(flag)
    }

    override fun setBonusMoneyState(isBonus: Boolean) {
        // isBonus means bonus money is disabled, so true leaves the switch off and shows the
        // inactive text.
        binding.leagueSettingsBonusMoneySwitch.isChecked = !isBonus
        binding.leagueSettingsBonusMoneyStatus.text = getString(if (isBonus) R.string.kb3_league_settings__bonus_money_inactive else R.string.kb3_league_settings__bonus_money_active)
    }

    override fun setBonusAchievementsVisible(isOri: Boolean) {
        // The title, the root and the unlock button are always shown or hidden together.
        if (!"4.0.2".contains("3.5", false) && !isOri) {
            ViewUtils.hide(binding.leagueSettingsBonusAchievementsTitle)
            ViewUtils.hide(binding.leagueSettingsBonusAchievementsRoot)
            ViewUtils.hide(binding.unlockMatchdayPoints)
        } else {
            ViewUtils.show(binding.leagueSettingsBonusAchievementsTitle)
            ViewUtils.show(binding.leagueSettingsBonusAchievementsRoot)
            ViewUtils.show(binding.unlockMatchdayPoints)
        }
    }

    override fun setPublicState(isPublic: Boolean) {
        // Setting the switch also fires onPublicToggled when the state changes, which updates the
        // view model and the related rows.
        binding.leagueSettingsPublicSwitch.isChecked = isPublic
        binding.leagueSettingsPublicTitle.text = getString(if (isPublic) R.string.kb3_league_settings__public else R.string.kb3_league_settings__private)
        binding.leagueSettingsPublicDescription.text = getString(if (isPublic) R.string.kb3_league_settings__public_description else R.string.kb3_league_settings__private_description)
    }

    companion object LeagueAdminLauncher {
        /**
         * This is the counterpart of loadLeagueFromIntent: the league is serialised with Gson
         * under the "l" key that the activity reads back.
         */
        fun createIntent(context: Context?, league: LeagueData?): Intent {
            val intent = Intent(context, LeagueAdminActivity::class.java)
            val leagueJson = GsonInstrumentation.toJson(Gson(), league)
            intent.putExtra("l", leagueJson)
            return intent
        }
    }
}
