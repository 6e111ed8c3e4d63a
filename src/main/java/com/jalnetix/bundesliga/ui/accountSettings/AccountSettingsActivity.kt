/*
 * onCreate registers the launchers, listeners and observers before the overview loads, so the
 * first result finds its observer. The screen switches between viewing and editing through
 * setEditing, which owns the fields' enabled state and the edit/save button. Text changes and
 * focus loss feed the view model, whose validity LiveData drive the error texts and the save
 * button. Save, upload and delete answers return through LiveData; a successful delete logs out,
 * and logging out restarts the app from its launch intent.
 */
package com.jalnetix.bundesliga.ui.accountSettings

import accountsettings.AccountSettingsViewModel
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import api.response.AccountSettingsOverviewResponse
import api.response.EmptyResponse
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.NotificationBanner
import app.util.Success
import app.util.launchWithTransition
import app.util.onActivityBackPressed
import app.util.setOnClickAction
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ui.binding.AccountSettingsBinding
import app.ui.binding.DeleteAccountBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.editPassword.PasswordSettingsActivity
import java.io.File

/**
 * The account screen opened from the settings menu: shows the account's username, email and id from
 * the server, lets the user edit and save them (and the profile image), change the password, sign
 * out and delete the account. Leaving while an edit is pending returns [RESULT_DISCARDED], which the
 * settings menu shows as a banner.
 */
class AccountSettingsActivity : AppCompatActivity() {

    private lateinit var binding: AccountSettingsBinding
    private lateinit var viewModel: AccountSettingsViewModel
    private lateinit var passwordLauncher: ActivityResultLauncher<Intent>
    private lateinit var imageLauncher: ActivityResultLauncher<String>
    /**
     * True from the edit tap until a successful save or a reload. It decides what the edit/save
     * button, the image card and closing do.
     */
    private var isEditing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(AccountSettingsViewModel::class.java)
        trackEvent(TrackingScreen.ACCOUNT_SETTINGS.eventName)

