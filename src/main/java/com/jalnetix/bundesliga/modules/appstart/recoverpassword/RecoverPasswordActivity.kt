/*
 * Screen where the user types an email to request password recovery. Submitting clears old errors
 * and passes the text to the view model. The activity observes three LiveData streams from the
 * view model: one shows or hides the loading dialog, one handles the outcome, and one opens a mail
 * screen. On success, and also on back press, the typed email is returned to the caller as the
 * "email" extra with RESULT_OK. EmailTextWatcher calls back into the activity on every edit, which
 * keeps the icons and the submit button in step with whether the email is valid.
 */
package com.jalnetix.bundesliga.modules.appstart.recoverpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import helpers.isEmailValid
import extensions.setClickableText
import app.ui.binding.ActivityRecoverPasswordBinding
import java.util.Locale

class RecoverPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityRecoverPasswordBinding

    lateinit var viewModel: RecoverPasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecoverPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(RecoverPasswordViewModel::class.java)
        initUi()
        observeViewModel()
    }

    /**
     * super is not called, so pressing back always hands the caller RESULT_OK with the current
     * text, even when that text is empty or invalid.
     */
    override fun onBackPressed() {
        returnEmailResult()
    }

    private fun observeViewModel() {
        // A null value matches neither branch, so the dialog is left in whatever state it was
        // already in.
        viewModel.isLoading.observe(this) { isLoading ->
            when {
                isLoading == true -> showLoadingDialog()
                isLoading == false -> dismissLoadingDialog()
            }
        }

        // Both error kinds show the same error; any other value, including null, does nothing.
        viewModel.result.observe(this) { result ->
            when (result) {
                RecoverPasswordResult.SUCCESS -> returnEmailResult()
                RecoverPasswordResult.INVALID_INPUT_ERROR -> showErrors()
                RecoverPasswordResult.API_ERROR -> showErrors()
                else -> {}
            }
        }

        // Each emitted value launches a mail intent; a null email falls back to a fixed support
        // address before it is formatted into mail_to_format.
        viewModel.email.observe(this) { email ->
            val mailTo: String = String.format(
                Locale.getDefault(),
                getString(R.string.mail_to_format),
                email ?: "help@support.example"
            )

            startActivity(IntentFactory.createMailToIntent(mailTo))
        }
    }

    override fun initUi() {
        with(binding) {
            submitButton.setOnClickListener {
                // Clearing first keeps an earlier error from staying on screen while the new
                // request runs.
                clearErrors()
                viewModel.recoverPassword(emailEditText.text.toString())
            }
            backButton.setOnClickListener {
                ActivityNavigator.navigateBack(this@RecoverPasswordActivity, ActivityNavigator.TransitionType.NATURAL)
            }
            emailEditText.addTextChangedListener(EmailTextWatcher(this, this@RecoverPasswordActivity))
            // Validity is only checked on focus loss: a valid email shows the clear icon, and an
            // invalid one shows the error icon instead.
            emailEditText.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) return@setOnFocusChangeListener

                with(emailEditText.text?.toString().isEmailValid()) {
                    clearIcon.visibility = if (this) View.VISIBLE else View.GONE
                    errorIcon.visibility = if (this) View.GONE else View.VISIBLE
                }
            }

            contactSupport.setClickableText {
                viewModel.contactSupport()
            }
        }
    }

    private fun showErrors() {
        binding.errorText.visibility = View.VISIBLE
        binding.errorIcon.visibility = View.VISIBLE
    }

    private fun clearErrors() {
        binding.errorText.visibility = View.GONE
        binding.errorIcon.visibility = View.GONE
    }

    private fun updateSubmitButton() {
        // The enabled state, background and text colour all follow the same validity check, so the
        // button never looks active while it is disabled.
        with(binding.emailEditText.text.isEmailValid()) {
            binding.submitButton.isEnabled = this
            binding.submitButton.setBackgroundResource(
                if (this) {
                    R.drawable.register_btn_enabled
                } else {
                    R.drawable.register_btn_disabled
                }
            )
            binding.submitButton.setTextColor(
                if (this) resources.getColor(R.color.black) else resources.getColor(R.color.kb_05_iron)
            )
        }
    }

    /**
     * The text is sent back as typed, with no check that it is valid.
     */
    private fun returnEmailResult() {
        val data = Intent()
        data.putExtra("email", binding.emailEditText.text.toString())
        setResult(RESULT_OK, data)
        ActivityNavigator.navigateBack(this, ActivityNavigator.TransitionType.NATURAL)
    }

    companion object {
        fun createIntent(from: Context): Intent {
            return Intent(from, RecoverPasswordActivity::class.java)
        }
    }

    /**
     * Runs on every edit. It reaches the activity's private helpers through the activity reference
     * it is given.
     */
    private class EmailTextWatcher(
        private val binding: ActivityRecoverPasswordBinding,
        private val activity: RecoverPasswordActivity
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The error icon is hidden while the user types and comes back only on focus loss or
            // through showErrors.
            binding.errorIcon.visibility = View.GONE

            with(binding.emailEditText.text?.toString().isEmailValid()) {
                binding.clearIcon.visibility = if (this) View.VISIBLE else View.GONE
            }

            activity.clearErrors()
            activity.updateSubmitButton()
        }
    }
}
