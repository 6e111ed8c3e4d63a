/*
 * Runs the sign-up screen: it checks a username, password, email and a checkbox as the user types,
 * and enables the submit button only when all four pass. Submitting, or a Facebook login, is
 * handed to RegisterUserViewModel. The activity then reacts to the events that view model posts
 * through LiveData, either by moving to another screen or by showing an inline error. The Facebook
 * result reaches the callback registered in onCreate only because onActivityResult passes it to
 * the same CallbackManager. Intent extras written by createIntent are read once in onCreate and
 * carried on to the next screens.
 */
package com.jalnetix.bundesliga.modules.appstart.register

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.appstart.login.LoginUserActivity
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.league.type.LeagueTypeActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.jalnetix.bundesliga.modules.main.team.components.webview.WebViewActivity
import com.jalnetix.bundesliga.ui.appStart.ClientOutdatedFragment
import helpers.ActivityNavigator
import helpers.AnalyticsTracker
import helpers.DialogHelper
import helpers.DimenUtils
import util.ViewUtils
import fragments.applyStyle as prepareTransaction
import app.ui.binding.ActivityRegisterUserBinding
import firebase.FirebaseUserLoginViewModel
import analytics.AnalyticsScreen
import listener.DialogListener
import config.FacebookPermissions as FacebookConfig

class RegisterUserActivity : BaseActivity() {
    /**
     * The same instance is registered with LoginManager in registerFacebookCallback and fed in
     * onActivityResult, so both must keep using this one field.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private val requestCode = 42

    /**
     * These three are assigned in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RegisterUserViewModel
    private lateinit var firebaseUserLoginViewModel: FirebaseUserLoginViewModel
    private lateinit var binding: ActivityRegisterUserBinding

    /**
     * Stays null unless the extra holds non-blank text other than "null". It is passed to register
     * and to the Facebook token login, and turned back into a string for the login screen.
     */
    private var branchParams: JsonObject? = null
    /**
     * The empty default only lasts while the intent has no extras; readIntentExtras overwrites it
     * with getString, which yields null for a missing key.
     */
    private var leagueCode: String? = ""
    private var challengeId: String? = ""

