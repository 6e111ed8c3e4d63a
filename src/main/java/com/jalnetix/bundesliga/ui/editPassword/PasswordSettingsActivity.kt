/*
 * Runs a password change form with three fields: current password, new password and a repeat of
 * the new one. Each text edit is pushed into PasswordSettingsViewModel. Losing focus, pressing
 * Done or pressing back asks the view model to revalidate, passing along which field now has
 * focus. LiveData observers turn each field's validation state into an end drawable and a single
 * shared error line, enable the change button, and finish the screen once the change succeeds. The
 * listener setup and the observers both read the lateinit binding and view model, so onCreate must
 * set those first.
 */
package com.jalnetix.bundesliga.ui.editPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.hideKeyboard
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed
import app.util.resolveDrawable
import app.util.setCompoundEndDrawable
import app.util.setOnClickAction
import app.ui.binding.PasswordSettingsBinding
import app.enums.PasswordChangeState
import app.enums.PasswordValidation
import app.enums.TrackingScreen
import app.password.PasswordSettingsViewModel
import api.response.EmptyResponse
import app.events.trackEvent

class PasswordSettingsActivity : AppCompatActivity() {

    /**
     * Both lateinit fields are assigned in onCreate; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PasswordSettingsBinding
    private lateinit var viewModel: PasswordSettingsViewModel

    companion object Launcher {

        /**
         * The intent carries no extras, and the result set in finishWithSuccess only reaches a
         * caller that started this activity for a result.
         */
        fun createIntent(from: Context): Intent {
            return Intent(from, PasswordSettingsActivity::class.java)
        }
    }

    private fun observeViewModel() {
        // Every emitted load result goes to handleResult, which either finishes the screen or
        // reports the error.
        viewModel.resultLiveData.observe(this) { result ->
            handleResult(result)
        }
        viewModel.isValidLiveData.observe(this) {
            // A null validity is treated as false, so the button stays disabled until the view
            // model reports true.
            setChangeButtonEnabled(it?:false)
        }
        viewModel.currentPasswordState.observe(this) { passwordState ->
            showCurrentPasswordState(passwordState)
        }
        viewModel.newPasswordState.observe(this) { passwordState ->
            showNewPasswordState(passwordState)
        }
        viewModel.repeatedPasswordState.observe(this) { passwordState ->
            showRepeatedPasswordState(passwordState)
        }
    }

    /**
     * Maps validation state codes to messages. VALID and any unlisted code give null, and
     * showError would then show an empty but visible error line.
     */
    private fun getErrorMessage(passwordState: Int): String? {
        return when (passwordState) {
            PasswordValidation.EMPTY.state -> getString(R.string.password_settings__error__empty)
            PasswordValidation.SHORT.state -> getString(R.string.password_settings__error__too_short)
            PasswordValidation.DOES_NOT_MATCH.state -> getString(R.string.password_settings__error__mismatch)
            PasswordValidation.INCORRECT.state -> getString(R.string.password_settings__error__incorrect_password)
            else -> {
                null
            }
        }
    }

    /**
     * Called from the focus-loss listeners. It reports whichever of the three fields currently
     * holds focus, checked in order, or NO_FOCUS when none of them does.
     */
    private fun getFocusedFieldState(): Int {
        return when {
            binding.currentPasswordEditText.hasFocus() -> PasswordChangeState.CURRENT_PASSWORD.state
            binding.newPasswordEditText.hasFocus() -> PasswordChangeState.NEW_PASSWORD.state
            binding.repeatedNewPasswordEditText.hasFocus() -> PasswordChangeState.REPEATED_NEW_PASSWORD.state
            else -> {
                PasswordChangeState.NO_FOCUS.state
            }
        }
    }

    private fun applyNaturalMode() {
        // Both the system back press and the back icon close the screen through this same
        // transition.
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    private fun setChangeButtonEnabled(shouldEnable: Boolean) {
        binding.changePasswordButton.isEnabled = shouldEnable
    }

    private fun handleResult(result: LoadResult<EmptyResponse>) {
        // Results other than Success or ErrorResult leave the screen unchanged.
        when (result) {
            is Success -> finishWithSuccess()
            is ErrorResult -> handleError(result.error)
            else -> {}
        }
    }

    private fun finishWithSuccess() {
        // Result code that tells the caller the password was changed
        setResult(64)
        finish()
    }

    private fun handleError(error: Throwable?) {
        // A null error is ignored. Any non-null failure is logged and shown as an incorrect
        // current password, whatever its cause.
        error?.let {
            CrashReporter.e(it)
            showCurrentPasswordState(PasswordValidation.INCORRECT.state)
        }
    }

    private fun resetFocusState() {
        viewModel.updateValidation(true, PasswordChangeState.NO_FOCUS.state)
    }

    private fun showNewPasswordState(passwordState: Int) {
        // The input layout's end icon is hidden, so the compound drawable set below is the only
        // status icon on the field.
        binding.newPasswordInputLayout.setEndIconVisible(false)
        if (passwordState == PasswordValidation.VALID.state) {
            binding.newPasswordEditText.setCompoundEndDrawable(resolveDrawable(this, R.drawable.ic_valid_green_small))
        } else {
            binding.newPasswordEditText.setCompoundEndDrawable(resolveDrawable(this, R.drawable.ic_warning))
            // All three fields share one error text view, so the message from the most recently
            // observed invalid state replaces any earlier one.
            showError(getErrorMessage(passwordState))
        }
    }

    private fun showCurrentPasswordState(passwordState: Int) {
        binding.currentPasswordInputLayout.setEndIconVisible(false)
        if (passwordState == PasswordValidation.VALID.state) {
            binding.currentPasswordEditText.setCompoundEndDrawable(resolveDrawable(this, R.drawable.ic_valid_green_small))
        } else {
            binding.currentPasswordEditText.setCompoundEndDrawable(resolveDrawable(this, R.drawable.ic_warning))
            showError(getErrorMessage(passwordState))
        }
    }

    private fun showRepeatedPasswordState(passwordState: Int) {
        binding.repeatedNewPasswordInputLayout.setEndIconVisible(false)
        if (passwordState == PasswordValidation.VALID.state) {
            binding.repeatedNewPasswordEditText.setCompoundEndDrawable(resolveDrawable(this, R.drawable.ic_valid_green_small))
            // Only the repeated-password observer clears the error line on VALID. A valid current
            // or new password leaves an earlier message showing.
            hideErrorMessage()
        } else {
            binding.repeatedNewPasswordEditText.setCompoundEndDrawable(resolveDrawable(this, R.drawable.ic_warning))
            showError(getErrorMessage(passwordState))
        }
    }

    private fun hideErrorMessage() {
        // The text is cleared as well as hidden, so a later showError starts from a blank line.
        binding.errorsTextView.text = null
        binding.errorsTextView.makeGone()
    }

    private fun hideKeyboardAndClearFocus() {
        // Clearing focus on a focused field fires its focus-loss listener, which may revalidate
        // first. resetFocusState then sends NO_FOCUS explicitly as the final update.
        hideKeyboard(binding.passwordSettingsLayout)
        binding.currentPasswordEditText.clearFocus()
        binding.newPasswordEditText.clearFocus()
        binding.repeatedNewPasswordEditText.clearFocus()
        resetFocusState()
    }

    private fun setupListeners() {
        // Back press and the back icon share applyNaturalMode, so both exit with the same
        // transition.
        this.onActivityBackPressed {
            applyNaturalMode()
        }
        binding.backIconImageView.setOnClickAction {
            applyNaturalMode()
        }
        binding.changePasswordButton.setOnClickAction {
            // Submission goes through the view model. The button is only enabled while
            // isValidLiveData is true.
            viewModel.editPassword()
        }
        binding.currentPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(seq: CharSequence?, beg: Int, cursor: Int, insCount: Int) {}

            override fun afterTextChanged(e: Editable?) {
                // Forwards the whole field text after every edit, or null when no Editable is
                // given. The other two callbacks do nothing.
                viewModel.setCurrentPassword(e?.toString())
            }

            override fun onTextChanged(seq: CharSequence?, beg: Int, cursor: Int, insCount: Int) {

            }
        })
        binding.newPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(seq: CharSequence?, beg: Int, cursor: Int, insCount: Int) {
            }

            override fun afterTextChanged(e: Editable?) {
                viewModel.setNewPassword(e?.toString())
            }

            override fun onTextChanged(seq: CharSequence?, beg: Int, cursor: Int, insCount: Int) {

            }
        })
        binding.repeatedNewPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(seq: CharSequence?, beg: Int, cursor: Int, insCount: Int) {}

            override fun afterTextChanged(e: Editable?) {
                viewModel.setRepeatedNewPassword(e?.toString())
            }

            override fun onTextChanged(seq: CharSequence?, beg: Int, cursor: Int, insCount: Int) {

            }
        })
        binding.currentPasswordEditText.onFocusChangeListener = OnFocusChangeListener { _, isFocus ->
            if (!isFocus) {
                // Only focus loss triggers revalidation. Gaining focus does not, and the focus
                // target is passed on so the view model knows which field the user moved to.
                viewModel.updateValidation(true, getFocusedFieldState())
            }
        }
        binding.newPasswordEditText.onFocusChangeListener = OnFocusChangeListener { _, isFocus ->
            if (!isFocus) {
                viewModel.updateValidation(true, getFocusedFieldState())
            }
        }
        binding.repeatedNewPasswordEditText.onFocusChangeListener = OnFocusChangeListener { _, isFocus ->
            if (!isFocus) {
                viewModel.updateValidation(true, getFocusedFieldState())
            }
        }
        // Done on the last field hides the keyboard and clears focus. Returning false leaves the
        // action unconsumed, so default editor handling still runs.
        binding.repeatedNewPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == IME_ACTION_DONE) {
                hideKeyboardAndClearFocus()
            }
            false
        }
        // Tapping the layout outside the fields dismisses the keyboard the same way as Done.
        binding.passwordSettingsLayout.setOnClickAction {
            hideKeyboardAndClearFocus()
        }
        // On each field the back action only resets the view model's focus state to NO_FOCUS.
        binding.currentPasswordEditText.setBackAction {
            resetFocusState()
        }
        binding.newPasswordEditText.setBackAction {
            resetFocusState()
        }
        binding.repeatedNewPasswordEditText.setBackAction {
            resetFocusState()
        }
    }

    /**
     * The view is made visible even when the message is null.
     */
    private fun showError(error: String?) {
        binding.errorsTextView.text = error
        binding.errorsTextView.makeVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView because its root is the content view.
        binding = PasswordSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(PasswordSettingsViewModel::class.java)
        trackEvent(TrackingScreen.PASSWORD_SETTINGS.eventName)
        // Listeners and observers are registered only after binding and viewModel are assigned,
        // since both read those lateinit fields.
        setupListeners()
        observeViewModel()
    }
}
