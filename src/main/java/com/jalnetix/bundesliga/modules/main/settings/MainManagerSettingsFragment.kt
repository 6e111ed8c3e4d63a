/*
 * Drives a settings screen that shows the signed-in manager's membership card, a logging switch
 * and links to profile, push, privacy, beta, payment, help and legal pages, plus logout. The view
 * model is created in onCreate, and once the view exists onViewCreated binds ButterKnife, wires
 * the views and subscribes to three view model streams. The membership stream fills either the
 * amateur or the pro card, the logging stream sets the switch, and the welcome event restarts the
 * app at the welcome screen. Returning from the profile screen with success reloads the data
 * through refreshData.
 */
package com.jalnetix.bundesliga.modules.main.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.OnClick
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.UserResponse
import com.jalnetix.bundesliga.ui.appStart.WelcomeUserActivityV4
import com.jalnetix.bundesliga.ui.webView.WebActivity
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import com.jalnetix.bundesliga.ui.common.view.TypefaceButton
import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView
import com.jalnetix.bundesliga.ui.settings.beta_testing.BetaTestingSettingsActivity
import com.jalnetix.bundesliga.ui.settings.profile.ProfileSettingsActivity
import com.jalnetix.bundesliga.ui.settings.push.PushSettingsActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import de.hdodenhof.circleimageview.CircleImageView
import util.CalendarUtils
import app.util.ImageLoader
import helpers.ActivityNavigator
import helpers.DialogHelper
import util.StringUtils
import util.ViewUtils
import base.BaseFragment
import viewmodel.MainManagerSettingsViewModel
import analytics.AnalyticsParam
import analytics.AnalyticsScreen

class MainManagerSettingsFragment : BaseFragment() {
    companion object {
        /**
         * Factory with no arguments, so the caller passes nothing through a bundle.
         */
        fun create(): MainManagerSettingsFragment {
            return MainManagerSettingsFragment()
        }
    }

    lateinit var viewModel: MainManagerSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to this fragment, so the same view model instance outlives
        // configuration changes while the fragment stays alive.
        viewModel = ViewModelProvider(this).get(MainManagerSettingsViewModel::class.java)

        App.instance.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding must come after the view exists, since the @OnClick handlers below attach to
        // views in it.
        ButterKnife.bind(this, view)

