/*
 * Collects the settings for a new league from a form, passes each change to a view model, and
 * reacts to the view model's live data. onCreate registers the camera and photo picker launchers,
 * sets up the seek bars, listeners and observers, then loads competitions with the create button
 * disabled until validation reports true. Creating a league goes through the view model; a
 * response with an error code opens an upsell sheet, otherwise a chosen image is uploaded first
 * and only then does an intro screen, picked by gameplay mode, open. Info texts and the image
 * source choice share one bottom sheet dialog whose content is swapped before each show.
 */
package com.jalnetix.bundesliga.ui.game.createLeague

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.game.league.join.LeagueShowBalanceActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import app.ui.competition.CompetitionAdapter
import app.events.trackEvent
import app.ui.binding.BottomSheetInfoBinding
import app.ui.binding.BottomSheetWithSectionsBinding
import app.ui.binding.ChangeImageBinding
import app.ui.binding.CreateNewLeagueBinding
import app.enums.AnalyticsEvent
import app.enums.GameMode
import app.enums.TrackingScreen
import app.model.CompetitionConfiguration
import app.model.CompetitionData
import api.response.AllCompetitionsResponse
import api.response.CreateNewLeagueResponse
import api.response.EmptyResponse
import versioncheck.UpsellingBottomSheet
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.copyImageToCache
import app.util.saveToGallery
import app.util.LoadResult
import app.util.allGranted
import app.util.arePermissionsMissing
import app.util.getRequiredPermissions
import app.util.Success
import app.util.disableWithAlpha
import app.util.enableWithFullAlpha
import app.util.hideKeyboard
import app.util.makeGone
import app.util.makeVisible
import app.util.roundToMagnitude
import app.util.setOnClickAction
import app.util.setOnProgressChangedListener
import app.util.showToast
import app.util.trackEvent as trackEventToken
import createLeague.CreateNewLeagueViewModel
import java.io.File
import java.util.Locale

