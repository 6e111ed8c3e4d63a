/*
 * Lets a league admin view and edit a league's settings, manage its managers and reset the league.
 * onCreate registers the photo launchers, wires the views and observers, reads the league from the
 * intent and asks the view model to load settings. Results come back through LiveData observers
 * that fill the form, toggle the save button, report errors or close the screen with a result
 * code. One shared BottomSheetDialog shows every sheet; each show method sets its binding as the
 * dialog's content before showing, so only one sheet is open at a time. Sliders, text fields,
 * radios and switches send their values to the view model, which holds the edited state.
 */
package com.jalnetix.bundesliga.ui.adminSettings

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.game.league.join.LeagueShowBalanceActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import adminSettings.AdminSettingsViewModel
import app.managers.ManagerListAdapter
import app.manager.lock.ManagerLockInfo
import app.enums.GameMode
import app.enums.NavigationSection
import app.enums.ResetType
import app.enums.TrackingScreen
import app.model.mapToAppConfigData
import app.ui.binding.AdminRemoveManagerBinding
import app.ui.binding.AdminSettingsBinding
import app.ui.binding.AdminSettingsManagerOptionsBinding
import app.ui.binding.BottomSheetInfoBinding
import app.ui.binding.BottomSheetUnlockPointsBinding
import app.ui.binding.BottomSheetWithSectionsBinding
import app.ui.binding.ChangeImageBinding
import app.ui.binding.ResetBottomSheetBinding
import api.response.EmptyResponse
import api.response.LeagueSettingsResponse
import api.response.ResetResponse
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.saveToGallery
import app.util.copyImageToCache
import app.util.LoadResult
import app.util.NotificationBanner
import app.util.arePermissionsMissing
import app.util.getRequiredPermissions
import app.util.allGranted
import app.util.Success
import app.util.disableWithAlpha
import app.util.enableWithFullAlpha
import app.util.findCompetition
import app.util.formatTimeLeft
import app.util.hideKeyboard
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnClickAction
import app.util.setOnProgressChangedListener
import app.util.setOnCheckedIdChangeAction as setOnRadioCheckedChanged
import app.util.showToast
import app.events.trackEvent
import java.io.File

