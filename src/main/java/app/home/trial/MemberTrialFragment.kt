/*
 * Shows a free-trial onboarding screen in one of two modes, chosen by an expired flag in its
 * arguments: a trial-start mode and a trial-ended mode. The Factory puts the user id, trial
 * length, background URL and flag into the argument bundle. onViewCreated loads the background,
 * picks a mode, and that mode sets the button texts and click actions. Each action either opens
 * the upgrade activity or removes the fragment and hands control back to HomeActivity. The view
 * binding is usable only between onCreateView and onDestroyView.
 */
package app.home.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import app.util.ActivityTransitions
import app.util.intOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.setOnClickAction
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ui.binding.MemberTrialPeriodBinding
import kotlinx.coroutines.launch

class MemberTrialFragment : Fragment() {

    private var binding: MemberTrialPeriodBinding? = null

    /**
     * Throws a NullPointerException if called outside the view's lifetime, since binding is null
     * before onCreateView and after onDestroyView.
     */
    private fun getBinding() = binding!!

    private fun showExpiredScreen() {
        getBinding().trialLayout.makeGone()
        getBinding().expiredText.makeVisible()
        trackEvent(TrackingScreen.ONBOARDING_FREE_TRIAL_END.eventName)
        // The expiry-shown flag is saved in lifecycleScope. A missing user id is passed on as an
        // empty string.
        lifecycleScope.launch {
            val component = App.instance.component
            val userId = arguments?.getString(KEY_USER_ID) ?: ""
            component.datastoreHelper().saveTrialExpiryShown(userId)
        }
        // In this mode the two buttons change roles: startTrialText opens the upgrade screen and
        // showAllPlansText dismisses to home.
        getBinding().startTrialText.text = getString(R.string.free_trial_end__choose_plan)
        getBinding().startTrialText.setOnClickAction { openUpgradeFromExpired() }
        getBinding().showAllPlansText.text = getString(R.string.free_trial_end__continue)
        getBinding().showAllPlansText.setOnClickAction { dismissToHome() }
    }

    private fun openUpgradeFromExpired() {
        val ctx = activity ?: return
        val intent = UpgradeAccountActivity.createIntent(ctx)
        ActivityTransitions.startWithTransition(ctx, intent)
    }

    private fun dismissToHome() {
        // Does nothing unless the host is a HomeActivity. The removal uses
        // commitAllowingStateLoss, so it still commits after the activity's state has been saved.
        val activity = activity as? HomeActivity ?: return
        activity.supportFragmentManager.beginTransaction().apply {
            remove(this@MemberTrialFragment)
        }.commitAllowingStateLoss()
        activity.onOnboardingFinished()
    }

    private fun showTrialStartScreen() {
        // trialDuration both selects the plural form and fills its placeholder; for example, 7
        // picks the "other" form in English and shows 7. A missing argument yields 0.
        val trialDuration = arguments?.getInt(KEY_TRIAL_DURATION).intOrZero()
        getBinding().startTrialText.text = resources.getQuantityString(
                R.plurals.free_trial_start__continue, trialDuration, trialDuration)
        trackEvent(TrackingScreen.ONBOARDING_FREE_TRIAL_START.eventName)
        getBinding().secondSectionLabelText.text =
                resources.getQuantityString(R.plurals.free_trial_start__info_2__title, trialDuration, trialDuration)
        getBinding().trialLayout.makeVisible()
        getBinding().startTrialText.setOnClickAction { startTrialFromStart() }
        getBinding().showAllPlansText.setOnClickAction { openUpgradeFromStart() }
    }

    private fun startTrialFromStart() {
        // The fragment removes itself before reporting the sign-in, so HomeActivity's handler runs
        // with this screen already being removed.
        val activity = activity as? HomeActivity ?: return
        val userId = arguments?.getString(KEY_USER_ID) ?: ""
        activity.supportFragmentManager.beginTransaction().apply {
            remove(this@MemberTrialFragment)
        }.commitAllowingStateLoss()
        activity.onUserSignedIn(userId)
    }

    private fun openUpgradeFromStart() {
        val ctx = activity ?: return
        val intent = UpgradeAccountActivity.createIntent(ctx)
        ActivityTransitions.startWithTransition(ctx, intent)
    }

    private fun ignoreResume() {

    }

    private fun ignoreClick() {
    }

    companion object Factory {

        private const val KEY_USER_ID = "user_id"
        private const val KEY_TRIAL_DURATION = "trial_duration"
        private const val KEY_TRIAL_BACKGROUND_URL = "trial_background_url"
        private const val KEY_TRIAL_IS_EXPIRED = "trial_is_expired"

        /**
         * A null userId or backgroundUrl is stored as null; a null background URL skips the image
         * load in onViewCreated.
         */
        fun newInstance(userId: String?, duration: Int, backgroundUrl: String?, isExpired: Boolean): MemberTrialFragment {
            val frag = MemberTrialFragment()
            val args = Bundle()
            args.putString(KEY_USER_ID, userId)
            args.putInt(KEY_TRIAL_DURATION, duration)
            args.putString(KEY_TRIAL_BACKGROUND_URL, backgroundUrl)
            args.putBoolean(KEY_TRIAL_IS_EXPIRED, isExpired)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MemberTrialPeriodBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; any later getBinding
        // call throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Registers the empty ignoreResume again on every resume.
        onFragmentBackPressed(this, ::ignoreResume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(KEY_TRIAL_BACKGROUND_URL)?.let {
            // Glide is bound to the ImageView, so the load is tied to that view.
            Glide.with(getBinding().backgroundImage)
                    .load(it)
                    .into(getBinding().backgroundImage)
        }
        // Missing arguments or a false flag both lead to the start screen.
        if (arguments?.getBoolean(KEY_TRIAL_IS_EXPIRED) == true) {
            showExpiredScreen()
        } else {
            showTrialStartScreen()
        }
        // The root container gets an empty click action.
        getBinding().rootContainer.setOnClickAction { ignoreClick() }
    }
}
