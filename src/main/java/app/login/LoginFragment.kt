/*
 * Runs the login screen. Email and password fields are checked as the user types, and either an
 * email login or a Facebook login is started through LoginV4ViewModel. The fragment only sends
 * requests; it reacts to three LiveData streams from that view model. Loading toggles the progress
 * bar, userData is saved through onUserLoaded, and loginResult sends the user home, to the
 * outdated-client screen, or to input errors. onViewCreated wires these up in order: Facebook
 * callback, arguments, observers, then views. The binding exists only between onCreateView and
 * onDestroyView, so every getBinding call must run within that window.
 */
package app.login

import app.events.trackEventWithProperties
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import api.response.LoginResponseV4
import chat2.ChatTokenViewModel
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.JsonParser
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.appStart.ClientOutdatedFragment
import com.jalnetix.bundesliga.ui.appStart.PreLoginActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import app.ui.binding.FragmentLoginBinding
import app.enums.AuthResult
import app.enums.LoginMethod
import forgotpassword.ForgotPasswordFragment
import kotlinx.coroutines.runBlocking
import helpers.ActivityNavigator
import app.util.InputValidator
import app.util.DialogFactory
import app.util.getReadPermissions
import app.util.getTrialData
import app.util.gone
import app.util.isNetworkAvailable
import app.util.orZero
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setClickableSpan
import app.util.setCompoundEndDrawable
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.showToast
import app.util.visible

class LoginFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding throws a NullPointerException
     * outside that window.
     */
    private var binding: FragmentLoginBinding? = null



    /**
     * Lazy, so the ViewModelProvider lookup runs on first use, after the fragment is attached. It
     * is scoped to this fragment, so every method here shares one instance and it survives
     * configuration changes.
     */
    private val viewModel: LoginV4ViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(LoginV4ViewModel::class.java)
    }

    /**
     * Used only in the fallback branch of onLoginResultChanged, which hands navigation to
     * loginUserToFirebase.
     */
    private val sessionViewModel: ChatTokenViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(ChatTokenViewModel::class.java)
    }

    /**
     * Holds the latest no-network dialog so dismissNoNetworkDialog can close it; each
     * showNoNetworkDialog call overwrites it.
     */
    private var dialog: AlertDialog? = null

    private fun getBinding(): FragmentLoginBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops later code from reaching destroyed views while the fragment
        // instance itself may still live in the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerFacebookCallback()
        readArguments()
        // Observers are bound to viewLifecycleOwner, so they stop with the view and attach again
        // when the view is recreated.
        observeViewModel()
        setupViews()
        // Receives the email from the forgot-password screen opened by openForgotPassword. A blank
        // or missing value leaves the fields untouched; otherwise the email field is filled and
        // focus moves to the password.
        setFragmentResultListener("FORGOT_PASSWORD_FRAGMENT") { _, bundle ->
            val email = bundle.getString("email")
            if (!email.isNullOrBlank()) {
                getBinding().loginEmailEditText.setText(email)
                getBinding().loginPasswordEditText.requestFocus()
            }
        }
    }

    private fun registerFacebookCallback() {
        // If the activity is not a PreLoginActivity, a null callback manager is passed. onSuccess
        // forwards the access token string to the view model, cancel does nothing, and errors only
        // show a toast.
        LoginManager.getInstance()
            .registerCallback((activity as? PreLoginActivity)?.obtainCallbackManager(),
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        loginWithFacebookToken(result.accessToken.token)
                    }

                    override fun onCancel() {
                    }

                    override fun onError(error: FacebookException) {
                        showToast(error.localizedMessage)
                    }
                })
    }

    private fun setupViews() {
        // The register link pops the back stack, returning to the screen that pushed this one
        // instead of opening a new one.
        getBinding().loginSignUpOptionTextView.setClickableSpan(
            getString(R.string.kb4_login_register_link),
            R.color.white
        ) { navigateBack() }

        // bindValidation gives each field a text watcher and a focus listener. The same checks
        // also gate the login button in updateLoginButtonState.
        bindValidation(
            getBinding().loginEmailEditText,
            ::isEmailValid
        )
        bindValidation(
            getBinding().loginPasswordEditText,
            ::isPasswordValid
        )

        getBinding().loginWithEmailButton.setOnClickAction { onLoginButtonClicked() }
        getBinding().loginFacebookLayout.setOnClickAction { loginWithFacebook() }
        getBinding().loginForgotPasswordOptionTextView.setOnClickAction {
            onForgotPasswordClicked()
        }
        // Returning true consumes the keyboard action. While a login is loading it returns false
        // and starts no second request.
        getBinding().loginPasswordEditText.setOnEditorActionListener { _, _, _ ->
            onEditorAction()
        }
    }

    /**
     * Copies the launch arguments into the view model under the keys written by newInstance.
     * parseString throws on malformed JSON, and asJsonObject throws if the JSON is valid but is
     * not an object.
     */
    private fun readArguments() {
        arguments?.let {
            viewModel.pendingEmail = it.getString("branch_league_code")
            viewModel.pendingPassword = it.getString("branch_challenge_id")
            viewModel.facebookProfile = (
                it.getString("branch_params")
                    // Blank values and the literal "null" mean there are no parameters
                    ?.takeIf { json -> !json.isBlank() && !json.equals("null", ignoreCase = true) }
                    ?.let { json ->
                        JsonParser.parseString(json).asJsonObject
                    }
            )
        }
    }

    private fun onLoginButtonClicked() {
        attemptLogin()
    }

    private fun onEditorAction(): Boolean {
        // The LiveData value is null before its first emission; comparing with true treats null as
        // not loading.
        return if (viewModel.loading.value == true) {
            false
        } else {
            attemptLogin()
            true
        }
    }

    private fun onForgotPasswordClicked() {
        // Taps are ignored while loading is true; null counts as not loading.
        if (viewModel.loading.value == true) return
        openForgotPassword()
    }

    private fun loginWithFacebook() {
        // The flag is set before the SDK flow starts, and the result arrives later through the
        // callback registered in registerFacebookCallback. Without a callback manager from
        // PreLoginActivity nothing is launched, but the flag stays set.
        viewModel.facebookLogin = true
        (activity as? PreLoginActivity)?.obtainCallbackManager()?.let {
            LoginManager.getInstance()
                .logInWithReadPermissions(this, it, getReadPermissions())
        }
    }

    fun loginWithFacebookToken(token: String) {
        viewModel.startFacebookLogin(token)
    }

    /**
     * Connectivity is checked first. When offline, no request is made and the dialog offers a
     * retry that re-enters this method. Old errors are cleared before the new request, and the raw
     * field text is sent without running the validators again.
     */
    private fun attemptLogin() {
        if (isNetworkAvailable(getBinding().root.context)) {
            resetErrors()
            viewModel.startLogin(
                getBinding().loginEmailEditText.text.toString(),
                getBinding().loginPasswordEditText.text.toString()
            )
        } else {
            showNoNetworkDialog()
        }
    }

    /**
     * Added on top of this fragment rather than replacing it. Its back-stack name matches the
     * result key listened for in onViewCreated, and commitAllowingStateLoss lets the commit run
     * even after the state is saved.
     */
    private fun openForgotPassword() {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.add(R.id.fragment_container, ForgotPasswordFragment.newInstance())
            ?.setTranslateAnimations()
            ?.addToBackStack("FORGOT_PASSWORD_FRAGMENT")
            ?.commitAllowingStateLoss()
    }

    fun showProgress() {
        getBinding().loginProgressBar.visible()
    }

    fun hideProgress() {
        getBinding().loginProgressBar.gone()
    }

    private fun showNoNetworkDialog() {
        dialog = DialogFactory.showNoInternetDialog(getBinding().root.context,
            { retryLogin() },
            { dismissNoNetworkDialog() }
        )
    }

    private fun retryLogin() {
        attemptLogin()
    }

    private fun dismissNoNetworkDialog() {
        dialog?.dismiss()
    }

    /**
     * Both fields get the alert icon, since an auth or server error does not say which input was
     * wrong; the shared error text is shown as well.
     */
    private fun showInputErrors() {
        getBinding().loginEmailEditText.setCompoundEndDrawable(
            getBinding().root.context.resolveDrawable(R.drawable.alert)
        )
        getBinding().loginPasswordEditText.setCompoundEndDrawable(
            getBinding().root.context.resolveDrawable(R.drawable.alert)
        )
        getBinding().loginErrorTextView.visible()
    }

    private fun resetErrors() {
        getBinding().loginEmailEditText.setCompoundEndDrawable(null)
        getBinding().loginPasswordEditText.setCompoundEndDrawable(null)
        getBinding().loginErrorTextView.gone()
    }

    private fun showClientOutdated() {
        // The outdated-client screen is added into this fragment's own container view, with the
        // background URL that onUserLoaded stored in the view model.
        parentFragmentManager.beginTransaction()
            .setTranslateAnimations()
            .add(
                getBinding().container.id,
                ClientOutdatedFragment.newInstance(viewModel.backgroundFileUrl),
                "ClientOutdatedFragment"
            )
            .commitAllowingStateLoss()
    }

    private fun navigateToHome() {
        // getTrialData runs under runBlocking on the calling thread so its result can go into the
        // intent. With no loaded user, all three trial values stay null.
        var tourData: Triple<Boolean, Int?, String?>? = null
        viewModel.userData.value?.user?.let { user ->
            // Tour data is loaded synchronously so it can be passed to the home screen
            runBlocking {
                tourData = getTrialData(user)
            }
        }
        val fragmentActivity = activity
        // Stops navigation when the fragment is no longer attached to an activity.
        if (fragmentActivity == null || !isAdded) return
        // The Triple maps in order: first to hasTrialExpired, second to trialDuration, third to
        // trialImageUrl.
        val intent = HomeActivity.buildIntent(
            fragmentActivity,
            isNewUser = false,
            branchInvitationCode = viewModel.pendingEmail,
            branchChallengeId = viewModel.pendingPassword,
            deepLink = arguments?.getString("deep_link"),
            hasTrialExpired = tourData?.first,
            trialDuration = tourData?.second,
            trialImageUrl = tourData?.third,
        )
        // Home is started through ActivityNavigator before the current activity is finished.
        ActivityNavigator.startActivity(activity, intent)
        ActivityNavigator.finishActivity(activity)
    }

    private fun trackFacebookRegistration() {
        // Sent only for FACEBOOK_REGISTER_SUCCESS, and before navigation.
        trackEventWithProperties("Registration", hashMapOf<String, Any>(
            "Registration type" to LoginMethod.FACEBOOK.type
        ))
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, ::onLoginInProgressChanged)
        viewModel.loginResult.observe(viewLifecycleOwner, ::onLoginResultChanged)
        viewModel.userData.observe(viewLifecycleOwner, ::onUserLoaded)
    }

    private fun onLoginInProgressChanged(inProgress: Boolean) {
        if (inProgress) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    /**
     * Errors are cleared before each result is applied, so only the latest result's icons remain.
     * Both login successes and Facebook registration go home directly, auth and server errors mark
     * both fields, and NEW_VERSION_AVAILABLE shows the outdated screen. Any other value, null
     * included, calls loginUserToFirebase with navigateToHome as its callback.
     */
    private fun onLoginResultChanged(result: AuthResult?) {
        resetErrors()
        when (result) {
            AuthResult.EMAIL_LOGIN_SUCCESS -> {
                navigateToHome()
            }
            AuthResult.AUTH_ERROR -> {
                showInputErrors()
            }
            AuthResult.SERVER_ERROR -> {
                showInputErrors()
            }
            AuthResult.FACEBOOK_LOGIN_SUCCESS -> {
                navigateToHome()
            }
            AuthResult.FACEBOOK_REGISTER_SUCCESS -> {
                trackFacebookRegistration()
                navigateToHome()
            }
            AuthResult.NEW_VERSION_AVAILABLE -> {
                showClientOutdated()
            }
            else -> sessionViewModel.loginUserToFirebase { navigateToHome() }
        }
    }

    /**
     * orZero turns a null error code into 0, so only a nonzero code marks the inputs. For example,
     * errorCode 3 shows errors and returns, while null continues on. On success, the background
     * URL is kept for showClientOutdated and the current field text goes to saveData.
     */
    private fun onUserLoaded(data: LoginResponseV4) {
        if (data.errorCode.orZero() != 0) {
            showInputErrors()
            return
        }
        viewModel.backgroundFileUrl = data.backgroundFileUrl
        viewModel.saveData(
            getBinding().loginEmailEditText.text.toString(),
            getBinding().loginPasswordEditText.text.toString()
        )
    }

    /**
     * Enabled only when both checks pass; a valid email with a five-character password keeps it
     * disabled. The background and text colour change together with isEnabled.
     */
    private fun updateLoginButtonState() {
        val isEmailValid = InputValidator.isValidEmail(getBinding().loginEmailEditText.text)
        val isPasswordValid = InputValidator.hasMinSixChars(getBinding().loginPasswordEditText.text)
        val isAllEnabled = isEmailValid && isPasswordValid
        getBinding().loginWithEmailButton.apply {
            isEnabled = isAllEnabled
            background = context.resolveDrawable(
                if (isAllEnabled)
                    R.drawable.register_btn_enabled
                else
                    R.drawable.register_btn_disabled
            )

            setTextColor(
                context.resolveColor(
                    if (isAllEnabled)
                        R.color.kb_01_jet_black
                    else
                        R.color.kb_05_iron
                )
            )
        }
    }

    /**
     * Validates the EditText's current text rather than s. The fragment reference lets each
     * field's edit refresh the shared button state.
     */
    private class ValidationTextWatcher(
        private val validate: CharSequence?.() -> Boolean,
        private val text: EditText,
        private val fragment: LoginFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val isValid = validate(text.text)
            // The button state is refreshed on every edit, valid or not.
            fragment.updateLoginButtonState()
            if (isValid) {
                text.setCompoundEndDrawable(text.context?.resolveDrawable(R.drawable.check))
            } else {
                // Index 2 of compoundDrawablesRelative is the end drawable. It is cleared only
                // when present, so an invalid field loses its check or alert icon while the user
                // types.
                val existingDrawable = text.compoundDrawablesRelative.getOrNull(2)
                if (existingDrawable != null) {
                    text.setCompoundEndDrawable(null)
                }
            }
        }
    }

    /**
     * Only losing focus with invalid text sets the alert icon. Gaining focus or leaving with valid
     * text changes nothing, so the watcher's check icon stays.
     */
    private fun validateOnFocusLost(
        validate: CharSequence?.() -> Boolean,
        text: EditText,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            if (!text.text.validate()) {
                text.setCompoundEndDrawable(text.context?.resolveDrawable(R.drawable.alert))
            }
        }
    }

    private fun bindValidation(
        editText: EditText,
        validation: CharSequence?.() -> Boolean
    ) {
        editText.addTextChangedListener(ValidationTextWatcher(validation, editText, this))
        // The watcher covers typing and this listener covers leaving the field;
        // setOnFocusChangeListener replaces any earlier focus listener on it.
        editText.setOnFocusChangeListener { _, hasFocus ->
            validateOnFocusLost(validation, editText, hasFocus)
        }
    }

    private fun isEmailValid(text: CharSequence?): Boolean {
        return InputValidator.isValidEmail(text)
    }

    private fun isPasswordValid(text: CharSequence?): Boolean {
        return InputValidator.hasMinSixChars(text)
    }

    private fun navigateBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    companion object {
        /**
         * The keys must match those read in readArguments and navigateToHome; null arguments are
         * stored and read back as null.
         */
        fun newInstance(
            invitationCode: String?,
            branchChallengeId: String?,
            refParams: String?,
            deepLink: String?
        ) = LoginFragment().apply {
            arguments = Bundle().apply {
                putString("branch_league_code", invitationCode)
                putString("branch_challenge_id", branchChallengeId)
                putString("branch_params", refParams)
                putString("deep_link", deepLink)
            }
        }
    }
}
