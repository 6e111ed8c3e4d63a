/*
 * Runs the profile settings screen, which shows the name, email, avatar and background image. Taps
 * are forwarded to the presenter, and the presenter calls back view methods to open dialogs, show
 * progress, load images or show toasts. Avatar images come from a camera picker and background
 * images from a gallery picker. Their activity results arrive in onActivityResult by request code,
 * and a newly built picker is given the data there. The picker's callback passes the first chosen
 * image to the presenter. cropChosenImage opens the crop screen, and a successful crop result
 * calls onProfileChanged. pickerPath holds the camera output path across the camera round trip and
 * is kept in saved instance state.
 */
package com.jalnetix.bundesliga.ui.settings.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.ui.appStart.WelcomeUserActivityV4
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.photoCrop.PhotoCropActivity
import app.ui.binding.ActivityProfileSettingsBinding
import util.ViewUtils
import java.io.File
import javax.inject.Inject
import permissions.PermissionHelper
import profiledialogs.AccountDialogListener
import listeners.PermissionDialogListener
import profiledialogs.PhotoDialogListener
import profiledialogs.ProfileDialogListener
import profiledialogs.UserDialogListener
import profilesettings.ProfileSettingsPresenter
import profilesettings.ProfileSettingsView
import helpers.ActivityNavigator
import helpers.DialogHelper
import helpers.DimenUtils
import utils.ImageFileUtils
import app.util.ImageLoader
import util.StringUtils
import picker.CameraPicker
import picker.GalleryPicker
import pickercallback.PickerListener

/**
 * Dialogs from DialogHelper receive this activity as their listener, so their choices come back
 * through the listener methods below.
 */