        // setupViews runs before bindViewModel so the switch listener is in place before the first
        // observed value arrives.
        setupViews()
        bindViewModel()
    }

    override fun onResume() {
        // Reset on each return to the foreground; the version option sets it to true just before
        // opening the home screen, so it stays true only from that tap until the next resume.
        viewModel.setNavigatingHome(false)
        super.onResume()
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_main_manager_settings, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindViewModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which the
        // callbacks rely on because they call requireView.
        viewModel.firebaseLoggingState().observe(viewLifecycleOwner, Observer<Boolean> { this.setFirebaseSwitchChecked(it)})
        viewModel.userResponseState().observe(viewLifecycleOwner, Observer { this.updateMembershipUi(it)})
        viewModel.welcomeUserEvent().observe(viewLifecycleOwner, Observer { this.openWelcomeUser()})
    }

    private fun setupViews() {

        val firebaseSwitch = requireView().findViewById<SwitchCompat?>(R.id.firebaseLoggingSwitch)
        // User toggles go straight to the view model; setFirebaseSwitchChecked also fires this
        // listener when it changes the state, so the observed value is passed back to
        // setFirebaseLogging.
        firebaseSwitch?.setOnCheckedChangeListener { compoundButton, b -> this.onFirebaseLoggingChanged(compoundButton, b) }

        val container = requireView().findViewById<LinearLayout?>(R.id.firebaseLoggingContainer)
        // The container is hidden when StringUtils.equalsIgnoreCase returns true for these two
        // literals and shown otherwise.
        container?.visibility = if (StringUtils.equalsIgnoreCase("live", "Live")) View.GONE else View.VISIBLE

        val text = requireView().findViewById<TextView>(R.id.kickbaseVersionFourthOption)
        // The version option marks the navigation flag before leaving, and opens the home screen
        // only while the fragment is attached to an activity.
        ViewUtils.setOnClick(text) {
            viewModel.setNavigatingHome(true)
            activity?.let {
                val i = HomeActivity.createIntent(it)
                it.startActivity(i)
            }
        }


        updateKickbaseVersionVisibility()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 2439 must match the request code passed in onClickProfileLayout; a cancelled or failed
        // return, or any other request code, skips the reload.
        if (requestCode == 2439 && resultCode == Activity.RESULT_OK) {
            refreshData()
        }
    }

    // update the UI for the fragment
    private fun updateMembershipUi(userResponse: UserResponse) {
        // A null user makes all three flags false, so the amateur card is hidden, the pro card is
        // shown and no text or photo is set.
        val managerMembership = userResponse.user
        val isAmateur = managerMembership?.isAmateur() ?: false
        val isPro = managerMembership?.isPro() ?: false
        val isMember = managerMembership?.isMember() ?: false

        val amateurLayout: View? = requireView().findViewById(R.id.amateur_manager_layout)
        amateurLayout?.visibility = if (isAmateur) View.VISIBLE else View.GONE

        val proLayout: View? = requireView().findViewById(R.id.pro_manager_layout)
        // Pro visibility is the negation of the amateur flag, so exactly one of the two cards is
        // visible at any time.
        proLayout?.visibility = if (isAmateur) View.GONE else View.VISIBLE

        // Checks run member first, then pro, then amateur, so a user for whom both isMember and
        // isPro are true gets the member labels; member and pro share the pro card and differ only
        // in their three label strings.
        if (isMember) {
            requireView().findViewById<TypefaceTextView?>(R.id.DisposableSingleObserver_status)?.text = resources.getString(R.string.premium_member)
            requireView().findViewById<TypefaceTextView?>(R.id.expiry_date_title)?.text = resources.getString(R.string.premium_member_expires)
            requireView().findViewById<TypefaceButton?>(R.id.manage_membership)?.text = resources.getString(R.string.manage_membership)

            requireView().findViewById<TypefaceTextView?>(R.id.pro_username)?.text = managerMembership?.name
            requireView().findViewById<TypefaceTextView?>(R.id.pro_membership_number)?.text = managerMembership?.userId

            // The user id is handed to ImageLoader as the image source for the pro card photo.
            ImageLoader.load(context, managerMembership?.userId, requireView().findViewById<CircleImageView?>(R.id.pro_player_photo))

            // Member and pro branches both format proExpiry for the expiry field.
            requireView().findViewById<TypefaceTextView?>(R.id.pro_expiry_date)?.text = CalendarUtils.formatDate(managerMembership?.proExpiry)
        } else if (isPro) {
            requireView().findViewById<TypefaceTextView?>(R.id.DisposableSingleObserver_status)?.text = resources.getString(R.string.subscribed)
            requireView().findViewById<TypefaceTextView?>(R.id.expiry_date_title)?.text = resources.getString(R.string.valid_until)
            requireView().findViewById<TypefaceButton?>(R.id.manage_membership)?.text = resources.getString(R.string.fortsetzen)

            requireView().findViewById<TypefaceTextView?>(R.id.pro_username)?.text = managerMembership?.name
            requireView().findViewById<TypefaceTextView?>(R.id.pro_membership_number)?.text = managerMembership?.userId

            ImageLoader.load(context, managerMembership?.userId, requireView().findViewById<CircleImageView?>(R.id.pro_player_photo))

            requireView().findViewById<TypefaceTextView?>(R.id.pro_expiry_date)?.text = CalendarUtils.formatDate(managerMembership?.proExpiry)
        } else if (isAmateur) {
            requireView().findViewById<TypefaceTextView?>(R.id.amateur_username)?.text = managerMembership?.name
            requireView().findViewById<TypefaceTextView?>(R.id.amateur_membership_number)?.text = managerMembership?.userId

            ImageLoader.load(context, managerMembership?.userId, requireView().findViewById<CircleImageView?>(R.id.amateur_player_photo))
        }
    }

    private fun openWelcomeUser() {
        // redirect the user
        val launchIntent = WelcomeUserActivityV4.createIntent(activity)
        // Clearing the task makes the welcome screen the only activity left, so back cannot return
        // to this screen after the event.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(launchIntent)
        // The transition override has to follow startActivity to apply to that launch, and finish
        // then closes the hosting activity.
        activity?.overridePendingTransition(R.anim.no_change, R.anim.task_in)

        activity?.finish()
    }


    /**
     * Does nothing if the switch is not in the layout.
     */
    private fun setFirebaseSwitchChecked(value: Boolean) {
        requireView().findViewById<SwitchCompat?>(R.id.firebaseLoggingSwitch)?.let {
            it.isChecked = value
        }
    }

    private fun updateKickbaseVersionVisibility() {

        if ("live" == "develop" || "live" == "staging") {
            requireView().findViewById<TextView?>(R.id.kickbaseVersionFourthOption)?.let { ViewUtils.show(it) }
            requireView().findViewById<View?>(R.id.kickbaseVersionFourthLine)?.let { ViewUtils.show(it) }
        } else {
            requireView().findViewById<TextView?>(R.id.kickbaseVersionFourthOption)?.let { ViewUtils.hide(it) }
            requireView().findViewById<View?>(R.id.kickbaseVersionFourthLine)?.let { ViewUtils.hide(it) }
        }
    }

    private fun onFirebaseLoggingChanged(button: CompoundButton, enabled: Boolean) {
        viewModel.setFirebaseLogging(enabled)
    }


    /**
     * Launched with request code 2439 so that onActivityResult reloads the data after a successful
     * return.
     */
    @OnClick
    fun onClickProfileLayout() {
        val launchIntent = ProfileSettingsActivity.createIntent(activity)
        ActivityNavigator.startActivityForResult(activity, launchIntent, ActivityNavigator.Transition.NATURAL, 2439)
    }

    @OnClick
    fun onClickHelp() {
        // The screen event is logged before the page opens.
        trackFirebaseScreenEvent(AnalyticsScreen.SETTINGS_RULES_FAQ, arrayOf<AnalyticsParam>(), true)
        val i = WebActivity.createIntent(activity, this.resources.getString(R.string.rules_and_faq_title_3), "https://fantasy.example/landingpage/faq.html")
        ActivityNavigator.startActivity(activity, i, ActivityNavigator.Transition.NATURAL)
    }

    @OnClick
    fun onClickStandardBusinessTerms() {
        trackFirebaseScreenEvent(AnalyticsScreen.SETTINGS_TERMS, arrayOf<AnalyticsParam>(), true)
        val i = WebActivity.createIntent(activity, this.resources.getString(R.string.standard_business_terms), "https://fantasy.example/landingpage/agb.html")
        ActivityNavigator.startActivity(activity, i, ActivityNavigator.Transition.NATURAL)
    }

    @OnClick
    fun onClickTermsOfUse() {
        trackFirebaseScreenEvent(AnalyticsScreen.SETTINGS_DATA_PRIVACY, arrayOf<AnalyticsParam>(), true)
        val i = WebActivity.createIntent(activity, this.resources.getString(R.string.terms_of_use), "https://fantasy.example/landingpage/datenschutz.html")
        ActivityNavigator.startActivity(activity, i, ActivityNavigator.Transition.NATURAL)
    }

    @OnClick
    fun onClickPushAssistantLayout() {
        val launchIntent = PushSettingsActivity.createIntent(requireActivity())
        ActivityNavigator.startActivity(activity, launchIntent, ActivityNavigator.Transition.NATURAL)
    }

    @OnClick
    fun onClickPrivacySettings() {
        App.instance.showConsentEditor(requireActivity())
    }

    @OnClick
    fun onBetaTestingClick() {
        val launchIntent = BetaTestingSettingsActivity.createIntent(activity)
        // Request code 0 is not checked in onActivityResult, so returning from beta settings never
        // triggers a reload.
        ActivityNavigator.startActivityForResult(activity, launchIntent, ActivityNavigator.Transition.NATURAL, 0)
    }

    @OnClick
    fun onClickManageMembership() {
        // Both membership buttons open the same payment screen; only the labels set in
        // updateMembershipUi differ between states.
        val launchIntent = CalriVikActivity.getLaunchIntent(requireActivity())
        ActivityNavigator.startActivity(activity, launchIntent, ActivityNavigator.Transition.NATURAL)
    }

    @OnClick
    fun onClickSubscribeProManager() {
        val launchIntent = CalriVikActivity.getLaunchIntent(requireActivity())
        ActivityNavigator.startActivity(activity, launchIntent, ActivityNavigator.Transition.NATURAL)

    }

    @OnClick
    fun onLogoutClick() {
        // logoutUser runs only from the dialog's confirm callback, so dismissing the dialog leaves
        // the session untouched.
        DialogHelper.showConfirmationDialog(requireActivity(), getString(R.string.logout_question)) { logoutUser() }
    }

    private fun logoutUser() {
        viewModel.logout()
    }




    /**
     * Called from onActivityResult after a successful profile edit; it asks the view model to
     * fetch from the backend.
     */
    override fun refreshData() {
        viewModel.getDataFromBackend()
    }

    override fun onPageSelected() {
        // Tracks the settings screen each time this page is selected, not once per creation.
        trackFirebaseScreenEvent(AnalyticsScreen.SETTINGS, arrayOf<AnalyticsParam>(), true)
    }

    override fun onPageDeselected() {}

}