class CreateNewLeagueActivity : AppCompatActivity() {
    companion object {
        /**
         * Builds a plain explicit intent with no extras, so the screen always starts from an empty
         * form.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CreateNewLeagueActivity::class.java)
        }
    }

    /**
     * Assigned in onCreate; every listener and observer reads it, so none of them may run before
     * that assignment.
     */
    lateinit var viewModel: CreateNewLeagueViewModel
    private lateinit var binding: CreateNewLeagueBinding

    /**
     * Remembers whether the custom settings are expanded, so switching back to a private league
     * restores the group as the user left it.
     */
    private var isAdvancedExpanded = false
    /**
     * Both launchers are lateinit because activity result registrations have to be made in
     * onCreate, before the activity is started.
     */
    private lateinit var imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    /**
     * A single dialog serves every sheet; each show method calls setContentView right before show,
     * so whichever binding was created last does not decide what is displayed.
     */
    private val bottomSheetDialog by lazy { createBottomSheetDialog() }
    /**
     * Each of these lazy bindings also sets itself as the dialog content when first created, which
     * is harmless because the callers set the content again.
     */
    private val infoDialogBinding by lazy { createInfoDialogBinding() }
    private val multiInfoDialogBinding by lazy { createMultiInfoDialogBinding() }
    private val changeImageBinding by lazy { createChangeImageSheetDialogBinding() }
    /**
     * First touched in setupCompetitionsRecyclerView; a tap in the list reports the competition id
     * to onCompetitionSelected.
     */
    private val competitionAdapter by lazy { createCompetitionAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CreateNewLeagueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity, so form state in the view model outlives configuration changes.
        viewModel = ViewModelProvider(this)[CreateNewLeagueViewModel::class.java]

        imagePickerLauncher = registerPhotoPicker()
        setupCompetitionsRecyclerView()
        cameraLauncher = registerCameraLauncher()

        // Each seek bar gets its max and initial progress before its listener is attached, so the
        // initial "no limit" position is only shown as text and is not pushed to the view model.
        setupSquadLimitSeekBar()
        setupPlayerLimitPerClubSeekBar()
        setupListeners()
        setupInfoListeners()
        setupObservers()

        // The observers are registered above, so the result of this load is always delivered to
        // onCompetitionsResultChanged.
        viewModel.getCompetitions()
        // Stays disabled until validationLiveData emits true; showError can re-enable it.
        binding.createLeagueButton.disableWithAlpha()

        trackEvent(TrackingScreen.CREATE_LEAGUE.eventName)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 11 is the request code passed in checkStoragePermissionAndShowDialog and must match it;
        // if any permission is denied nothing is shown.
        if (requestCode == 11) {
            if (allGranted(grantResults)) {
                showChangeImageSheetDialog()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun setupListeners() {
        binding.backIconImageView.setOnClickAction {
            onBackIconClick()
        }
        onBackPressedDispatcher.addCallback(this) {
            onBackIconClick()
        }
        binding.imageLayout.setOnClickAction {
            onImageLayoutClick()
        }
        // Keeps the parent from stealing touches while a finger is on the description field so the
        // field itself can scroll, and hands interception back on ACTION_UP; ACTION_MASK strips
        // the pointer index bits, and returning false leaves normal text handling in place.
        binding.descriptionEditText.setOnTouchListener { v, event ->
            if (v.id == R.id.description_edit_text) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        binding.privacyOptionsRadioGroup.setOnCheckedChangeListener { _, it ->
            onRadioCheckChanged(checkedId = it)
        }
        binding.startingTeamOptionsRadioGroup.setOnCheckedChangeListener { _, it ->
            onStartingTeamCheckChanged(it)
        }
        // The whole current text goes to the view model after every edit; a null Editable is
        // passed on as null.
        binding.leagueNameEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setName(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No operation
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no operation
            }

        })
        binding.descriptionEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setDescription(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no operation
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no operation
            }

        })
        binding.customSettingsRevealIndicatorImageView.setOnClickAction {
            onAdvancedSettingsClick()
        }
        // Only the new checked state is used; the listener also fires when
        // setAdvancedSettingsVisibility changes the switch in code.
        binding.achievementBonusSwitchCompat.setOnCheckedChangeListener { buttonView, _ ->
            onSwitchChange(buttonView)
        }
        binding.createLeagueButton.setOnClickListener {
            onCreateButtonClick(it)
        }
        binding.createLeagueFormLayout.setOnClickAction {
            onCreateLeagueFormClick()
        }
    }

    private fun onBackIconClick() {
        goBack()
    }

    private fun onImageLayoutClick() {
        checkStoragePermissionAndShowDialog()
    }

    /**
     * A check id matching neither radio button changes nothing beyond hiding the keyboard.
     */
    private fun onRadioCheckChanged(checkedId: Int) {
        hideKeyboard()
        if (checkedId == R.id.private_league_radio_button) {
            viewModel.setPublic(false)
            setConditionalViewVisibility(false)
        } else if (checkedId == R.id.public_league_radio_button) {
            viewModel.setPublic(true)
            setConditionalViewVisibility(true)
        }
    }

    /**
     * The view model stores the mode value of the GameMode entry, which navigateToLeagueIntro
     * later compares to pick the next screen.
     */
    private fun onStartingTeamCheckChanged(checkedId: Int) {
        if (checkedId == R.id.draw_radio_button) {
            viewModel.setGameplayMode(GameMode.WITH_TEAM.mode)
        } else if (checkedId == R.id.no_team_radio_button) {
            viewModel.setGameplayMode(GameMode.WITHOUT_TEAM.mode)
        }
    }

    private fun onAdvancedSettingsClick() {
        // Every toggle, open or close, resets the custom values to their defaults inside
        // setAdvancedSettingsVisibility.
        setAdvancedSettingsVisibility(!isAdvancedExpanded)
    }

    private fun onSwitchChange(buttonView: CompoundButton) {
        viewModel.setAchievementBonusEnabled(buttonView.isChecked)
    }

    private fun onCreateButtonClick(it: View?) {
        viewModel.createNewLeague()
    }

    private fun setupObservers() {
        // Observers are bound to this activity's lifecycle, so results are only delivered while it
        // is at least started.
        viewModel.competitionsResultLiveData.observe(this, ::onCompetitionsResultChanged)
        viewModel.createLeagueResultLiveData.observe(this, ::onLeagueResultChanged)
        viewModel.imageUploadResultLiveData.observe(this, ::onImageResultChanged)
        viewModel.validationLiveData.observe(this, ::onValidChanged)
        viewModel.selectedCompetitionLiveData.observe(this, ::onSelectedCompetitionChanged)
    }

    private fun onCreateLeagueFormClick() {
        hideKeyboard()
    }

    private fun onCompetitionsResultChanged(it: LoadResult<AllCompetitionsResponse>) {
        handleCompetitionsResult(it)
    }

    private fun registerCameraLauncher(): ActivityResultLauncher<Intent> {
        // Used with ACTION_IMAGE_CAPTURE and no output location, so the camera app returns only a
        // small thumbnail bitmap in the "data" extra.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCameraLaunch(it)
        }
    }

