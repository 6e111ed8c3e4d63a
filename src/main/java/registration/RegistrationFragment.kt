/*
 * Runs the sign-up screen. It inflates a view binding, copies the launch arguments into
 * RegistrationViewModel, wires field validation, the terms checkbox, Facebook login and clickable
 * links, then observes the view model's LiveData. Form input goes to registerUser, and a Facebook
 * token goes to registerUserWithFacebook or to the stored-token authorize path. Results come back
 * through registrationState, authState, emailRegistrationResult and facebookLoginResult. Success
 * paths log in through the chat token view model before proceedToHomeActivity. The binding exists
 * only between onCreateView and onDestroyView, so every safeBinding access must fall inside that
 * window.
 */
package registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.DialogFactory
import app.util.ErrorMapper
import app.util.getReadPermissions
import app.util.getTrialData
import app.util.isNetworkAvailable
import app.util.isValidEmail
import app.util.hasMinThreeChars
import app.util.hasMinSixChars
import app.util.isVisibleView
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setClickableSpan
import app.util.setCompoundEndDrawable
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.showToast
import app.util.trackEvent
import app.enums.AnalyticsEvent
import app.enums.AuthResult
import app.enums.LoginMethod
import app.events.trackEventWithProperties
import app.login.LoginFragment
import app.ui.binding.RegistrationBinding
import chat2.ChatTokenViewModel
import com.facebook.AccessToken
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
import com.jalnetix.bundesliga.ui.webView.WebActivity
import kotlinx.coroutines.runBlocking

class RegistrationFragment : Fragment() {

    companion object Factory {

        /**
         * Packs the launch values into the argument Bundle under string keys. readArguments,
         * proceedToHomeActivity and openLoginFragment read them back by the same literal keys, so
         * a renamed key silently yields null or false there.
         */
        fun newInstance(
            invitationCode: String?,
            branchChallengeId: String?,
            isAccountDeleted: Boolean,
            existingSubscription: Boolean,
            refParams: String?,
            deepLink: String?
        ) = RegistrationFragment().apply {
            arguments = Bundle().apply {
                putString("branch_league_code", invitationCode)
                putString("branch_challenge_id", branchChallengeId)
                putBoolean("is_account_deleted", isAccountDeleted)
                putBoolean("existing_subscription", existingSubscription)
                putString("branch_params", refParams)
                putString("deep_link", deepLink)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not held while
     * the fragment outlives its view.
     */
    private var binding: RegistrationBinding? = null

    /**
     * Keeps the last no-internet dialog so its dismiss action can close it. Each
     * showConnectionDialog call overwrites it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Lazy, so the provider is only built on first use. The owner passed is this fragment, so the
     * instance is scoped to the fragment and survives configuration changes.
     */
    private val registrationViewModel: RegistrationViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(RegistrationViewModel::class.java)
    }

    /**
     * Built with the same owner and factory as registrationViewModel, so it is also scoped to this
     * fragment rather than to the activity.
     */
    private val sharedViewModel: ChatTokenViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(ChatTokenViewModel::class.java)
    }

    private fun hideProgress() = safeBinding.progressBar.makeGone()

    /**
     * Throws NullPointerException if reached before onCreateView or after onDestroyView, for
     * example from a callback that arrives once the view is gone.
     */
    private val safeBinding: RegistrationBinding
        get() = binding!!

    /**
     * A null error is ignored. Otherwise progress is hidden, the error is reported, and it is
     * mapped to a user message. If the fragment is detached, the context is null and showToast
     * receives null.
     */
    private fun showError(error: Throwable?) {
        error?.let {
            hideProgress()
            CrashReporter.e(it)
            val errorData = ErrorMapper.toErrorData(it)
            showToast(context?.let { ctx -> ErrorMapper.toMessage(ctx, errorData) })
        }
    }

    /**
     * Holds the fragment so a valid entry can re-evaluate the register button without the watcher
     * knowing the other fields.
     */
    private class RegistrationTextWatcher(
        private val isValid: (CharSequence?) -> Boolean,
        private val editText: EditText,
        private val fragment: RegistrationFragment
    ) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no-op
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no-op
        }