class ProfileSettingsActivity : BaseActivity(), ProfileSettingsView, ProfileDialogListener, PhotoDialogListener,
    AccountDialogListener, UserDialogListener, PermissionDialogListener {
    @JvmField
    @Inject
    var presenter: ProfileSettingsPresenter? = null
    /**
     * Filled by savePickerPath with the path the camera picker returns. At request code 4222 it is
     * restored into a fresh picker so submit can find the photo. It is saved and restored with
     * instance state so it survives recreation while the camera is open.
     */
    private var pickerPath: String? = ""
    /**
     * These message strings stay null until initUi loads them from resources.
     */
    private var photoErrorMessage: String? = null
    private var serverErrorMessage: String? = null
    private var verifyAccountFormat: String? = null
    private var pleaseTryAgainMessage: String? = null
    private var devicePermissionMessage: String? = null
    private var resendVerificationMessage: String? = null
    private lateinit var binding: ActivityProfileSettingsBinding
    private fun createCameraPicker(): CameraPicker {
        // A new picker is built on each call. So the picker that handles a result is never the one
        // that launched the camera, which is why onActivityResult restores pickerPath into it.
        val picker = CameraPicker(this)
        picker.setMaxSize(400)
        // Camera picks go to the avatar callback, which calls onCameraImageChosen.
        picker.setListener(createAvatarPickerCallback())
        picker.setMultiSelect(false)
        return picker
    }

    private fun createGalleryPicker(): GalleryPicker {
        val picker = GalleryPicker(this)
        // Gallery picks go to the background callback, which calls onGalleryImageChosen.
        picker.setListener(createBackgroundPickerCallback())
        picker.setMaxSize(400)
        picker.setMultiSelect(false)
        return picker
    }

    private fun bindClickListeners() {
        val actionDone = binding.actionDone
        ViewUtils.onClick(actionDone) { dispatchDone() }
        val profileAvatar = binding.profileAvatar
        ViewUtils.onClick(profileAvatar) { dispatchAvatarClick() }
        val profileBackground = binding.profileBackground
        ViewUtils.onClick(profileBackground) { dispatchBackgroundClick() }
        val deleteAccount = binding.deleteAccount
        ViewUtils.onClick(deleteAccount) { dispatchDeleteAccount() }
        val username = binding.username
        // The name field and its change button share one handler, as do the email and password
        // pairs below.
        ViewUtils.onClick(username) { dispatchUsernameChange() }
        val changeUsername = binding.changeUsername
        ViewUtils.onClick(changeUsername) { dispatchUsernameChange() }
        val email = binding.email
        ViewUtils.onClick(email) { dispatchEmailChange() }
        val changeEmail = binding.changeEmail
        ViewUtils.onClick(changeEmail) { dispatchEmailChange() }
        val password = binding.password
        ViewUtils.onClick(password) { dispatchPasswordChange() }
        val changePassword = binding.changePassword
        ViewUtils.onClick(changePassword) { dispatchPasswordChange() }
    }

    override fun openWelcome(isRegister: Boolean) {
        val welcomeIntent = WelcomeUserActivityV4.createIntent(this, null, true, isRegister)
        // NEW_TASK with CLEAR_TASK empties the task, so the welcome screen becomes its only
        // activity. finish() then also ends this one.
        welcomeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(welcomeIntent)
        finish()
    }

    override fun cropChosenImage(image: ChosenImage?, isAvatar: Boolean) {
        // ImageFileUtils resolves the path first. If the result is empty, j() on the chosen image
        // is used instead. If both are null, no file is built and nothing is launched.
        var imagePath: String? = ImageFileUtils.resolvePath(image, cacheDir)
        var file: File? = null
        if (StringUtils.isEmpty(imagePath)) {
            imagePath = image?.j()
        }
        if (imagePath != null) {
            file = File(imagePath)
        }
        if (file != null) {
            val uri = Uri.fromFile(file)
            val width: Int
            val height: Int
            // The avatar is cropped to 250 by 250. The background is cropped to a square as wide
            // as the screen, for example 1080 by 1080 on a 1080-pixel-wide screen.
            if (isAvatar) {
                width = 250
                height = width
            } else {
                width = DimenUtils.screenWidth()
                height = width
            }
            // 11: crop request
            startActivityForResult(PhotoCropActivity.createRegistrationIntent(this, uri, width, height, false), 11)
            overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
        }
    }

    override fun initUi() {
        // attachView runs before onCreate calls loadProfile, so the presenter has its view before
        // it starts loading.
        presenter?.attachView(this)
        photoErrorMessage = resources.getString(R.string.photo_error)
        serverErrorMessage = resources.getString(R.string.server_error_message)
        verifyAccountFormat = resources.getString(R.string.verify_account_details_format)
        pleaseTryAgainMessage = resources.getString(R.string.please_try_again_toast)
        devicePermissionMessage = resources.getString(R.string.device_permission_explanation)
        resendVerificationMessage = resources.getString(R.string.resend_verification)
    }

    override fun onStoragePermissionChecked() {
        // If a rationale should be shown, the presenter is asked to explain first. Otherwise the
        // image is picked right away.
        if (PermissionHelper.shouldShowRationale(this)) {
            presenter?.showPermissionRationale()
        } else {
            presenter?.pickImage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. Any other result returns without resetting the image
        // selection.
        if (resultCode == Activity.RESULT_OK) {
            // Every successful result stores the current time as the last profile update and marks
            // this screen's result as OK, before the request code is checked.
            App.instance.component.preferences().setLastProfileUpdate(System.currentTimeMillis())
            setResult(Activity.RESULT_OK)
            // 11: crop, 3111: gallery picker, 4222: camera picker
            when (requestCode) {
                11 -> presenter?.onProfileChanged()
                3111 -> {
                    val galleryPicker = createGalleryPicker()
                    galleryPicker.submit(data)
                }
                4222 -> {
                    val takePhotoPicker = createCameraPicker()
                    takePhotoPicker.restorePath(pickerPath)
                    takePhotoPicker.submit(data)
                }
                else -> presenter?.resetImageSelection()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        App.instance.component.inject(this)
        initUi()
        // Views and presenter are ready before loadProfile runs. Click listeners are bound last.
        dispatchViewReady()
        bindClickListeners()
    }

    override fun onPause() {
        presenter?.pause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // storage permission request
            112 -> if (PermissionHelper.isGranted(grantResults)) {
                presenter?.pickImage()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The path is restored before super, so it is in place before the base class restores the
        // views.
        if (savedInstanceState.containsKey("picker_path")) {
            pickerPath = savedInstanceState.getString("picker_path")
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("picker_path", pickerPath)
        super.onSaveInstanceState(outState)
    }

    companion object IntentFactory {
        fun createIntent(context: Context?): Intent {
            return Intent(context, ProfileSettingsActivity::class.java)
        }
    }

    override fun reloadProfile() {
        presenter?.reloadProfile()
    }

    override fun showPleaseTryAgain() {
        ViewUtils.showToast(pleaseTryAgainMessage)
    }

    override fun hideProgress() {
        val hideProgress = binding.progressLayout.progressBar
        ViewUtils.hide(hideProgress)
    }

    override fun showProfileBackground(path: String?) {
        ImageLoader.load(path, binding.profileBackground)
    }

    /**
     * The permission explanation dialog's confirm leads straight into the system storage
     * permission request.
     */
    override fun onConfirm() = requestStoragePermission()

    override fun onPermissionDenied() {
        presenter?.onPermissionDenied()
    }

    override fun setUsername(name: String?) {
        binding.username.setText(name)
    }

    override fun showAvatar(path: String?) {
        ImageLoader.loadRoundedImage(binding.profileAvatar, path, R.drawable.ic_player_profile_base)
    }

    override fun showPhotoOptions(user: User) {
        DialogHelper.showPhotoOptionsDialog(supportFragmentManager, user, this)
    }

    override fun showPhotoErrorMessage() {
        ViewUtils.showToast(photoErrorMessage)
    }

    override fun showAccountOptions(user: User) {
        DialogHelper.showAccountOptionsDialog(supportFragmentManager, user, this)
    }

    override fun onAvatarRemoved() {
        presenter?.removeAvatar()
    }

    override fun onUserSaved(user: User) {
        presenter?.onProfileChanged()
    }

    override fun openEmailDialog(user: User) {
        DialogHelper.showEmailDialog(supportFragmentManager, user, this)
    }

    override fun navigateBack() {
        ActivityNavigator.closeActivity(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun savePickerPath() {
        // Starts the camera through a new picker and keeps the path it returns for the 4222
        // result.
        pickerPath = createCameraPicker().pickImage()
    }

    override fun openNameDialog(user: User) {
        DialogHelper.showNameDialog(supportFragmentManager, user, this)
    }

    override fun openDeleteDialog(user: User) {
        DialogHelper.showDeleteAccountDialog(supportFragmentManager, this)
    }

    override fun showServerError() {
        ViewUtils.showToast(serverErrorMessage)
    }

    override fun requestStoragePermission() {
        ActivityCompat.requestPermissions(this, PermissionHelper.requiredPermissions(this), 112)
    }

    override fun showPermissionExplanation() {
        DialogHelper.showPermissionExplanationDialog(this, devicePermissionMessage, this)
    }

    override fun onUploadRequested() {
        presenter?.upload()
    }

    override fun onDataRefreshed() {
        presenter?.refreshData()
    }

    override fun showBackgroundPicker() {
        val galleryPicker = createGalleryPicker()
        // This picker only launches the gallery. The result is handled by a new picker built for
        // request code 3111.
        galleryPicker.pickImage()
    }

    private fun createAvatarPickerCallback(): PickerListener {
        return object : PickerListener {
            override fun onImagesChosen(images: List<ChosenImage>?) {
                // Only the first image is used. A null or empty list resets the selection instead
                // of cropping.
                val shouldCropImage = !images.isNullOrEmpty()
                if (shouldCropImage) {
                    presenter?.onCameraImageChosen(images!![0])
                } else {
                    presenter?.resetImageSelection()
                }
            }

            /**
             * The error message is dropped, and any picker error just resets the selection.
             */
            override fun onError(message: String) {
                presenter?.resetImageSelection()
            }
        }
    }

    private fun createBackgroundPickerCallback(): PickerListener {
        return object : PickerListener {
            override fun onImagesChosen(images: List<ChosenImage>?) {
                // Same rule as the avatar callback: only the first image goes to the presenter,
                // and null or empty lists reset the selection.
                val shouldCropImage = !images.isNullOrEmpty()
                if (shouldCropImage) {
                    presenter?.onGalleryImageChosen(images!![0])
                } else {
                    presenter?.resetImageSelection()
                }
            }

            override fun onError(message: String) {
                presenter?.resetImageSelection()
            }
        }
    }

    override fun showProgress() {
        val showProgress = binding.progressLayout.progressBar
        ViewUtils.show(showProgress)
    }

    override fun setEmail(name: String?) {
        binding.email.setText(name)
    }

    override fun openLogoutDialog(user: User) {
        DialogHelper.showLogoutDialog(supportFragmentManager, this)
    }

    private fun dispatchAvatarClick() {
        presenter?.onAvatarClicked()
    }

    private fun dispatchBackgroundClick() {
        presenter?.onBackgroundClicked()
    }

    private fun dispatchDeleteAccount() {
        presenter?.onDeleteAccountClicked()
    }

    private fun dispatchDone() {
        presenter?.onDoneClicked()
    }

    private fun dispatchEmailChange() {
        presenter?.onEmailClicked()
    }

    private fun dispatchPasswordChange() {
        presenter?.onPasswordClicked()
    }

    private fun dispatchUsernameChange() {
        presenter?.onUsernameClicked()
    }

    private fun dispatchViewReady() {
        presenter?.loadProfile()
    }

    override fun onBackPressed() {
        // System back leaves the screen the same way navigateBack does, through
        // ActivityNavigator's natural close.
        navigateBack()
    }
}