    private fun onLeagueResultChanged(it: LoadResult<CreateNewLeagueResponse>) {
        onLeagueCreateResult(it)
    }

    private fun onCameraLaunch(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // The safe cast yields null when the extra is missing or is not a bitmap, and then the
            // image stays unchanged.
            val b = result.data?.extras?.get("data") as? Bitmap
            if (b != null) {
                // The saved result is treated as an image Uri and goes through the same path as a
                // picked image.
                val file = saveToGallery(App.instance, b)
                setNewLeagueImage(file)
            }
        }
    }

    private fun onImageResultChanged(it: LoadResult<EmptyResponse>) {
        handleImageUploadResult(it)
    }

    private fun setupPlayerLimitPerClubSeekBar() {
        binding.playerLimitPerClubSeekBar.let { seekBar ->
            seekBar.incrementProgressBy(1)
            // Progress runs 0 to 11: values 0 to 10 mean a limit of progress plus one, and 11
            // means no limit, which is also the start value.
            seekBar.max = 11
            seekBar.progress = 11
            seekBar.setOnProgressChangedListener { progress ->
                onPlayerLimitPerClubProgressChanged(progress)
            }
        }
        binding.playerLimitPerClubValueTextView.text = getString(R.string.infinity_symbol)
    }

    private fun onValidChanged(it: Boolean) {
        updateCreateButtonState(it)
    }

    private fun onPlayerLimitPerClubProgressChanged(progress: Int) {
        // The last step of the seek bar stands for no limit
        val index = if (progress == 11) null else progress + 1
        viewModel.setPlayerLimitPerTeam(index)
        binding.playerLimitPerClubValueTextView.text = index?.toString() ?: getString(R.string.infinity_symbol)
    }

    private fun onSelectedCompetitionChanged(it: CompetitionConfiguration?) {
        onNewCompetitionSelected(it)
    }

    private fun setupSquadLimitSeekBar() {
        binding.squadLimitSeekBar.let { seekBar ->
            seekBar.incrementProgressBy(1)
            // Progress runs 0 to 15 and starts at 15, the no-limit end.
            seekBar.max = 15
            seekBar.progress = 15
            seekBar.setOnProgressChangedListener { progress ->
                onSquadSeekbarProgressChanged(progress)
            }
        }
        binding.squadLimitValueTextView.text = getString(R.string.infinity_symbol)
    }

    private fun createInfoDialogBinding(): BottomSheetInfoBinding {
        val binding = BottomSheetInfoBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        return binding
    }

    private fun onSquadSeekbarProgressChanged(progress: Int) {
        // The last step of the seek bar stands for no limit
        val tmp = if (progress == 15) null else progress + 11
        viewModel.setSquadLimit(tmp)
        val squadSize = tmp?.toString() ?: getString(R.string.infinity_symbol)
        binding.squadLimitValueTextView.text = squadSize
    }

    private fun createMultiInfoDialogBinding(): BottomSheetWithSectionsBinding {
        val binding = BottomSheetWithSectionsBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        return binding
    }

    private fun showChangeImageSheetDialog() {
        // The change-image content is put into the shared dialog each time before its options are
        // wired and the dialog is shown.
        bottomSheetDialog.setContentView(changeImageBinding.root)
        changeImageBinding.cameraOptionTextView.setOnClickAction {
            onCameraOptionClick()
        }
        changeImageBinding.galleryOptionTextView.setOnClickAction {
            onGalleryOptionClick()
        }
        bottomSheetDialog.show()
    }

    private fun createBottomSheetDialog(): BottomSheetDialog {
        return BottomSheetDialog(binding.root.context, R.style.RoundedTopBottomSheetDialog)
    }

    private fun onCameraOptionClick() {
        // The sheet is dismissed first so it is not still open when the camera returns.
        bottomSheetDialog.dismiss()
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraLauncher.launch(cameraIntent)
    }

    private fun createChangeImageSheetDialogBinding(): ChangeImageBinding {
        val binding = ChangeImageBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        return binding
    }

    private fun onGalleryOptionClick() {
        bottomSheetDialog.dismiss()
        // ImageOnly limits the picker to images; a cancelled pick returns a null Uri, which
        // onImagePicked ignores.
        imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun checkStoragePermissionAndShowDialog() {
        // When permissions are missing the sheet is only shown later, from
        // onRequestPermissionsResult with code 11.
        if (arePermissionsMissing(this)) {
            ActivityCompat.requestPermissions(
                this,
                getRequiredPermissions(),
                11
            )
        } else {
            showChangeImageSheetDialog()
        }
    }

    /**
     * Swaps the single-text info content into the shared dialog and fills both texts from string
     * resources.
     */
    private fun showInfoDialog(titleRes: Int, messageRes: Int) {
        bottomSheetDialog.setContentView(infoDialogBinding.root)
        infoDialogBinding.infoTitleTextView.text = getString(titleRes)
        infoDialogBinding.infoTextView.text = getString(messageRes)
        bottomSheetDialog.show()
    }

    private fun showInfoMultiDialog(
        @StringRes titleRes: Int,
        @StringRes title1Res: Int,
        value1: String?,
        @StringRes title2Res: Int,
        value2: String?
    ) {
        // Same shared dialog with a two-section layout; the values are passed as ready strings, so
        // callers can pre-format them.
        bottomSheetDialog.setContentView(multiInfoDialogBinding.root)
        multiInfoDialogBinding.infoTitleTextView.text = getString(titleRes)
        multiInfoDialogBinding.firstInfoLabelTextView.text = getString(title1Res)
        multiInfoDialogBinding.firstInfoTextView.text = value1
        multiInfoDialogBinding.secondInfoLabelTextView.text = getString(title2Res)
        multiInfoDialogBinding.secondInfoTextView.text = value2
        bottomSheetDialog.show()
    }

    private fun setupInfoListeners() {
        binding.squadLimitIconImageView.setOnClickAction {
            onSquadLimitInfoClick()
        }
        binding.playerLimitPerClubIconImageView.setOnClickAction {
            onPlayerLimitPerClubInfoClick()
        }
        binding.achievementBonusIconImageView.setOnClickAction {
            onAchievementInfoClick()
        }
        binding.privacyInfoIconImageView.setOnClickAction {
            onPrivacyInfoClick()
        }
        binding.startingTeamInfoIconImageView.setOnClickAction {
            onStartingTeamInfoClick()
        }
    }

    private fun onSquadLimitInfoClick() {
        showInfoDialog(
            R.string.league_info__squad_limit__title,
            R.string.league_info__squad_limit__description
        )
    }

    private fun onPlayerLimitPerClubInfoClick() {
        showInfoDialog(
            R.string.league_info__playerlimit_per_club__title,
            R.string.league_info__playerlimit_per_club__description
        )
    }

    private fun onAchievementInfoClick() {
        showInfoDialog(
            R.string.league_info__achievement_bonus__title,
            R.string.league_info__achievement_bonus__description
        )
    }

    private fun onPrivacyInfoClick() {
        showInfoMultiDialog(
            R.string.league_info__privacy__title,
            R.string.league_info__privacy__public_title,
            getString(R.string.league_info__privacy__public__description),
            R.string.league_info__privacy__private__title,
            getString(R.string.league_info__privacy__private__description)
        )
    }

    private fun onStartingTeamInfoClick() {
        // The selected configuration can be null, for example before competitions have loaded;
        // each amount then falls back to 0L before roundToMagnitude.
        val config = viewModel.selectedCompetitionLiveData.value
        showInfoMultiDialog(
            R.string.league_info__starting_team__title,
            R.string.league_info__starting_team__draw_title,
            String.format(
                Locale.getDefault(), getString(R.string.league_info__starting_team__draw_description),
                roundToMagnitude(config?.teamValue?.toLong() ?: 0L),
                roundToMagnitude(config?.budgetWithTeam?.toLong() ?: 0L)
            ),
            R.string.league_info__starting_team__no_team_title,
            String.format(
                Locale.getDefault(), getString(R.string.league_info__starting_team__no_team_description),
                roundToMagnitude(config?.budgetWithoutTeam?.toLong() ?: 0L)
            )
        )
    }

    private fun setupCompetitionsRecyclerView() {
        // Competitions are listed in one horizontal row.
        binding.competitionOptionsList.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.competitionOptionsList.adapter = competitionAdapter
    }

    private fun goBack() {
        // Shared by the back icon and the system back callback, so both close the screen the same
        // way.
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    private fun createCompetitionAdapter(): CompetitionAdapter {
        return CompetitionAdapter(::onCompetitionSelected)
    }

    private fun onCompetitionSelected(id: String) {
        viewModel.selectCompetitionById(id)
    }

    private fun onNewCompetitionSelected(competitionConfig: CompetitionConfiguration?) {
        // The adapter highlight is only changed when a configuration with a non-null id is
        // selected; a null value leaves the current highlight.
        competitionConfig?.competitionId?.let { competitionId ->
            competitionAdapter.selectCompetition(competitionId)
        }
    }

    private fun registerPhotoPicker(): ActivityResultLauncher<PickVisualMediaRequest> {
        return registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
            onImagePicked(it)
        }
    }

    private fun onImagePicked(it: Uri?) {
        if (it != null) {
            setNewLeagueImage(it)
        }
    }

    private fun handleCompetitionsResult(result: LoadResult<AllCompetitionsResponse>) {
        // A when statement with only these two branches, so any other LoadResult state has no
        // effect here.
        when (result) {
            is Success -> setCompetitions(result.data.competitions)
            is ErrorResult -> {
                showError(result.error)
                // showError has just enabled the button unconditionally; this sets it back to
                // match the current validation, where a null value counts as invalid.
                updateCreateButtonState(viewModel.validationLiveData.value == true)
            }
        }
    }

    private fun setCompetitions(competitions: List<CompetitionData>) {
        // Only competitions the view model has a configuration for are offered
        val configuredIds = viewModel.domesticCompetitions.map { it.competitionId }.toSet()
        competitionAdapter.setCompetitions(competitions.filter { configuredIds.contains(it.id) })
    }

    private fun setConditionalViewVisibility(isPublic: Boolean) {
        // Public leagues show the squad limit but hide the starting team choice and custom
        // settings; private leagues do the reverse, with the custom group following
        // isAdvancedExpanded.
        if (isPublic) {
            binding.startingTeamGroup.makeGone()
            binding.customSettingsLabelTextView.makeGone()
            binding.customSettingsRevealIndicatorImageView.makeGone()
            binding.customSettingsGroup.makeGone()
            binding.squadLimitGroup.makeVisible()
        } else {
            binding.startingTeamGroup.makeVisible()
            binding.customSettingsLabelTextView.makeVisible()
            binding.customSettingsRevealIndicatorImageView.makeVisible()
            binding.squadLimitGroup.makeGone()
            if (isAdvancedExpanded) {
                binding.customSettingsGroup.makeVisible()
            } else {
                binding.customSettingsGroup.makeGone()
            }
        }
    }

    private fun updateCreateButtonState(isValid: Boolean) {
        if (isValid) {
            binding.createLeagueButton.enableWithFullAlpha()
        } else {
            binding.createLeagueButton.disableWithAlpha()
        }
    }

    private fun handleCreateLeagueResponse(createLeagueResponse: CreateNewLeagueResponse) {
        // Any non-null error code leads to the upsell sheet instead of navigation, with the
        // allowed number of leagues from the payload; closing the sheet leaves with result code
        // 12.
        if (createLeagueResponse.errorCode != null) {
            // Error code 4091 selects the amateur upsell, any other code the pro one
            val upsellingType = if (createLeagueResponse.errorCode == 4091) {
                    UpsellingBottomSheet.UpsellingType.AMATEUR_MAX_LEAGUES_REACHED
                } else {
                    UpsellingBottomSheet.UpsellingType.PRO_MAX_LEAGUES_REACHED
                }
            UpsellingBottomSheet(
                upsellingType,
                createLeagueResponse.payload?.allowedNumberOfLeagues,
                onClickClose = { navigateBack() }
            ).showIn(supportFragmentManager)
        } else {
            // With a chosen image, navigation waits for the upload result, which arrives through
            // imageUploadResultLiveData and handleImageUploadResult.
            if (viewModel.imageFile != null) {
                viewModel.uploadLeagueImage(createLeagueResponse)
            } else {
                // The response is stored before navigating because navigateToLeagueIntro reads it
                // back through getLeagueResponse.
                viewModel.setLeagueResponse(createLeagueResponse)
                navigateToLeagueIntro()
            }
        }
    }

    private fun navigateBack() {
        // The caller receives result code 12 with no data.
        setResult(12)
        finish()
    }

    private fun onLeagueCreateResult(result: LoadResult<CreateNewLeagueResponse>) {
        when (result) {
            is Success -> handleCreateLeagueResponse(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun handleImageUploadResult(result: LoadResult<EmptyResponse>) {
        when (result) {
            is Success -> navigateToLeagueIntro()
            is ErrorResult -> showError(result.error)
        }
    }

    private fun setAdvancedSettingsVisibility(isEnabled: Boolean) {
        isAdvancedExpanded = isEnabled
        // Seek bars return to their no-limit ends and the bonus switch to on whether the section
        // opens or closes, so hidden custom values never stay in effect.
        binding.playerLimitPerClubSeekBar.progress = 11
        binding.squadLimitSeekBar.progress = 15
        binding.achievementBonusSwitchCompat.isChecked = true
        if (isEnabled) {
            // The down icon marks the expanded state and the up icon the collapsed one.
            binding.customSettingsRevealIndicatorImageView.setImageResource(R.drawable.ic_content_down)
            binding.customSettingsGroup.makeVisible()
        } else {
            binding.customSettingsRevealIndicatorImageView.setImageResource(R.drawable.ic_content_up)
            binding.customSettingsGroup.makeGone()
        }
    }

    private fun showError(error: Throwable?) {
        // The button is re-enabled before anything else, even when the error is null and no
        // message follows.
        binding.createLeagueButton.enableWithFullAlpha()
        if (error != null) {
            // The error is reported and then mapped to a user-facing message shown as a toast.
            CrashReporter.e(error)
            val errorData = ErrorMapper.toErrorData(error)
            showToast(ErrorMapper.toMessage(this, errorData))
        }
    }

    private fun setNewLeagueImage(imageUri: Uri?) {
        if (imageUri != null) {
            // Both the camera and the picker path pass through here, and the image shown is
            // decoded from the returned cache path.
            val imagePath =
                copyImageToCache(App.instance, imageUri)
            val bitmap = BitmapFactory.decodeFile(imagePath)
            binding.newLeagueImageView.apply {
                setImageBitmap(bitmap)
                // The placeholder background is cleared and the plus and default images are hidden
                // so only the chosen image shows.
                background = null
            }
            binding.plusImageView.makeGone()
            binding.defaultImageView.makeGone()
            // When no cache path comes back, the view model keeps whichever image file it already
            // had.
            if (imagePath != null) {
                viewModel.imageFile = File(imagePath)
            }
        }
    }

    private fun navigateToLeagueIntro() {
        // The created-league event is sent on both routes here, after a plain create or after an
        // image upload.
        trackEventToken(AnalyticsEvent.CREATED_LEAGUE.eventToken)
        viewModel.changeActiveLeague()
        // WITH_TEAM opens the team intro with the drawn players; any other mode opens the balance
        // screen and passes the mode along.
        val gameplayMode = viewModel.leagueRequest.gameplayMode
        val competitionId = viewModel.selectedCompetitionLiveData.value?.competitionId
        val response = viewModel.getLeagueResponse()
        val startIntent =
            if (response != null) {
                if (gameplayMode == GameMode.WITH_TEAM.mode) {
                    GetTeamIntroActivity.buildIntent(
                        binding.root.context,
                        response.players,
                        response.teamValue,
                        response.balance,
                        response.leagueId,
                        competitionId
                    )
                } else {
                    LeagueShowBalanceActivity.buildIntent(
                        binding.root.context,
                        gameplayMode,
                        response.teamValue,
                        response.balance,
                        response.leagueId,
                        competitionId
                    )
                }
            } else {
                // Without a stored response no intent is built and the form stays open.
                null
            }
        startIntent?.let {
            // The next screen is started and this one closed, so back does not lead to the filled
            // form.
            ActivityTransitions.startWithTransition(this, it)
            ActivityTransitions.closeWithTransition(this)
        }
    }

    private fun hideKeyboard() {
        // This one-argument call resolves to the imported helper rather than this method, so it
        // does not recurse.
        hideKeyboard(binding.createLeagueFormLayout)
        binding.leagueNameEditText.clearFocus()
        binding.descriptionEditText.clearFocus()
    }

}
