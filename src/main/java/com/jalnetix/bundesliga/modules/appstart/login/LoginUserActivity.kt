/*
 * Runs the email/password and Facebook sign-in screen. Text and focus listeners check the two
 * fields as the user types, and the login button is enabled only when both pass. A login attempt,
 * from the button or the keyboard action, first checks the network and then passes the credentials
 * to LoginViewModel. Facebook sign-in goes through LoginManager: its result comes back via
 * onActivityResult to the CallbackManager and ends in the same view model. The view model's login
 * status LiveData then picks the next screen, and the league code, challenge id and JSON params
 * read from the launching intent are passed on to it.
 */
package com.jalnetix.bundesliga.modules.appstart.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.appstart.recoverpassword.RecoverPasswordActivity
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.league.type.LeagueTypeActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.jalnetix.bundesliga.ui.appStart.ClientOutdatedFragment
import com.jalnetix.bundesliga.ui.home.HomeActivity
import helpers.ActivityNavigator
import helpers.DialogHelper
import helpers.KeyboardUtils
import utils.isEmailValid
import app.util.isNetworkAvailable
import utils.isPasswordValid
import auth.LoginStatus
import auth.LoginViewModel
import fragments.applyStyle
import versions.LeagueVersion
import app.ui.binding.ActivityLoginUserBinding
import firebase.FirebaseUserLoginViewModel
import config.FacebookPermissions
import com.jalnetix.bundesliga.modules.appstart.welcome.LeaguesViewModel
import kotlinx.coroutines.launch
import analytics.AnalyticsScreen
import listener.DialogListener
import helpers.AnalyticsLogger as EventLogger

class LoginUserActivity : BaseActivity() {
    private lateinit var binding : ActivityLoginUserBinding
    private var callbackManager : CallbackManager? = null

    /**
     * These start as "" but become null when the intent has extras without these keys; they stay
     * "" only when the intent has no extras at all.
     */
    private var branchLeagueCode : String? = ""
    private var branchChallengeId: String? = ""
    /**
     * Set only when the "branch_params" extra holds a non-blank string other than the literal
     * "null"; it is sent along with a Facebook login.
     */
    private var branchParams: JsonObject? = null

    private lateinit var viewModel : LoginViewModel
    private lateinit var leaguesViewModel: LeaguesViewModel
    private lateinit var firebaseUserLoginViewModel : FirebaseUserLoginViewModel

    companion object{
        /**
         * The extra keys written here must match the ones read in readIntentExtras. The params
         * stay a raw string and are parsed into JSON only on arrival.
         */
        fun createIntent(from: Context, leagueCode: String?, challengeId: String?, params:  String?) : Intent{
            val intent = Intent(from, LoginUserActivity::class.java)
            intent.putExtra("branch_league_code", leagueCode)
            intent.putExtra("branch_challenge_id", challengeId)
            intent.putExtra("branch_params", params)
            return intent
        }
    }