        // registerForActivityResult must be called before the activity is started, so both
        // launchers are registered here.
        passwordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // PasswordSettingsActivity answers 64 once the server took the new password.
            if (result.resultCode == 64) {
                NotificationBanner.show(this, binding.root, NotificationBanner.NotificationType.PasswordChanged)
            }
        }
        // A cancelled pick delivers a null uri and is ignored.
        imageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { onImagePicked(it) }
        }

        setupListeners()
        observeViewModel()
        // The screen starts in view mode, with the fields disabled until edit is tapped.
        setEditing(false)
        viewModel.loadAccountSettingsOverview()
    }

    private fun setupListeners() {
        onActivityBackPressed { close() }
        binding.backIconImageView.setOnClickAction { close() }
        binding.editSaveButton.setOnClickAction {
            // The same button enters edit mode and later saves. Edit mode ends only when onSaved
            // sees a successful answer.
            if (isEditing) viewModel.save() else setEditing(true)
        }
        binding.userImageCard.setOnClickAction {
            // The image can be changed only while editing.
            if (isEditing) imageLauncher.launch("image/*")
        }
        binding.passwordSettingsTextView.setOnClickAction {
            passwordLauncher.launchWithTransition(this, PasswordSettingsActivity.createIntent(this))
        }
        binding.signOutButton.setOnClickAction { viewModel.logout2() }
        binding.deleteAccountButton.setOnClickAction { showDeleteAccountSheet() }
        // Every change is pushed to the view model, including the changes made by setText in
        // showOverview.
        binding.usernameEditText.addTextChangedListener(afterChange { viewModel.setNewUsername(it) })
        binding.emailEditText.addTextChangedListener(afterChange { viewModel.setNewEmail(it) })
        // Each field is validated when it loses focus.
        binding.usernameEditText.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) viewModel.validateInput(true) }
        binding.emailEditText.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) viewModel.validateInput(true) }
    }

    private fun observeViewModel() {
        viewModel.overview.observe(this) { showOverview(it) }
        viewModel.formValidData.observe(this) { valid ->
            if (isEditing) binding.editSaveButton.isEnabled = valid
        }
        viewModel.usernameValidData.observe(this) { valid ->
            binding.usernameTextInputLayout.error = if (valid) null else getString(R.string.account_settings__error__username)
        }
        viewModel.emailValidData.observe(this) { valid ->
            binding.emailTextInputLayout.error = if (valid) null else getString(R.string.account_settings__error__email)
        }
        // The text save and the image upload both end in onSaved.
        viewModel.updateData.observe(this) { onSaved(it) }
        viewModel.uploadData.observe(this) { onSaved(it) }
        viewModel.deleteData.observe(this) { result ->
            when (result) {
                is Success -> viewModel.logout2()
                is ErrorResult -> result.error?.let { CrashReporter.e(it) }
                else -> {}
            }
        }
        viewModel.loggedOutData.observe(this) { loggedOut ->
            if (loggedOut) restartApp()
        }
    }

    private fun showOverview(result: LoadResult<AccountSettingsOverviewResponse>) {
        when (result) {
            is Success -> {
                val user = result.data.user
                // Facebook is checked before Apple, so an account with both ids shows Facebook.
                val provider = when {
                    !user.facebookId.isNullOrEmpty() -> "Facebook"
                    !user.appleId.isNullOrEmpty() -> "Apple"
                    else -> null
                }
                provider?.let { viewModel.setProvider(it) }
                viewModel.setSavedCredentials(user.username, user.email)
                // setText fires the text watchers, so the view model's new username and email are
                // set to the server's values here.
                binding.usernameEditText.setText(user.username)
                binding.emailEditText.setText(user.email)
                binding.accountIdTextView.text = user.userId
                // A provider account has no email or password of its own to change here.
                val linked = provider != null
                binding.accountLinkedWithProviderGroup.visibility = if (linked) android.view.View.VISIBLE else android.view.View.GONE
                binding.accountLinkedWithProviderTextView.text = provider
                binding.emailTextInputLayout.visibility = if (linked) android.view.View.GONE else android.view.View.VISIBLE
                binding.passwordSettingsTextView.visibility = if (linked) android.view.View.GONE else android.view.View.VISIBLE
                // A reload leaves edit mode, so the fields show and lock the server's values.
                setEditing(false)
            }
            is ErrorResult -> result.error?.let { CrashReporter.e(it) }
            else -> {}
        }
    }

    private fun onSaved(result: LoadResult<EmptyResponse>) {
        when (result) {
            is Success -> if (result.data.errorCode == 0) {
                viewModel.reset()
                setEditing(false)
                NotificationBanner.show(this, binding.root, NotificationBanner.NotificationType.AccountSettingsSaved)
            }
            is ErrorResult -> result.error?.let { CrashReporter.e(it) }
            else -> {}
        }
    }

    private fun setEditing(editing: Boolean) {
        isEditing = editing
        binding.usernameEditText.isEnabled = editing
        binding.emailEditText.isEnabled = editing
        binding.editSaveButton.text = getString(if (editing) R.string.account_settings__save else R.string.account_settings__edit)
        // In edit mode the button starts enabled only if the view model already reports a valid
        // form; a null value counts as invalid.
        binding.editSaveButton.isEnabled = !editing || viewModel.formValidData.value == true
        binding.editIconImageView.visibility = if (editing) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** The picked image is copied into the cache, as the upload sends a file. */
    private fun onImagePicked(uri: Uri) {
        // The file name is fixed, so each pick overwrites the previous image.
        val file = File(cacheDir, "profile_image.png")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        binding.userImageView.setImageURI(uri)
        viewModel.setImageFile(file)
    }

    private fun showDeleteAccountSheet() {
        val sheetBinding = DeleteAccountBinding.inflate(LayoutInflater.from(this))
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(sheetBinding.root)
        sheetBinding.swipeToDeleteAccountLayout.setAction(getString(R.string.account_settings__delete_account))
        sheetBinding.swipeToDeleteAccountLayout.setOnAction {
            sheet.dismiss()
            // The sheet closes before the request is sent; the answer arrives through deleteData.
            viewModel.deleteAccount()
        }
        sheet.show()
    }

    private fun restartApp() {
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh task and clears the
            // old one. finishAffinity then ends this activity and those below it.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
        finishAffinity()
    }

    /** Leaving in edit mode drops the pending edit; the caller learns of it from the result. */
    private fun close() {
        // Leaving in view mode sets no result, so the caller receives RESULT_CANCELED.
        if (isEditing) setResult(RESULT_DISCARDED)
        ActivityTransitions.closeWithTransition(this)
    }

    /**
     * Adapts a lambda to TextWatcher. Only afterTextChanged forwards, passing the full text as a
     * String.
     */
    private fun afterChange(onChange: (String?) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = onChange(s?.toString())
    }

    companion object {
        /** Read by GeneralSettingsActivity, which shows the "discarded" banner for it. */
        const val RESULT_DISCARDED = 1122

        /**
         * Used with an activity result launcher, so that close can return RESULT_DISCARDED.
         */
        fun createIntent(from: Context) = Intent(from, AccountSettingsActivity::class.java)
    }
}