    /**
     * The view models must exist before observeViewModel, and the observers are attached before
     * onScreenStarted so that events it triggers find them in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        App.instance.component.inject(this)

        viewModel = ViewModelProvider(this)[RegisterUserViewModel::class.java]
        firebaseUserLoginViewModel = ViewModelProvider(this)[FirebaseUserLoginViewModel::class.java]

        registerFacebookCallback()
        readIntentExtras()
        initUi()
        observeViewModel()
        trackFirebaseScreenEvent(AnalyticsScreen.REGISTRATION)
        viewModel.onScreenStarted()
    }

    /**
     * Back navigation is handed wholly to ActivityNavigator, without calling super.
     */
    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    /**
     * Nested class, so it can call the activity's private updateRegisterButton. On every edit it
     * hides d, shows b only for a valid username, and then recomputes the button state.
     */
    private class UsernameTextWatcher(
        private val binding: ActivityRegisterUserBinding,
        private val activity: RegisterUserActivity
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            binding.d.setVisibility(View.GONE)
            binding.b.setVisibility(
                if (DimenUtils.isValidUsername(charSequence)) View.VISIBLE else View.GONE
            )
            activity.updateRegisterButton()
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Same pattern for the password field: n is hidden on each edit, and l shows only while the
     * text passes isValidPassword.
     */
    private class PasswordTextWatcher(
        private val binding: ActivityRegisterUserBinding,
        private val activity: RegisterUserActivity
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            binding.n.visibility = View.GONE
            binding.l.setVisibility(
                if (DimenUtils.isValidPassword(charSequence)) View.VISIBLE else View.GONE
            )
            activity.updateRegisterButton()
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Same pattern for the email field: k is hidden on each edit, and i shows only while the text
     * passes isValidEmail.
     */
    private class EmailTextWatcher(
        private val binding: ActivityRegisterUserBinding,
        private val activity: RegisterUserActivity
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            binding.k.visibility = View.GONE
            binding.i.setVisibility(
                if (DimenUtils.isValidEmail(charSequence)) View.VISIBLE else View.GONE
            )
            activity.updateRegisterButton()
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Re-reads all three fields and the checkbox on each call instead of caching flags, so it
     * stays correct whichever input changed. For example, with valid text in c, m and j but q
     * unchecked, the button is disabled, gets the disabled background and the kb_05_iron text
     * color.
     */
    private fun updateRegisterButton() {
        val usernameValid = DimenUtils.isValidUsername(binding.c.text)
        val passwordValid = DimenUtils.isValidPassword(binding.m.text)
        val emailValid = DimenUtils.isValidEmail(binding.j.text)
        val termsChecked = binding.q.isChecked

        val enabled = usernameValid && passwordValid && emailValid && termsChecked
        binding.o.isEnabled = enabled
        binding.o.setBackgroundResource(
            if (enabled) R.drawable.register_btn_enabled else R.drawable.register_btn_disabled
        )
        val textColorRes = if (enabled) R.color.black else R.color.kb_05_iron
        binding.o.setTextColor(resources.getColor(textColorRes))
    }

    /**
     * Shows e with the email-taken text, hides i and shows k; the username branch does the same
     * with b and d.
     */
    private fun showEmailTakenError() {
        binding.e.visibility = View.VISIBLE
        binding.i.visibility = View.GONE
        binding.k.visibility = View.VISIBLE
        binding.e.text = getString(R.string.kb3_registration_error__email_taken)
    }

    /**
     * If no installed app handles ACTION_VIEW for the store's subscriptions page, the exception is
     * logged and the user stays on this screen.
     */
    private fun openSubscriptions() {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ViewUtils.logMessage("Cant open the browser")
            e.printStackTrace()
        }
    }

    /**
     * Retry goes back through the connectivity check, so while offline the dialog keeps
     * reappearing until the user cancels; cancelling does nothing further.
     */
    private fun showNoInternetDialog() {
        DialogHelper.showConnectionDialog(this, getString(R.string.keine_internetverbindung), object : DialogListener {
            override fun onRetry() {
                retryAfterConnectionCheck()
            }

            override fun onCancel() {}
        })
    }

    /**
     * Adds the fragment into container p with a tag, rather than replacing.
     * commitAllowingStateLoss does not throw if state was already saved, but such a transaction
     * may be lost on restore.
     */
    private fun showClientOutdatedFragment() {
        supportFragmentManager.beginTransaction().prepareTransaction().add(
            binding.p.id,
            ClientOutdatedFragment.newInstance(viewModel.clientVersion),
            "ClientOutdatedFragment"
        ).commitAllowingStateLoss()
    }

    /**
     * Mirror of showEmailTakenError for the username field.
     */
    private fun showUsernameTakenError() {
        binding.e.visibility = View.VISIBLE
        binding.b.visibility = View.GONE
        binding.d.visibility = View.VISIBLE
        binding.e.text = getString(R.string.kb3_registration_error_username_taken)
    }

    /**
     * Nothing is read when the intent or its extras are null, so the defaults remain. When the
     * JSON text is read, Gson's parseString throws on malformed input, and asJsonObject throws if
     * the value is not an object.
     */
    private fun readIntentExtras() {
        intent?.let {
            it.extras?.let { extras ->
                leagueCode = extras.getString("branch_league_code")
                if (extras.containsKey("branch_params")) {
                    extras.getString("branch_params")?.takeIf { jsonString ->
                        jsonString.isNotBlank() && jsonString != "null"
                    }?.let { branchParams = JsonParser.parseString(it)?.asJsonObject }
                }

                challengeId = extras.getString("branch_challenge_id")

                // createIntent stores nullable Booleans, so a null flag reads back here as false.
                // The dialog appears only for a deleted account, and its action opens the
                // subscriptions page.
                val isAccountDeleted = intent?.getBooleanExtra("is_account_deleted", false) ?: false
                val hasExistingSubscription = intent?.getBooleanExtra("existing_subscription", false) ?: false
                if (isAccountDeleted) {
                    AccountDialogHelper.showSubscriptionDialog(this, hasExistingSubscription) {
                        openSubscriptions()
                    }
                }
            }
        }
    }

    /**
     * finishAffinity closes this activity and the ones beneath it in the task, so back cannot
     * return to registration or the screens before it.
     */
    private fun openLeagueType() {
        val intent = LeagueTypeActivity.createIntent(this, leagueCode, challengeId, false)
        ActivityNavigator.navigateTo(this, intent, ActivityNavigator.TransitionType.NATURAL)
        ActivityCompat.finishAffinity(this)
    }

    /**
     * Online leads to viewModel.retry. Offline leads to the dialog, whose retry calls this method
     * again, forming a loop that ends when the network returns or the user cancels.
     */
    private fun retryAfterConnectionCheck() {
        val isNetworkAvailable = DimenUtils.isNetworkAvailable()
        if (isNetworkAvailable) {
            viewModel.retry()
        } else if (!isNetworkAvailable) {
            showNoInternetDialog()
        }
    }

    /**
     * This activity is not finished here, so back returns to registration. The branch params pass
     * as null when none were read.
     */
    private fun openLogin() {
        val intent = LoginUserActivity.createIntent(this, leagueCode, challengeId, branchParams?.toString())
        ActivityNavigator.navigateTo(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    /**
     * Unlike openLeagueType there is no finishAffinity here; after starting the next screen, this
     * one is left through navigateBack with BackMode.NONE.
     */
    private fun openMainNavigation() {
        val intent = MainNavigationActivity.getInviteIntent(this, leagueCode, challengeId)
        ActivityNavigator.navigateTo(this, intent, ActivityNavigator.TransitionType.NATURAL)
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NONE)
    }

    private fun openLeagueTypeAfterRegister() {
        openLeagueType()
    }

    /**
     * Errors are cleared first so that stale messages do not survive a new attempt. If any check
     * fails, the method returns silently without calling the view model, because the button state
     * may lag behind the field text.
     */
    private fun submitRegistration() {
        hideErrors()
        val usernameValid = DimenUtils.isValidUsername(binding.c.text)
        val passwordValid = DimenUtils.isValidPassword(binding.m.text)
        val emailValid = DimenUtils.isValidEmail(binding.j.text)
        val termsChecked = binding.q.isChecked

        if (usernameValid && passwordValid && emailValid && termsChecked) {
            val newsletterEnabled = binding.q.isChecked
            val email = binding.j.text?.toString()
            val username = binding.c.text?.toString()
            val password = binding.m.text?.toString()
            viewModel.register(email, username, password, newsletterEnabled, branchParams)
        }
    }

    /**
     * Only d, n and k are hidden; e, b, l and i keep whatever state they had.
     */
    private fun hideErrors() {
        binding.d.visibility = View.GONE
        binding.n.visibility = View.GONE
        binding.k.visibility = View.GONE
    }

    /**
     * Must be registered before any login result arrives, which is why onCreate calls it first. In
     * registration mode the token goes straight to loginWithFacebookToken with branchParams.
     * Otherwise the token is stored and the flow continues through the connectivity check, which
     * ends in viewModel.retry.
     */
    private fun registerFacebookCallback() {
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    if (viewModel.isRegistrationMode) {
                        viewModel.loginWithFacebookToken(result.accessToken.token, branchParams)
                        return
                    }

                    viewModel.storeFacebookToken(result.accessToken)
                    retryAfterConnectionCheck()
                }

                override fun onCancel() {}

                // Shows the SDK's own localized message; a cancelled login shows nothing.
                override fun onError(error: FacebookException) {
                    Toast.makeText(this@RegisterUserActivity, error.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * forceTrack makes the screen event tracked here, then a web view opens with the terms title
     * and a fixed page.
     */
    private fun openTermsPage(view: View) {
        trackFirebaseScreenEvent(AnalyticsScreen.SETTINGS_TERMS, forceTrack = true)
        val intent = WebViewActivity.createIntent(this, resources.getString(R.string.standard_business_terms), "https://fantasy-league.example/landingpage/agb.html")
        ActivityNavigator.navigateTo(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    /**
     * Same flow as openTermsPage, with the privacy screen event and the privacy title and page.
     */
    private fun openPrivacyPage(view: View) {
        trackFirebaseScreenEvent(AnalyticsScreen.SETTINGS_DATA_PRIVACY, forceTrack = true)
        val intent = WebViewActivity.createIntent(this, resources.getString(R.string.privacy_settings), "https://fantasy-league.example/landingpage/datenschutz.html")
        ActivityNavigator.navigateTo(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    /**
     * Wires three LiveData sources to the lifecycle of this activity, so callbacks stop once it is
     * destroyed.
     */
    private fun observeViewModel() {
        viewModel.progressBarLiveData.observe(this) { isLoading ->
            if (isLoading) {
                showLoadingDialog()
            }

            if (!isLoading) {
                dismissLoadingDialog()
            }
        }

        // Null events are ignored. Each success-type branch tracks analytics before navigating and
        // triggers the user login after it. REGISTER_SUCCESS and ACTION_START_MAIN_NAVIGATION
        // clear the Firebase login state first, while CREATE_LEAGUE and NEW_VERSION_AVAILABLE do
        // not.
        viewModel.uiEvents().observe(this) { event ->
            event?.let {
                when (event) {
                    RegisterEvent.REGISTER_SUCCESS -> {
                        AnalyticsTracker.track("EVENT_TOKEN")
                        firebaseUserLoginViewModel.clearState()
                        // Goes through openLeagueType, so finishAffinity removes registration from
                        // the back stack.
                        openLeagueTypeAfterRegister()
                        triggerUserLoginForClevertap()
                    }

                    RegisterEvent.CREATE_LEAGUE -> {
                        AnalyticsTracker.track("EVENT_TOKEN")
                        openLeagueType()
                        triggerUserLoginForClevertap()
                    }

                    RegisterEvent.ACTION_START_MAIN_NAVIGATION -> {
                        AnalyticsTracker.track("EVENT_TOKEN")
                        firebaseUserLoginViewModel.clearState()
                        openMainNavigation()
                        triggerUserLoginForClevertap()
                    }

                    RegisterEvent.NEW_VERSION_AVAILABLE -> {
                        AnalyticsTracker.track("EVENT_TOKEN")
                        showClientOutdatedFragment()
                        triggerUserLoginForClevertap()
                    }

                    RegisterEvent.ERROR_CODE_USERNAME_TAKEN -> showUsernameTakenError()
                    RegisterEvent.ERROR_CODE_EMAIL_TAKEN -> showEmailTakenError()

                    // Both cases share one generic toast; events not listed fall to the empty
                    // else.
                    RegisterEvent.USER_NOT_LOGGED_IN,
                    RegisterEvent.AUTH_ERROR ->
                        Toast.makeText(this@RegisterUserActivity, "There was a problem while signing in.", Toast.LENGTH_SHORT).show()

                    else -> {}
                }
            }
        }

        // Handles the same errors and navigations as uiEvents, but no branch here tracks analytics
        // or triggers the user login. REGISTER_SUCCESS is not handled here and falls to else.
        viewModel.errorEvents().observe(this) { event ->
            when (event) {
                RegisterEvent.ERROR_CODE_USERNAME_TAKEN -> showUsernameTakenError()
                RegisterEvent.ERROR_CODE_EMAIL_TAKEN -> showEmailTakenError()

                RegisterEvent.USER_NOT_LOGGED_IN,
                RegisterEvent.AUTH_ERROR ->
                    Toast.makeText(this@RegisterUserActivity, "There was a problem while signing in.", Toast.LENGTH_SHORT).show()

                RegisterEvent.NEW_VERSION_AVAILABLE -> showClientOutdatedFragment()

                RegisterEvent.CREATE_LEAGUE -> openLeagueType()

                RegisterEvent.ACTION_START_MAIN_NAVIGATION -> {
                    firebaseUserLoginViewModel.clearState()
                    openMainNavigation()
                }

                else -> {}
            }
        }
    }

    /**
     * Text watchers validate on every keystroke, while focus listeners only show error markers
     * once a field loses focus. The movement method on r is what lets the clickable spans from
     * createSpannable react to taps.
     */
    override fun initUi() {
        binding.o.setOnClickListener { view -> onSubmitClicked(this, view) }
        binding.h.setOnClickListener { view -> onLoginClicked(this, view) }
        binding.f.setOnClickListener { view -> loginWithFacebook(this, view) }
        binding.c.addTextChangedListener(UsernameTextWatcher(binding, this))
        binding.c.setOnFocusChangeListener { view, hasFocus -> onUsernameFocusChanged(binding, binding.c, view, hasFocus) }
        binding.m.addTextChangedListener(PasswordTextWatcher(binding, this))
        binding.m.setOnFocusChangeListener { view, hasFocus -> onPasswordFocusChanged(binding, binding.m, view, hasFocus) }
        binding.j.addTextChangedListener(EmailTextWatcher(binding, this))
        binding.j.setOnFocusChangeListener { view, hasFocus -> onEmailFocusChanged(binding, binding.j, view, hasFocus) }
        binding.q.setOnCheckedChangeListener { button, isChecked -> onTermsCheckedChanged(binding, this, button, isChecked) }
        binding.r.let { termsView ->
            termsView.movementMethod = LinkMovementMethod.getInstance()
            termsView.text = ClickableTextHelper.createSpannable(
                this@RegisterUserActivity,
                { view -> openTermsPage(view) },
                { view -> openPrivacyPage(view) }
            )
        }
    }

    /**
     * super runs first, and then the result is forwarded so the Facebook SDK can deliver it to the
     * callback registered in registerFacebookCallback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Static helpers take the binding or activity as parameters instead of capturing the instance.
     */
    companion object {
        /**
         * Acts only on blur. l and n are set to opposite visibilities from one validity check, so
         * exactly one of them is visible afterwards.
         */
        private fun onPasswordFocusChanged(
            binding: ActivityRegisterUserBinding,
            editText: EditText,
            focused: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                binding.l.visibility =
                    if (DimenUtils.isValidPassword(editText.text?.toString())) View.VISIBLE else View.GONE
                binding.n.visibility =
                    if (DimenUtils.isValidPassword(editText.text?.toString())) View.GONE else View.VISIBLE
            }
        }

        /**
         * Same rule for email: after blur, i shows for a valid address and k otherwise.
         */
        private fun onEmailFocusChanged(
            binding: ActivityRegisterUserBinding,
            editText: EditText,
            focused: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                binding.i.visibility =
                    if (DimenUtils.isValidEmail(editText.text?.toString())) View.VISIBLE else View.GONE
                binding.k.visibility =
                    if (DimenUtils.isValidEmail(editText.text?.toString())) View.GONE else View.VISIBLE
            }
        }

        /**
         * s follows the checkbox, and the button is recomputed because the checkbox is one of its
         * four conditions.
         */
        private fun onTermsCheckedChanged(
            binding: ActivityRegisterUserBinding,
            activity: RegisterUserActivity,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            binding.s.visibility = if (isChecked) View.VISIBLE else View.GONE
            activity.updateRegisterButton()
        }

        /**
         * Same rule for the username, with b for valid and d for invalid.
         */
        private fun onUsernameFocusChanged(
            binding: ActivityRegisterUserBinding,
            editText: EditText,
            focused: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                binding.b.visibility =
                    if (DimenUtils.isValidUsername(editText.text.toString())) View.VISIBLE else View.GONE
                binding.d.visibility =
                    if (DimenUtils.isValidUsername(editText.text.toString())) View.GONE else View.VISIBLE
            }
        }

        private fun onSubmitClicked(activity: RegisterUserActivity, view: View) {
            activity.submitRegistration()
        }

        private fun onLoginClicked(activity: RegisterUserActivity, view: View) {
            activity.openLogin()
        }

        /**
         * The pending flag is set on the view model before the SDK flow starts. The permissions
         * array is spread into a list, and the outcome returns through onActivityResult to the
         * registered callback.
         */
        private fun loginWithFacebook(activity: RegisterUserActivity, view: View) {
            activity.viewModel.setFacebookLoginPending(true)
            LoginManager.getInstance().logInWithReadPermissions(
                activity,
                listOf(*FacebookConfig.FACEBOOK_PERMISSIONS)
            )
        }

        /**
         * The keys must match the ones readIntentExtras uses. The nullable Booleans are stored
         * boxed, and a null reads back as false.
         */
        fun createIntent(
            from: Context,
            leagueCode: String?,
            challengeId: String?,
            isAccountDeleted: Boolean?,
            existingSubscription: Boolean?,
            branchParams: String?
        ): Intent {
            return Intent(from, RegisterUserActivity::class.java).apply {
                putExtra("branch_league_code", leagueCode)
                putExtra("branch_challenge_id", challengeId)
                putExtra("is_account_deleted", isAccountDeleted)
                putExtra("existing_subscription", existingSubscription)
                putExtra("branch_params", branchParams)
            }
        }
    }
}