    private fun setupListeners() {
        binding.emailEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing clears the error icon straight away, but the error icon returns only when
                // focus leaves the field, so errors are not shown mid-edit.
                binding.emailErrorIcon.isVisible = false
                binding.emailValidIcon.isVisible = s.isEmailValid()
                // Runs on every keystroke in either field, so the button state always reflects
                // both fields' current text.
                updateLoginButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.emailEditText.onFocusChangeListener = View.OnFocusChangeListener {  view, hasFocus ->
            if (!hasFocus){
                // On losing focus exactly one of the two icons is shown, because they use the same
                // check with opposite results.
                binding.emailValidIcon.isVisible = binding.emailEditText.text?.toString().isEmailValid()
                binding.emailErrorIcon.isVisible = !binding.emailEditText.text?.toString().isEmailValid()
            }
        }
        binding.passwordEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.passwordErrorIcon.isVisible = false
                binding.passwordValidIcon.isVisible = s.isPasswordValid()
                updateLoginButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.passwordEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus){
                binding.passwordValidIcon.isVisible = binding.passwordEditText.text?.toString().isPasswordValid()
                binding.passwordErrorIcon.isVisible = !binding.passwordEditText.text?.toString().isPasswordValid()
            }
        }
        binding.loginButton.setOnClickListener { onLoginClicked(it) }
        binding.registerButton.setOnClickListener { onRegisterClicked(it) }
        binding.facebookLoginButton.setOnClickListener { onFacebookLoginClicked(it) }
        binding.forgotPasswordButton.setOnClickListener { onForgotPasswordClicked(it) }
        // Returning true consumes every editor action, whatever actionId is, so any keyboard
        // action from the password field starts a login attempt.
        binding.passwordEditText.setOnEditorActionListener { textView, actionId, keyEvent ->
            onEditorAction(textView, actionId, keyEvent)
            true
        }
    }

    private fun updateLoginButton(){
        // Both checks must pass. For example, a valid email with an invalid password leaves the
        // button disabled with the grey iron text colour.
        val enabled = binding.emailEditText.text.isEmailValid() && binding.passwordEditText.text.isPasswordValid()
        binding.loginButton.isEnabled = enabled
        binding.loginButton.setBackgroundResource(if (enabled) R.drawable.register_btn_enabled else R.drawable.register_btn_disabled)
        binding.loginButton.setTextColor(resources.getColor(if (enabled) R.color.black else R.color.kb_05_iron))
    }

    /**
     * The view, action id and key event are ignored; this exists only to fit the editor action
     * listener's signature.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        attemptLogin()
        return true;
    }

    private fun onForgotPasswordClicked(it: View?) {
        openRecoverPassword()
    }

    private fun onLoginClicked(it: View?) {
        attemptLogin()
    }

    private fun onFacebookLoginClicked(it: View?) {
        val permissions = FacebookPermissions.FACEBOOK_PERMISSIONS
        LoginManager.getInstance().logInWithReadPermissions(this, permissions.toList())
    }

    private fun onRegisterClicked(it: View?) {
        // Finishing the activity returns to whichever screen launched this one; the back button
        // does the same.
        ActivityNavigator.finishWithBackMode(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun onActivityResult(requestCode: Int, resultCodey: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCodey, data)
        // Request code 1 is the one openRecoverPassword uses, so only that result is handled here.
        // Every other code is forwarded to the Facebook CallbackManager, which delivers its result
        // to the callback registered in setupFacebookCallback.
        if (requestCode == 1){
            //Recover Password Activity
            if (resultCodey == Activity.RESULT_OK){
                val email  = data?.getStringExtra("email")
                // When recovery returns an email, it is put into the form and focus moves to the
                // password field.
                if (email != null){
                    binding.emailEditText.setText(email)
                    binding.passwordEditText.requestFocus()
                }
            }
        }else{
            callbackManager?.onActivityResult(requestCode, resultCodey, data)
        }
    }

    private fun openRecoverPassword(){
        val intent = RecoverPasswordActivity.createIntent(this)
        ActivityNavigator.startForResult(this, intent, ActivityNavigator.NavigationTransition.NATURAL, 1)
    }

    /**
     * This path does not look at the button's enabled state, so the keyboard action can send
     * whatever the fields hold, including text that failed validation.
     */
    private fun attemptLogin(){
        if (isNetworkAvailable(this)) {
            hideSignupHints()
            KeyboardUtils.hideKeyboard(currentFocus)
            val email = binding.emailEditText.text?.toString()
            val password = binding.passwordEditText.text?.toString()
            viewModel.login(email, password)
        }else{
            // The dialog's retry calls this method again, so the user can keep retrying until the
            // network is back or they cancel.
            showNoInternetDialog()
        }

    }

    private fun hideSignupHints(){
        binding.signupHint.isVisible = false
        binding.emailErrorIcon.isVisible = false
        binding.passwordErrorIcon.isVisible = false
    }

    private fun showNoInternetDialog() {

        DialogHelper.showConnectionDialog(this, getString(R.string.keine_internetverbindung), object : DialogListener {
            override fun onRetry() {
                attemptLogin()
            }

            override fun onCancel() {

            }

        })
    }

    private fun showClientOutdatedFragment(){
        // commitAllowingStateLoss lets the fragment be added even if a status arrives after the
        // activity has saved its state. The fragment is placed over the login form container.
        supportFragmentManager.beginTransaction()
                .applyStyle()
                .add(binding.loginFormContainer.id, ClientOutdatedFragment.newInstance(viewModel.clientOutdatedInfo),"ClientOutdatedFragment")
                .commitAllowingStateLoss()
    }


    override fun onBackPressed() {
        ActivityNavigator.finishWithBackMode(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun initUi() {
        // Extras are read before the listeners are attached, so branchParams is already filled in
        // if a Facebook result arrives.
        readIntentExtras()
        setupFacebookCallback()
        setupListeners()
    }

    private fun readIntentExtras() {
        intent?.extras?.let { bundle ->
            branchLeagueCode = bundle.getString("branch_league_code")
            branchChallengeId = bundle.getString("branch_challenge_id")
            if (bundle.containsKey("branch_params")){
                val branchParamsString = bundle.getString("branch_params")
                // Intent.putExtra with a null params string stores null. The "null" literal check
                // also skips a string that holds the text "null", so no parse is attempted on it.
                if (branchParamsString != null && !branchParamsString.isBlank() && branchParamsString != "null"){
                    val jsonElement = JsonParser.parseString(branchParamsString)
                    branchParams = jsonElement?.asJsonObject
                }
            }
        }
    }

    private fun setupFacebookCallback() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, object: FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val accessToken = result.accessToken
                KeyboardUtils.hideKeyboard(currentFocus)
                // The Facebook access token and any parsed branch params go to the view model.
                // Cancel and error are ignored, leaving the form as it was.
                viewModel.loginWithFacebook(accessToken.token, branchParams)
            }

            override fun onCancel() {

            }

            override fun onError(error: FacebookException) {

            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before initUi, and the view models before observeViewModels and
        // before any listener can fire, because both use them.
        binding = ActivityLoginUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        leaguesViewModel = ViewModelProvider(this).get(LeaguesViewModel::class.java)
        firebaseUserLoginViewModel = ViewModelProvider(this).get(FirebaseUserLoginViewModel::class.java)
        initUi()
        observeViewModels()

        trackFirebaseScreenEvent(AnalyticsScreen.LOGIN)
    }

    private fun observeViewModels() {
        viewModel.progressBarLiveData.observe(this, Observer {
            // This is an explicit comparison, so a null value neither shows nor dismisses the
            // loading dialog.
            if (it == true){
                showLoadingDialog()
            }else if (it == false){
                dismissLoadingDialog()
            }
        })
        viewModel.loginStatusLiveData.observe(this, Observer {
            // The valid icons are cleared for every status, including the unhandled ones in the
            // else branch.
            binding.emailValidIcon.isVisible = false
            binding.passwordValidIcon.isVisible = false

            when (it){
                // Auth and server errors are handled the same way: the form stays and shows the
                // signup hint and both error icons.
                LoginStatus.AUTH_ERROR -> {
                    showLoginForm()
                }
                LoginStatus.CREATE_LEAGUE -> {
                    navigateToLeagueType()
                }
                LoginStatus.START_MAIN -> {
                    // On success, the display settings are logged and the user login is reported
                    // to the firebase view model and the other tracker. Only then are the leagues
                    // loaded to choose between home and main navigation.
                    logDisplaySettings()
                    firebaseUserLoginViewModel.loginUser()
                    triggerUserLoginForClevertap()
                    checkLeagueDataAndLaunchMainActivity()
                }
                LoginStatus.NEW_VERSION_AVAILABLE -> {
                    showClientOutdatedFragment()
                }
                LoginStatus.SERVER_ERROR -> {
                    showLoginForm()
                }
                else -> {
                }
            }
        })
    }

    private fun showLoginForm() {
        binding.emailValidIcon.isVisible = false
        binding.signupHint.isVisible = true
        binding.emailErrorIcon.isVisible = true
        binding.passwordErrorIcon.isVisible = true
    }

    private fun navigateToLeagueType() {
        logDisplaySettings()
        val intent = LeagueTypeActivity.createIntent(this, branchLeagueCode,
            branchChallengeId, false)
        ActivityNavigator.startWithTransition(this, intent, ActivityNavigator.NavigationTransition.NATURAL)
        ActivityCompat.finishAffinity(this)
    }

    private fun checkLeagueDataAndLaunchMainActivity() {
        leaguesViewModel.loadLeagues()
        // The observer reads the LiveData's current value rather than its argument. Example:
        // leagues all version 4 leads to home; one league of another version leads to main
        // navigation. An empty list also leads to home, since filtering it leaves nothing, while
        // null data leads to main navigation.
        leaguesViewModel.leaguesLiveData.observe(this, Observer {
            val leaguesData = leaguesViewModel.leaguesLiveData.value
            // Home is opened only when loaded leagues contain none of another version than 4
            val showHome = leaguesData != null &&
                leaguesData.leagues.filterNot { league -> league.version == LeagueVersion.VERSION_4.version }.isEmpty()
            if (showHome){
                lifecycleScope.launch{
                    navigateToHome()
                }
            }else{
                navigateToMainNavigation()
            }
        })
    }

    private fun navigateToHome() {
        val intent = HomeActivity.createIntent(this)
        ActivityNavigator.startWithTransition(this, intent, ActivityNavigator.NavigationTransition.NATURAL)
        // finishAffinity also closes the activities below this one in the task, so back does not
        // return to the login flow; each navigate method here does the same.
        ActivityCompat.finishAffinity(this)
    }

    private fun navigateToMainNavigation() {
        // The invite intent carries the league code and challenge id from the launching intent
        // into main navigation.
        val intent = MainNavigationActivity.getInviteIntent(this, branchLeagueCode, branchChallengeId)
        ActivityNavigator.startWithTransition(this, intent, ActivityNavigator.NavigationTransition.NATURAL)
        ActivityCompat.finishAffinity(this)
    }

    private fun logDisplaySettings() {
        EventLogger.log("Display Settings", viewModel.displaySettings)
    }
}