        /**
         * Uses the EditText's current text rather than s. The check icon appears as soon as the
         * rule passes. On failure, the icon is only removed when an end drawable is present; index
         * 2 of compoundDrawablesRelative is the end slot.
         */
        override fun afterTextChanged(s: Editable?) {
            val valid = isValid(editText.text)
            if (valid) {
                editText.setCompoundEndDrawable(editText.context?.resolveDrawable(R.drawable.check))
                fragment.updateRegisterButton()
            } else if (editText.compoundDrawablesRelative.getOrNull(2) != null) {
                editText.setCompoundEndDrawable(null)
            }
        }

    }

    /**
     * Combines live checking while typing with an alert icon when focus leaves an invalid field.
     * setOnFocusChangeListener replaces any focus listener already set on the field.
     */
    private fun EditText.bindValidation(
        isValid: (CharSequence?) -> Boolean
    ) {
        addTextChangedListener(
            RegistrationTextWatcher(isValid, this, this@RegistrationFragment)
        )
        // Leaving a valid field changes nothing, so its check icon stays.
        setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !isValid(text)) {
                setCompoundEndDrawable(context?.resolveDrawable(R.drawable.alert))
            }
        }
    }

    private fun onViewModelUpdated() = proceedToHomeActivity()

    /**
     * Removes every end icon on the three fields, check marks included. errorTextView and the
     * terms icon are left as they are.
     */
    private fun clearErrors() {
        safeBinding.nameEditText.setCompoundEndDrawable(null)
        safeBinding.emailEditText.setCompoundEndDrawable(null)
        safeBinding.passwordEditText.setCompoundEndDrawable(null)
    }

    /**
     * The callback manager comes from the host activity. If the host is not a PreLoginActivity,
     * the safe cast gives null, and that null is what gets registered.
     */
    private fun setupFacebookLogin() =
        LoginManager.getInstance()
            .registerCallback(
                (activity as? PreLoginActivity)?.obtainCallbackManager(),
                object : FacebookCallback<LoginResult> {

                    // Hands the token to onFacebookToken, which decides between registering and
                    // storing-then-authorizing.
                    override fun onSuccess(result: LoginResult) = onFacebookToken(result.accessToken)

                    override fun onCancel() = Unit

                    override fun onError(error: FacebookException) = showToast(error.localizedMessage)
                }
            )

    /**
     * Catching Throwable also covers the case where no installed app can handle the view intent.
     * The user then sees the mapped error instead of a crash.
     */
    private fun openSubscriptions() {
        try {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")
                    )
            )
        } catch (e: Throwable) {
            showError(e)
        }
    }

    /**
     * Resolves the title resource to text, builds the web screen intent, launches it with the
     * shared transition and returns the intent.
     */
    private fun openWebPage(@StringRes title: Int, url: String) =
            WebActivity.createIntent(
                    context,
                    getString(title),
                    url
            ).also { ActivityTransitions.startWithTransition(activity, it) }

    /**
     * Marks the user logged in before anything else, so this happens even when the activity is
     * already gone and no navigation follows.
     */
    private fun proceedToHomeActivity() {
        registrationViewModel.setUserLoggedIn()

        var trialData: Triple<Boolean, Int?, String?>? = null

        // Trial info is loaded synchronously so it can be passed to the home screen
        registrationViewModel.emailRegistrationResult.value?.user?.let { user ->
            runBlocking {
                trialData = getTrialData(user)
            }
        }

        // The extras carry userName as branchInvitationCode and userEmail as branchChallengeId,
        // matching how readArguments filled those properties.
        activity?.let { fragmentActivity ->
            val homeIntent = HomeActivity.buildIntent(
                    from = fragmentActivity,
                    isNewUser = true,
                    branchInvitationCode = registrationViewModel.userName,
                    branchChallengeId = registrationViewModel.userEmail,
                    deepLink = arguments?.getString("deep_link"),
                    refParams = registrationViewModel.registrationPayload?.toString(),
                    hasTrialExpired = trialData?.first,
                    trialDuration = trialData?.second,
                    trialImageUrl = trialData?.third
            )

            // Home is started first, then the host activity is closed with its exit transition.
            ActivityTransitions.startWithTransition(fragmentActivity, homeIntent)
            ActivityTransitions.closeWithTransition(fragmentActivity)
        }
    }

    /**
     * With no arguments, the view model keeps whatever values it already holds.
     */
    private fun readArguments() {
        val args = arguments

        args?.let { bundle ->
            registrationViewModel.userName = bundle.getString("branch_league_code")
            val branchParams = bundle.getString("branch_params")

            // A blank string or the literal text null in any letter case yields no payload. Any
            // other text is parsed with Gson. That throws JsonSyntaxException for malformed text
            // and IllegalStateException when the parsed value is not a JSON object.
            registrationViewModel.registrationPayload = (
                    branchParams?.takeIf {
                        !it.isBlank() && !it.equals("null", ignoreCase = true)
                    }?.let { JsonParser.parseString(it)?.asJsonObject }
            )
            registrationViewModel.userEmail = bundle.getString("branch_challenge_id")
            // termsAccepted is filled from the existing_subscription flag, and that same value
            // decides the dialog's subscription wording below.
            registrationViewModel.termsAccepted = bundle.getBoolean("existing_subscription", false)

            // Safe to use the binding here because onViewCreated calls this after the view is
            // inflated. Confirming the dialog opens the store's subscription page.
            if (bundle.getBoolean("is_account_deleted", false)) {
                DialogFactory.showSubscriptionDialog(
                        safeBinding.root.context,
                        existingSubscription = registrationViewModel.termsAccepted,
                        onSubscriptionsButtonClicked = ::onAccountDeletedConfirmed
                )
            }
        }
    }

    private fun onAccountDeletedConfirmed() = openSubscriptions()

    private fun setupListeners() {
        safeBinding.apply {
            // Both buttons route through handlers that check the progress bar first, so taps
            // during a request are ignored.
            registerButton.setOnClickAction { onRegisterClicked() }
            facebookLayout.setOnClickAction { onFacebookClicked() }
            nameEditText.bindValidation { isNameValid(it) }
            emailEditText.bindValidation { isEmailValid(it) }
            passwordEditText.bindValidation { isPasswordValid(it) }
            termsCheckBox.setOnCheckedChangeListener { button, isChecked ->
                onTermsChecked(button, isChecked)
            }
        }
    }

    /**
     * The visible progress bar acts as the in-flight flag. While loading is true, a second submit
     * is dropped.
     */
    private fun onRegisterClicked() {
        if (!safeBinding.progressBar.isVisibleView()) {
            submitRegistration()
        }
    }

    /**
     * The flag must be set before the login starts, because onFacebookToken reads it to pick the
     * register branch over the authorize branch.
     */
    private fun onFacebookClicked() {
        if (!safeBinding.progressBar.isVisibleView()) {
            registrationViewModel.isFacebookLogin = true

            (activity as? PreLoginActivity)
                    ?.obtainCallbackManager()
                    ?.let { manager ->
                        LoginManager.getInstance().logInWithReadPermissions(
                                this@RegistrationFragment,
                                manager,
                                getReadPermissions()
                        )
                    }
        }
    }

    private fun isNameValid(value: CharSequence?) = hasMinThreeChars(value)

    private fun isEmailValid(email: CharSequence?) = isValidEmail(email)

    private fun isPasswordValid(password: CharSequence?) = hasMinSixChars(password)

    private fun onTermsChecked(button: CompoundButton, isChecked: Boolean) {
        safeBinding.termsAndPrivacyPolicyTextView.setCompoundEndDrawable(
                icon = if (isChecked)
                    context?.resolveDrawable(R.drawable.check)
                else
                    null
        )
        updateRegisterButton()
    }

    /**
     * Uses the same four checks as submitRegistration, all joined with AND. Any single failing
     * check disables the button and switches it to the disabled background and text colour.
     */
    private fun updateRegisterButton() {
        val isEnabled =
                hasMinThreeChars(safeBinding.nameEditText.text)
                        && isValidEmail(safeBinding.emailEditText.text)
                        && hasMinSixChars(safeBinding.passwordEditText.text)
                        && safeBinding.termsCheckBox.isChecked

        safeBinding.registerButton.apply {
            this.isEnabled = isEnabled
            setBackgroundResource(if (isEnabled) R.drawable.register_btn_enabled else R.drawable.register_btn_disabled)
            setTextColor(context.resolveColor(if (isEnabled) R.color.black else R.color.kb_05_iron))
        }
    }

    /**
     * The terms text view gets two spans, one per link text, from two separate setClickableSpan
     * calls.
     */
    private fun setupLinks() {
        with(safeBinding.existingAccountTextView) {
            setClickableSpan(getString(R.string.kb4_registration_signup_login_link), R.color.white) {
                openLoginFragment()
            }
        }

        with(safeBinding.termsAndPrivacyPolicyTextView) {
            setClickableSpan(getString(R.string.kb4_clickable__terms_and_conditions), R.color.white) {
                openTermsPage()
            }
        }

        with(safeBinding.termsAndPrivacyPolicyTextView) {
            setClickableSpan(getString(R.string.kb4_clickable_registration_privacy_policy), R.color.white) {
                openPrivacyPage()
            }
        }
    }

    /**
     * Adds the login screen on top of this one instead of replacing it, so back returns here. The
     * same view model values and deep link are forwarded. commitAllowingStateLoss does not throw
     * after state is saved, but the transaction can then be lost.
     */
    private fun openLoginFragment() {
        activity?.let { fragmentActivity ->
            fragmentActivity.supportFragmentManager
                    .beginTransaction()
                    .add(
                            R.id.fragment_container,
                            LoginFragment.newInstance(
                                    registrationViewModel.userName,
                                    registrationViewModel.userEmail,
                                    registrationViewModel.registrationPayload?.toString(),
                                    arguments?.getString("deep_link")
                            )
                    )
                    .setTranslateAnimations()
                    .addToBackStack("LOGIN_FRAGMENT")
                    .commitAllowingStateLoss()
        }
    }

    private fun openTermsPage() =
            openWebPage(R.string.standard_business_terms, "https://app.example/landingpage/agb.html")

    private fun openPrivacyPage() =
            openWebPage(R.string.privacy_settings, "https://app.example/landingpage/datenschutz.html")

    /**
     * Shows the shared error text and puts the alert icon on the email field. The same
     * errorTextView is reused by the username error.
     */
    private fun showEmailTakenError() {
        with(safeBinding) {
            errorTextView.makeVisible()
            emailEditText.setCompoundEndDrawable(context?.resolveDrawable(R.drawable.alert))
            errorTextView.text = getString(R.string.kb3_registration_error__email_error)
        }
    }

    /**
     * Retry re-runs ensureConnected. If the network is still down, a new dialog is shown and
     * replaces the stored reference.
     */
    private fun showConnectionDialog() {
        this.dialog = DialogFactory.showNoInternetDialog(
                safeBinding.root.context,
                { ensureConnected() },
                { dialog?.dismiss() }
        )
    }

    private fun showProgress() = safeBinding.progressBar.makeVisible()

    /**
     * Overlays the outdated-client screen inside this fragment's root layout via the parent
     * manager, tagged by name and given the session token.
     */
    private fun showOutdatedClientFragment() {
        parentFragmentManager.beginTransaction()
                .setTranslateAnimations()
                .add(
                        safeBinding.rootLayout.id,
                        ClientOutdatedFragment.newInstance(registrationViewModel.sessionToken),
                        "ClientOutdatedFragment"
                )
                .commitAllowingStateLoss()
    }

    private fun showUsernameTakenError() {
        safeBinding.apply {
            errorTextView.makeVisible()
            nameEditText.setCompoundEndDrawable(context?.resolveDrawable(R.drawable.alert))
            errorTextView.text = getString(R.string.kb3_registration_error_username_taken)
        }
    }

    /**
     * Only the stored-token Facebook path and the dialog's retry reach authorizeUser, and both go
     * through this check.
     */
    private fun ensureConnected() {
        if (isNetworkAvailable(safeBinding.root.context)) {
            registrationViewModel.authorizeUser()
        } else {
            showConnectionDialog()
        }
    }

    private fun trackRegistrationType(type: String) =
        trackEventWithProperties("Registration", hashMapOf<String, Any>("Registration type" to type))

    /**
     * Clears all field icons first, then re-checks every rule. Invalid input sends nothing and
     * shows no message. When registerUser is reached, the checkbox value passed is always true.
     */
    private fun submitRegistration() {
        clearErrors()

        safeBinding.apply {
            (hasMinThreeChars(nameEditText.text)
                    && isValidEmail(emailEditText.text)
                    && hasMinSixChars(passwordEditText.text)
                    && termsCheckBox.isChecked).let { isValidationSuccessful ->
                if (isValidationSuccessful) {
                    registrationViewModel.registerUser(
                            nameEditText.text.toString(),
                            emailEditText.text.toString(),
                            passwordEditText.text.toString(),
                            termsCheckBox.isChecked
                    )
                }
            }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are re-added by
     * the next onViewCreated. A LiveData that already holds a value delivers it to the new
     * observer at once.
     */
    private fun observeViewModel() {
        with(registrationViewModel) {
            facebookLoginResult.observe(viewLifecycleOwner, ::onUserStateChanged)
            authState.observe(viewLifecycleOwner, ::onErrorCodeChanged)
            loading.observe(viewLifecycleOwner, ::handleLoadingState)
            registrationState.observe(viewLifecycleOwner, ::handleSignInResult)
            emailRegistrationResult.observe(viewLifecycleOwner, ::onUserChanged)
        }
    }

    /**
     * Any emission moves on to home; the value itself is not inspected.
     */
    private fun onUserStateChanged(loginResponse: Any?) = onViewModelUpdated()

    /**
     * Unlike handleSignInResult, a null value here falls through to the generic toast.
     */
    private fun onErrorCodeChanged(authResult: AuthResult?) {
        when (authResult) {
            AuthResult.ERROR_CODE_USERNAME_TAKEN -> showUsernameTakenError()
            AuthResult.ERROR_CODE_EMAIL_TAKEN -> showEmailTakenError()
            AuthResult.NEW_VERSION_AVAILABLE -> showOutdatedClientFragment()
            else -> showToast("There was a problem while signing in.")
        }
    }

    private fun handleLoadingState(isLoading: Boolean) {
        if (isLoading) showProgress() else hideProgress()
    }

    /**
     * Null is ignored. Only a Facebook registration is tracked, not a Facebook login, and home
     * opens only from the chat login callback.
     */
    private fun handleSignInResult(authResult: AuthResult?) {
        authResult?.let {
            when (authResult) {
                AuthResult.ERROR_CODE_USERNAME_TAKEN -> showUsernameTakenError()
                AuthResult.ERROR_CODE_EMAIL_TAKEN -> showEmailTakenError()
                AuthResult.NEW_VERSION_AVAILABLE -> showOutdatedClientFragment()
                AuthResult.FACEBOOK_LOGIN_SUCCESS, AuthResult.FACEBOOK_REGISTER_SUCCESS -> {
                    if (authResult == AuthResult.FACEBOOK_REGISTER_SUCCESS) {
                        trackRegistrationType(LoginMethod.FACEBOOK.type)
                    }
                    sharedViewModel.loginUserToFirebase { openHomeAfterFacebook() }
                }
                // Email registration records both the typed analytics event and the tracked event
                // token before the chat login.
                AuthResult.EMAIL_REGISTER_SUCCESS -> {
                    trackRegistrationType(LoginMethod.EMAIL.type)
                    trackEvent(AnalyticsEvent.REGISTRATION.eventToken)
                    sharedViewModel.loginUserToFirebase { openHomeAfterEmail() }
                }
                else -> showToast("There was a problem while signing in.")
            }
        }
    }

    private fun openHomeAfterEmail() = proceedToHomeActivity()

    private fun openHomeAfterFacebook() = proceedToHomeActivity()

    /**
     * Only persists the registration data; navigation for email sign-up is driven by
     * registrationState.
     */
    private fun onUserChanged(registerResponse: Any?) =
            registrationViewModel.saveRegistrationData()

    /**
     * Called from the Facebook success callback. After a tap on the Facebook button, the token
     * registers a new account. Otherwise the token is stored and authorization runs behind the
     * network check.
     */
    fun onFacebookToken(accessToken: AccessToken) {
        if (registrationViewModel.isFacebookLogin) {
            registrationViewModel.registerUserWithFacebook(accessToken.token)
        } else {
            registrationViewModel.storeFacebookToken(accessToken)
            ensureConnected()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = RegistrationBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Order matters. readArguments may show a dialog from the binding's context, and observers are
     * attached last, so any replayed value finds the views and listeners already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLinks()
        setupFacebookLogin()
        readArguments()
        setupListeners()
        observeViewModel()
    }
}