class AdminSettingsActivity : AppCompatActivity() {
    private lateinit var binding: AdminSettingsBinding
    private lateinit var viewModel: AdminSettingsViewModel
    private lateinit var mAdapter: ManagerListAdapter
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Effective expansion of the custom-settings group as last applied by
     * setCustomSettingsExpanded; it stays false while settings are not editable, whatever was
     * requested.
     */
    private var customSettingsExpanded = false
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Single dialog reused by every sheet below. It reads binding.root.context, so it must not be
     * touched before onCreate has set binding.
     */
    private val bottomSheetDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(
            binding.root.context,
            R.style.RoundedTopBottomSheetDialog
        )
    }

    /**
     * Each lazy sheet binding also sets itself as the dialog content on first access. The show
     * methods set the content again anyway, so a later access to another binding does not decide
     * what is shown.
     */
    private val infoBinding: BottomSheetInfoBinding by lazy {
        BottomSheetInfoBinding.inflate(
            layoutInflater
        ).also { bottomSheetDialog.setContentView(it.root) }
    }

    private val optionsBinding: BottomSheetWithSectionsBinding by lazy {
        BottomSheetWithSectionsBinding.inflate(
            layoutInflater
        ).also { bottomSheetDialog.setContentView(it.root) }
    }

    private val managerOptionsBinding: AdminSettingsManagerOptionsBinding by lazy {
        AdminSettingsManagerOptionsBinding.inflate(layoutInflater)
            .also { bottomSheetDialog.setContentView(it.root) }
    }
    private val leagueResetBinding: ResetBottomSheetBinding by lazy {
        ResetBottomSheetBinding.inflate(layoutInflater).also { bottomSheetDialog.setContentView(it.root) }

    }
    private val leaveLeagueBinding: AdminRemoveManagerBinding by lazy {
        AdminRemoveManagerBinding.inflate(layoutInflater).also { bottomSheetDialog.setContentView(it.root) }

    }
    private val unlockPointsBinding: BottomSheetUnlockPointsBinding by lazy {
        BottomSheetUnlockPointsBinding.inflate(layoutInflater).also { bottomSheetDialog.setContentView(it.root) }
    }

    private val photoPickerBinding: ChangeImageBinding by lazy {
        ChangeImageBinding.inflate(layoutInflater).also { bottomSheetDialog.setContentView(it.root) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything that reaches bottomSheetDialog or the views,
        // since both read it.
        binding = AdminSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[AdminSettingsViewModel::class.java]

        // Activity-result launchers must be registered before the activity is started, so both
        // registrations happen here in onCreate rather than when the user taps.
        registerPhotoPicker()

        trackEvent(TrackingScreen.ADMIN_SETTINGS.eventName)

        setupManagerList()
        registerCameraLauncher()
        setupPlayerLimitSlider()
        setupPlayerLimitPerClubSlider()
        setupInfoIcons()
        observeViewModel()
        setupListeners()

        // Reading the league comes after setupListeners, so the view model already has its league
        // data and config when loadSettings runs next.
        readLeagueFromIntent()

        viewModel.loadSettings()
        // The save button starts disabled; it is enabled later by the nameValid or settingsChanged
        // observers.
        binding.saveButton.disableWithAlpha()
    }

    private fun setupManagerList() {
        // The adapter starts empty and is filled by the managers observer. Profile taps open the
        // profile; option taps open the manager options sheet with that row's id, name and unlock
        // flag.
        mAdapter = ManagerListAdapter(
            dataList = ArrayList(),
            actionOnManagerProfileClicked = { onManagerClicked(it) },
            actionOnManagerOptionsClicked = { managerId, managerName, canBeUnlocked ->
                showManagerOptions(
                    managerId,
                    managerName,
                    canBeUnlocked
                )
            }
        )
        binding.managersList.adapter = mAdapter
        binding.titleTextView.text = resources.getString(R.string.admin_settings__title)

        val filter = InputFilter { source, _, _, _, _, _ ->
            val emojiPattern = Regex("[^\\x00-\\x7F]+")
            if (emojiPattern.matches(source)) {
                ""
            } else {
                null
            } //Return null for accepting input of the character
        }

        binding.leagueNameEditText.filters = arrayOf(filter)
    }

    private fun observeViewModel() {
        // Save results re-enable saving in the view model before handling, so a failed save can be
        // retried.
        viewModel.leagueSaveResult.observe(this) {
            viewModel.setSaveEnabled(true)
            handleSaveResult(it)
        }
        // An image upload result is handled like a save: success may close the screen, failure
        // re-enables the save button.
        viewModel.imageUploadResult.observe(this) {
            viewModel.setLoadEnabled(true)
            handleManagerResult(it)
        }
        // nameValid and settingsChanged both drive the save button, so whichever emits last
        // decides its state.
        viewModel.nameValid.observe(this) { updateSaveButton(it) }
        viewModel.leagueDetailResult.observe(this) { handleLeagueSaveResult(it) }
        viewModel.managers.observe(this) { submitManagerList(it) }
        viewModel.removedManagerId.observe(this) { handleRemovedManager(it) }
        viewModel.settingsChanged.observe(this) { updateSaveButtonState(it) }
        viewModel.resetResult.observe(this) { handleResetResult(it) }
    }

    private fun setupListeners() {
        binding.backIcon.setOnClickAction {
            // Result code 4 is returned when the save button is enabled at the time of leaving,
            // RESULT_CANCELED otherwise.
            setResult(if (binding.saveButton.isEnabled) 4 else RESULT_CANCELED)
            ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
        }

        // Tapping the league image first checks storage permission and only then offers camera or
        // gallery.
        binding.newLeagueImageContainerCardView.setOnClickAction {
            checkStoragePermission()
        }

        // While a finger is on the description field the parent is told not to intercept the
        // gesture, and it may intercept again on ACTION_UP. Returning false leaves normal handling
        // of the event to the EditText.
        binding.descriptionEditText.setOnTouchListener { view, event ->
            if (view.id == R.id.description_edit_text) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        // Checked ids other than the two privacy radios are ignored.
        binding.privacyOptionsRadioGroup.setOnRadioCheckedChanged { checkedId ->
            clearInputFocus()
            if (checkedId == R.id.private_league_radio_button) {
                viewModel.setPublic(false)
                setPrivateOrPublicLayout(false)
            } else if (checkedId == R.id.public_league_radio_button) {
                viewModel.setPublic(true)
                setPrivateOrPublicLayout(true)
            }
        }

        binding.leagueNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every text change is sent to the view model, which answers through nameValid.
            override fun afterTextChanged(s: Editable?) = viewModel.setLeagueName(s?.toString())
        })

        binding.descriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = viewModel.setDescription(s?.toString())
        })

        // Toggles from the stored effective state, so while settings are not editable every tap
        // leaves the group collapsed.
        binding.customSettingsRevealIndicator.setOnClickAction {
            setCustomSettingsExpanded(!customSettingsExpanded)
        }

        binding.achievementBonusSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.setAchievementBonusEnabled(binding.achievementBonusSwitch.isChecked)
        }

        // The click is ignored unless the name is valid. The button is disabled right away so a
        // second tap cannot send another save; an error result re-enables it.
        binding.saveButton.setOnClickListener {
            if (viewModel.nameValid.value == true) {
                viewModel.saveLeagueData()
                binding.saveButton.disableWithAlpha()
            }
        }

        binding.settingsFormLayout.setOnClickAction {
            clearInputFocus()
        }

        binding.resetLayout.setOnClickAction {
            showLeagueResetDialog()
        }
    }

    /**
     * Reads the LeagueData put under "LD" by createIntent, using the typed getParcelableExtra on
     * API 33 and newer and the deprecated form below that.
     */
    @Suppress("DEPRECATION")
    private fun readLeagueFromIntent() {
        val leagueData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("LD", LeagueData::class.java)
        } else {
            intent?.getParcelableExtra<LeagueData>("LD")
        }
        // With no extra the view model's league data is left untouched, but the config lookup
        // below still runs with a null competition id.
        if (leagueData != null) {
            viewModel.leagueData = leagueData
        }
        val competition = findCompetition(leagueData?.competitionId)
        viewModel.applyAppConfig(competition?.mapToAppConfigData())
    }

    private fun updateSaveButton(isValid: Boolean) {
        // The button is enabled only when the name is valid and the settings are editable; either
        // failing disables it.
        if (isValid && viewModel.isSettingsEditable()) {
            binding.saveButton.enableWithFullAlpha()
        } else {
            binding.saveButton.disableWithAlpha()
        }
    }

    private fun checkStoragePermission() {
        if (arePermissionsMissing(this)) {
            // Request code 16 is matched in onRequestPermissionsResult, which opens the image
            // source sheet only if all permissions were granted. A denial leaves the screen as it
            // was.
            ActivityCompat.requestPermissions(
                this,
                getRequiredPermissions(),
                16
            )
        } else {
            showImageSourceDialog()
        }
    }

    private fun showImageSourceDialog() {
        bottomSheetDialog.setContentView(photoPickerBinding.root)

        photoPickerBinding.cameraOptionTextView.setOnClickAction {
            bottomSheetDialog.dismiss()
            // ACTION_IMAGE_CAPTURE is launched without an output URI, so the camera returns its
            // picture as a small bitmap in the "data" extra read by registerCameraLauncher.
            activityResultLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
        }

        photoPickerBinding.galleryOptionTextView.setOnClickAction {
            bottomSheetDialog.dismiss()
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        bottomSheetDialog.show()
    }

    private fun setCustomSettingsExpanded(isExpand: Boolean) {
        // Expansion also needs the settings to be editable. For example, a request to expand while
        // they are not editable collapses the group and stores false.
        val shouldExpand = viewModel.isSettingsEditable() && isExpand
        if (shouldExpand) {
            binding.customSettingsRevealIndicator.setImageResource(R.drawable.ic_content_down)
            binding.customSettingsGroup.makeVisible()
        } else {
            binding.customSettingsRevealIndicator.setImageResource(R.drawable.ic_content_up)
            binding.customSettingsGroup.makeGone()
        }
        customSettingsExpanded = shouldExpand
    }

    private fun setPrivateOrPublicLayout(isPublic: Boolean) {
        // Public leagues hide the whole custom-settings section and show the squad limit instead.
        // Private leagues show the section header, hide the squad limit and reapply the last
        // stored expansion state.
        if (isPublic) {
            binding.customSettingsLabel.makeGone()
            binding.customSettingsRevealIndicator.makeGone()
            binding.customSettingsGroup.makeGone()
            binding.squadLimitGroup.makeVisible()
        } else {
            binding.customSettingsLabel.makeVisible()
            binding.customSettingsRevealIndicator.makeVisible()
            binding.squadLimitGroup.makeGone()
            setCustomSettingsExpanded(customSettingsExpanded)
        }
    }

    private fun submitManagerList(dataList: List<ManagerLockInfo>) {
        mAdapter.updateItems(dataList)
    }

    private fun setupInfoIcons() {
        binding.squadLimitIcon.setOnClickAction { showInfoDialog(R.string.league_info__squad_limit__title, R.string.league_info__squad_limit__description) }
        binding.playerLimitPerClubIcon.setOnClickAction { showInfoDialog(R.string.league_info__playerlimit_per_club__title, R.string.league_info__playerlimit_per_club__description) }
        binding.achievementBonusIcon.setOnClickAction { showInfoDialog(R.string.league_info__achievement_bonus__title, R.string.league_info__achievement_bonus__description) }
        binding.privacyInfoIcon.setOnClickAction {
            showOptionsDialog(
                R.string.league_info__privacy__title,
                R.string.league_info__privacy__public_title,
                R.string.league_info__privacy__public__description,
                R.string.league_info__privacy__private__title,
                R.string.league_info__privacy__private__description
            )
        }
        binding.resetInfoIcon.setOnClickAction {
            showOptionsDialog(
                R.string.info_reset__title,
                R.string.info_reset__team_reset__title,
                R.string.info_reset__team_reset__description,
                R.string.info_reset__league_reset__title,
                R.string.info_reset__league_reset__description
            )
        }
    }

    private fun setupPlayerLimitSlider() {
        binding.squadLimitSeekBar.apply {
            incrementProgressBy(1)
            max = 15
            progress = max
        }
        binding.squadLimitSeekBar.setOnProgressChangedListener { progress ->
            val limit = if (progress == 15) null else progress + 11
            viewModel.setSquadLimit(limit)
            binding.squadLimitValue.text = limit?.toString() ?: this@AdminSettingsActivity.getString(R.string.infinity_symbol)
        }
        // The label is set by hand because the progress assigned above is not reported through
        // this listener.
        binding.squadLimitValue.text = getString(R.string.infinity_symbol)
    }

    private fun setupPlayerLimitPerClubSlider() {
        binding.playerLimitPerClubSeekBar.apply {
            incrementProgressBy(1)
            max = 11
            progress = max
        }
        binding.playerLimitPerClubSeekBar.setOnProgressChangedListener { progress ->
            val limit = if (progress == 11) null else progress + 1
            viewModel.setPlayerLimitPerTeam(limit)
            binding.playerLimitPerClubValue.text = limit?.toString() ?: this@AdminSettingsActivity.getString(R.string.infinity_symbol)
        }
        binding.playerLimitPerClubValue.text = getString(R.string.infinity_symbol)
    }

    private fun updateSaveButtonState(isChanged: Boolean) {
        if (isChanged) {
            binding.saveButton.enableWithFullAlpha()
        } else {
            binding.saveButton.disableWithAlpha()
        }
    }

    private fun handleRemovedManager(managerId: String) {
        // A null name from the view model means nothing is shown and the screen stays open.
        val managerName = viewModel.getManagerName(managerId)
        managerName?.let {
            // Removing oneself closes the screen and returns the name to the caller; removing
            // another manager only shows a banner.
            if (viewModel.isCurrentUser(managerId)) {
                returnManagerRemoved(managerName)
            } else {
                showManagerRemovedNotification(managerName)
            }
        }
    }

    private fun returnManagerRemoved(managerName: String) {
        val intent = Intent()
        intent.putExtra("extra_key_manager_name", managerName)

        // Result code 3 carries the removed manager's name under "extra_key_manager_name".
        setResult(3, intent)
        finish()
    }

    private fun showInfoDialog(@StringRes title: Int, @StringRes details: Int) {
        bottomSheetDialog.setContentView(infoBinding.root)

        infoBinding.infoTitleTextView.text = getString(title)
        infoBinding.infoTextView.text = getString(details)

        bottomSheetDialog.show()
    }

    private fun showOptionsDialog(
        @StringRes title: Int,
        @StringRes firstLabel: Int,
        @StringRes firstText: Int,
        @StringRes secondLabel: Int,
        @StringRes secondText: Int
    ) {
        // The transparent background is set on the shared dialog's window, so it also applies to
        // sheets shown after this one.
        bottomSheetDialog.window?.let {
            it.setBackgroundDrawableResource(R.drawable.bg_transparent)
        }
        bottomSheetDialog.setContentView(optionsBinding.root)

        optionsBinding.infoTitleTextView.text = getString(title)

        optionsBinding.firstInfoLabelTextView.text = getString(firstLabel)
        optionsBinding.firstInfoTextView.text = getString(firstText)

        optionsBinding.secondInfoLabelTextView.text = getString(secondLabel)

        optionsBinding.secondInfoTextView.text = getString(secondText)

        bottomSheetDialog.show()
    }

    private fun showManagerOptions(managerId: String, managerName: String, canBeUnlocked: Boolean) {
        bottomSheetDialog.setContentView(managerOptionsBinding.root)

        managerOptionsBinding.apply {
            // The unlock row and all its parts follow canBeUnlocked, so a disabled row shows as
            // disabled throughout.
            unlockMatchdayPointsLayout.isEnabled = canBeUnlocked
            unlockNextIconImageView.isEnabled = canBeUnlocked
            unlockPointsTextView.isEnabled = canBeUnlocked
            lockIconImageView.isEnabled = canBeUnlocked

            // When the selected manager is the current user, the remove action is labelled as
            // leaving the league.
            val leaveLeague = viewModel.isCurrentUser(managerId)
            removeTextView.text = getString(
                if (leaveLeague) R.string.manager_options__leave_league
                else R.string.manager_options__remove_manager
            )

            ImageLoader.loadManagerAvatar(
                managerImageView.context,
                managerId,
                managerImageView,
                R.drawable.manager_placeholder
            )
            nameTextView.text = managerName
            // Click actions are set again on every show so they use the manager chosen this time.
            titleLayout.setOnClickAction { onLeaveManagerClicked(managerId) }
            removeManagerLayout.setOnClickAction {
                onRemoveManagerConfirmed(this, managerId, managerName)
            }
            unlockMatchdayPointsLayout.setOnClickAction {
                onUnlockConfirmed(
                    this,
                    managerId,
                    managerName
                )
            }
        }

        bottomSheetDialog.show()
    }

    private fun onManagerClicked(managerId: String) = openManagerProfile(managerId)

    private fun onRemoveManagerConfirmed(
        binding: AdminSettingsManagerOptionsBinding,
        managerId: String,
        managerName: String
    ) {
        // The row blinks, the options sheet is dismissed, and the same shared dialog is then
        // filled with the confirmation sheet.
        blinkView(binding.removeManagerLayout)
        bottomSheetDialog.dismiss()
        showLeaveOrRemoveDialog(managerId, managerName)
    }

    private fun onUnlockConfirmed(
        binding: AdminSettingsManagerOptionsBinding,
        managerId: String,
        managerName: String
    ) {
        blinkView(binding.unlockMatchdayPointsLayout)
        bottomSheetDialog.dismiss()
        showUnlockPointsDialog(managerId, managerName)
    }

    private fun onLeaveManagerClicked(managerId: String) = openManagerProfile(managerId)

    private fun showLeaveOrRemoveDialog(managerId: String, managerName: String) {
        bottomSheetDialog.setContentView(leaveLeagueBinding.root)

        leaveLeagueBinding.apply {
            // The current user gets leave-league texts, anyone else the remove-manager texts; both
            // confirm with the same swipe action.
            if (viewModel.isCurrentUser(managerId)) {
                descriptionTextView.text = getString(R.string.leave_league__description)
                warningTextView.text = getString(R.string.leave_league__info)
                swipeToActionLayout.setAction(getString(R.string.leave_league__leave_league))
            } else {
                descriptionTextView.text = getString(R.string.remove_manager__description)
                warningTextView.text = getString(R.string.remove_manager__info)
                swipeToActionLayout.setAction(getString(R.string.remove_manager__remove_manager))
            }

            ImageLoader.loadManagerAvatar(
                managerImageView.context,
                managerId,
                managerImageView,
                R.drawable.manager_placeholder
            )
            nameTextView.text = managerName
            titleLayout.setOnClickAction { onManagerProfileClicked(managerId) }
            // A completed swipe goes through onLeaveConfirmed, which resets the swipe and asks the
            // view model to remove the manager.
            swipeToActionLayout.setOnAction { onLeaveConfirmed(this, managerId) }
        }

        bottomSheetDialog.show()
    }

    private fun onManagerProfileClicked(managerId: String) = openManagerProfile(managerId)

    private fun showUnlockPointsDialog(managerId: String, managerName: String) {
        bottomSheetDialog.setContentView(unlockPointsBinding.root)

        unlockPointsBinding.apply {
            descriptionText.text =
                getString(R.string.unlock_md_points__description, managerName)
            // The warning shows the time left in the current matchday, as formatted by
            // formatTimeLeft from the view model's value.
            warningText.text = formatTimeLeft(viewModel.timeLeftInMatchDay)
            ImageLoader.loadManagerAvatar(
                managerImage.context,
                managerId,
                managerImage,
                R.drawable.manager_placeholder
            )
            nameText.text = managerName
            actionButtonLayout.setOnClickAction { onUnlockActionClicked(managerId) }
        }

        bottomSheetDialog.show()
    }

    private fun onUnlockActionClicked(managerId: String) {
        // The sheet is closed before the request is sent, and the unlock result is not observed on
        // this screen.
        bottomSheetDialog.dismiss()
        requestManagerUnlock(managerId)
    }

    private fun showLeagueResetDialog() {
        bottomSheetDialog.setContentView(leagueResetBinding.root)

        leagueResetBinding.swipeToResetLayout.setAction(getString(R.string.league_reset__reset))

        // Budgets are divided by 1,000,000 for display, with null treated as 0. For example
        // 50,000,000 shows 50, and integer division turns 1,500,000 into 1.
        val priceWithTeamInEUR = (viewModel.adminConfig.budgetWithTeam?.toLong()
            ?: 0L) / 1000000
        val priceWithTeamInEuroString =
            getString(R.string.price_with_euro_format, priceWithTeamInEUR)
        leagueResetBinding.drawRadioButton.text =
            getString(R.string.league_reset__draw_mode, priceWithTeamInEuroString)

        val priceWithoutTeamInEUR = (viewModel.adminConfig.budgetWithoutTeam?.toLong()
            ?: 0L) / 1000000

        val priceWithoutTeamInEuroString =
            getString(R.string.price_with_euro_format, priceWithoutTeamInEUR)
        leagueResetBinding.noTeamRadioButton.text =
            getString(R.string.league_reset__money_mode, priceWithoutTeamInEuroString)

        // Each time the sheet opens, the swipe starts from zero, and the radios and the view model
        // start from draw mode with a league reset.
        leagueResetBinding.swipeToResetLayout.resetProgress()
        leagueResetBinding.drawRadioButton.isChecked = true
        leagueResetBinding.leagueResetRadioButton.isChecked = true
        viewModel.setGameModeForReset(GameMode.WITH_TEAM.mode)
        viewModel.setAdminResetOption(ResetType.LEAGUE_RESET.type)

        bottomSheetDialog.show()

        // The radio and swipe listeners are attached after the defaults above, so choosing the
        // defaults does not rely on them; the view model was already set directly.
        setupResetDialogs()
    }

    private fun onLeaveConfirmed(binding: AdminRemoveManagerBinding, managerId: String) {
        // The swipe is reset first so the shared sheet starts from zero if it is opened again.
        binding.swipeToActionLayout.resetProgress()
        bottomSheetDialog.dismiss()
        submitLeaveLeague(managerId)
    }

    private fun submitLeaveLeague(managerId: String) {
        viewModel.removeManager(managerId)
    }

    private fun setupResetDialogs() {

        // The draw option selects the with-team mode for the reset and the no-team option selects
        // the without-team mode.
        leagueResetBinding.drawOptionRadioGroup.setOnRadioCheckedChanged {
            when (it) {
                R.id.draw_radio_button -> {
                    viewModel.setGameModeForReset(GameMode.WITH_TEAM.mode)
                }
                R.id.no_team_radio_button -> {
                    viewModel.setGameModeForReset(GameMode.WITHOUT_TEAM.mode)
                }
            }
        }

        // Any checked id other than the team reset radio falls back to a league reset.
        leagueResetBinding.resetTypeRadioGroup.setOnRadioCheckedChanged {
            when (it) {
                R.id.team_reset_radio_button -> {
                    viewModel.setAdminResetOption(ResetType.TEAM_RESET.type)
                }
                else -> {
                    viewModel.setAdminResetOption(ResetType.LEAGUE_RESET.type)
                }
            }
        }

        // The outcome comes back through the resetResult observer, which goes on to
        // navigateAfterReset.
        leagueResetBinding.swipeToResetLayout.setOnAction {
            bottomSheetDialog.dismiss()
            viewModel.confirmReset()
        }
    }

    private fun showManagerRemovedNotification(managerName: String) {
        NotificationBanner.show(
            this,
            binding.notificationLayout,
            NotificationBanner.NotificationType.ManagerRemoved,
            managerName
        )
    }

    private fun requestManagerUnlock(managerId: String) {
        viewModel.unlockMatchdayPoints(managerId)
    }

    private fun openManagerProfile(managerId: String) {
        // The profile is opened in the manager section for the league and competition held by the
        // view model.
        val leagueId = viewModel.leagueData.leagueId
        val competitionId = viewModel.leagueData.competitionId
        val intent = ManagerProfileDetailsActivity.createIntent(
            this,
            ScreenData(
                managerId = managerId,
                competitionId = competitionId,
                leagueId = leagueId,
                section = NavigationSection.MANAGER.section
            )
        )
        ActivityTransitions.startWithTransition(this, intent)
    }

    private fun registerCameraLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // The bitmap is read with a safe cast, so a missing or non-bitmap extra is
                // ignored. It is saved to the gallery to get a URI, so camera photos then follow
                // the same path as gallery picks.
                val imageBitmap = result.data?.extras?.get("data") as? Bitmap
                imageBitmap?.let {
                    val imageUri = saveToGallery(App.instance, imageBitmap)
                    handleImagePicked(imageUri)
                }
            }
        }
    }

    private fun registerPhotoPicker() {
        pickMedia = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            if (uri != null) {
                handleImagePicked(uri)
            }
        }
    }

    private fun handleImagePicked(imageUri: Uri?) {
        if (imageUri != null) {
            // The picked image is copied to the app cache, and that copy is both shown and handed
            // to the view model for upload.
            val copiedFilePath = copyImageToCache(
                App.instance,
                imageUri
            )
            // Display the image
            val bitmap = BitmapFactory.decodeFile(copiedFilePath)
            binding.newLeagueImageView.setImageBitmap(bitmap)
            // The background is cleared so only the chosen image is shown.
            binding.newLeagueImageView.background = null
            // The view model gets a file only when the copy produced a path; the preview above is
            // set either way.
            if (copiedFilePath != null) {
                viewModel.setLeagueImage(File(copiedFilePath))
            }
        }
    }

    // Function to populate UI with league settings
    private fun populateLeagueForm(leagueDetails: LeagueSettingsResponse?) {
        // A null response leaves the form untouched. The fields are filled while the view model is
        // told settings are not editable, so the listeners fired by setText, the radios and the
        // sliders run in that state. Editable is set back to true on both branches.
        leagueDetails?.let { leagueSettings ->
            viewModel.setSettingsEditable(false)

            val imageUrl = ImageUrlUtils.getLeagueUrl(leagueSettings.leagueId)
            ImageLoader.loadLeagueIcon(binding.newLeagueImageView, imageUrl)
            binding.leagueNameEditText.setText(leagueSettings.leagueName)
            binding.descriptionEditText.setText(leagueSettings.leagueDescription)

            // Only an explicit true counts as public; null or false takes the private branch
            // below.
            if (leagueSettings.isPublicLeague == true) {
                binding.publicLeagueRadioButton.isSelected = true
                binding.publicLeagueRadioButton.isChecked = true
                // Inverse of the slider mapping: a limit of 20 gives progress 9, which the
                // listener shows as 20. A null limit gives 15, shown as infinity.
                binding.squadLimitSeekBar.progress = leagueSettings.maxAllowedPlayersPerUser?.toInt()?.minus(11) ?: 15
                viewModel.setSettingsEditable(true)
                // Public leagues return early, so the per-club limit, bonus switch, gameplay mode
                // and custom-settings expansion are not applied to them.
                return
            }

            binding.privateLeagueRadioButton.isSelected = true
            binding.privateLeagueRadioButton.isChecked = true
            binding.playerLimitPerClubSeekBar.progress =
                (leagueSettings.maxAllowedPlayersFromSameTeam?.toInt()?.minus(1)) ?: 11
            binding.squadLimitSeekBar.progress = leagueSettings.maxAllowedPlayersPerUser?.toInt()?.minus(11) ?: 15
            binding.achievementBonusSwitch.isChecked =
                leagueSettings.isAchievementBonusMoneyDisabled == false
            viewModel.setSettingsEditable(true)
            // A missing gameplay mode defaults to without-team. The custom settings are then
            // expanded, which works because editable was set to true just before.
            viewModel.setGameplayMode(leagueSettings.gameplayMode ?: GameMode.WITHOUT_TEAM.mode)
            setCustomSettingsExpanded(true)

        }
    }

    // Function to handle save result and show UI feedback
    private fun handleSaveResult(result: LoadResult<EmptyResponse>) {
        // Success closes the screen only if the view model allows it; an error re-enables the save
        // button.
        when (result) {
            is Success -> finishIfSaved()
            is ErrorResult -> handleError(result.error, true)
        }
    }

    private fun handleLeagueSaveResult(result: LoadResult<LeagueSettingsResponse>) {
        // An error while loading settings is reported but does not enable the save button.
        when (result) {
            is Success -> populateLeagueForm(result.data)
            is ErrorResult -> handleError(result.error, false)
        }
    }

    private fun finishIfSaved() {
        // Result code 5 is returned and the screen closed only when isSaveAllowed is true;
        // otherwise the screen stays open after a successful save.
        if (viewModel.isSaveAllowed) {
            setResult(5)
            ActivityTransitions.closeWithTransition(this)
        }
    }

    private fun handleResetResult(result: LoadResult<ResetResponse>) {
        when (result) {
            is Success -> navigateAfterReset(result.data)
            is ErrorResult -> handleError(result.error, false)
        }
    }

    private fun handleManagerResult(result: LoadResult<EmptyResponse>) {
        when (result) {
            is Success -> finishIfSaved()
            is ErrorResult -> handleError(result.error, true)
        }
    }

    private fun handleError(error: Throwable?, enableSaveButton: Boolean) {
        // With a null error only the button is changed; nothing is logged or shown.
        if (enableSaveButton) {
            binding.saveButton.enableWithFullAlpha()
        }
        error?.let {
            CrashReporter.logError(error)
            showToast(ErrorMapper.throwableToMessage(this, error))
        }
    }

    private fun navigateAfterReset(resetResponse: ResetResponse) {
        // Navigation depends on the mode chosen in the reset sheet, defaulting to with-team.
        // Without-team opens the balance screen, with-team opens the team intro with the players
        // from the response, and any other mode stays here. Missing team value or balance is
        // passed on as 0.
        val selectedMode = viewModel.adminConfig.gameModeForReset ?: GameMode.WITH_TEAM.mode
        val navigatorIntent: Intent? = when (selectedMode) {
            GameMode.WITHOUT_TEAM.mode -> {
                val context = binding.root.context
                val gameMode = GameMode.WITHOUT_TEAM.mode
                val initialTeamValue = resetResponse.teamValue ?: 0L
                val balance = resetResponse.balance ?: 0L
                val leagueId = viewModel.leagueData.leagueId
                val competitionId = viewModel.leagueData.competitionId
                LeagueShowBalanceActivity.buildIntent(context, gameMode, initialTeamValue, balance, leagueId, competitionId)
            }
            GameMode.WITH_TEAM.mode -> {
                val context = binding.root.context
                val juniors = resetResponse.players
                val initialTeamValue = resetResponse.teamValue ?: 0L
                val balance = resetResponse.balance ?: 0L
                val leagueId = viewModel.leagueData.leagueId
                val competitionId = viewModel.leagueData.competitionId
                GetTeamIntroActivity.buildIntent(context, juniors, initialTeamValue, balance, leagueId, competitionId)
            }
            else -> null
        }
        // The next screen is started before this one closes, so it opens in front of the closing
        // admin settings.
        navigatorIntent?.let {
            bottomSheetDialog.dismiss()
            ActivityTransitions.startWithTransition(this, navigatorIntent)
            ActivityTransitions.closeWithTransition(this)
        }
    }

    private fun clearInputFocus() {
        // Hides the keyboard and drops focus from both text fields, for example when the form
        // background or a privacy radio is tapped.
        hideKeyboard(binding.settingsFormLayout)
        binding.leagueNameEditText.clearFocus()
        binding.descriptionEditText.clearFocus()
    }

    private fun blinkView(view: View) {
        val blinkAnim =
            AnimationUtils.loadAnimation(view.context, R.anim.blink_effect)
        view.startAnimation(blinkAnim)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 16 from checkStoragePermission is handled, and only when every
        // permission was granted.
        if (requestCode == 16 && allGranted(grantResults)) {
            showImageSourceDialog()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        fun createIntent(
            from: Context,
            leagueData: LeagueData
        ): Intent {
            return Intent(from, AdminSettingsActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra. The "LD" key must match the
                // one read in readLeagueFromIntent.
                putExtra("LD", leagueData as Parcelable)
            }
        }
    }
}
