/*
 * Runs a settings screen with one switch that turns beta testing features on or off, with the
 * presenter deciding what happens. onCreate inflates the layout, injects the presenter, attaches
 * this view to it and starts it. The presenter can then call renderBetaState to set the switch.
 * Later toggles go to the presenter through onCheckedChanged. When onBetaToggled is called, it
 * saves the choice and sets a result code for whichever screen opened this one. The presenter is
 * stopped in onPause. Both the back button and system back close the screen through
 * ActivityNavigator.
 */
package com.jalnetix.bundesliga.ui.settings.beta_testing

import analytics.AnalyticsScreen
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import betatesting.BetaTestingPresenter
import betatesting.BetaTestingView
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import app.ui.binding.ActivityBetaTestingSettingsBinding
import util.ViewUtils
import javax.inject.Inject
import helpers.ActivityNavigator

class BetaTestingSettingsActivity : BaseActivity(), BetaTestingView, CompoundButton.OnCheckedChangeListener {
    @Inject
    lateinit var presenter: BetaTestingPresenter

    private lateinit var binding: ActivityBetaTestingSettingsBinding
    /**
     * The listener is registered only after setChecked, so the first render's programmatic check
     * does not reach onCheckedChanged or the presenter.
     */
    override fun renderBetaState(enabled: Boolean) {
        binding.betaSwitch.setChecked(enabled)
        binding.betaSwitch.setOnCheckedChangeListener(this)
    }

    override fun onBetaToggled(enabled: Boolean) {
        // The choice is saved before the result is set, so the result code always matches the
        // stored state.
        presenter.saveBetaEnabled(enabled)
        if (enabled) {
            // Each state gets its own result code, so the calling activity can tell on from off
            // without reading any Intent data.
            setResult(2456)
            ViewUtils.showToast("Beta testing features are activated.")
        } else {
            setResult(2457)
            ViewUtils.showToast("Beta testing features are deactivated.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBetaTestingSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        App.instance.component.inject(this)
        // attachView runs before start, so the view is already set when the presenter begins and
        // may call renderBetaState.
        presenter!!.attachView(this)
        presenter!!.start()
        initUi()
        trackFirebaseScreenEvent(AnalyticsScreen.SETTINGS_BETA)
    }

    override fun onPause() {
        // The presenter is stopped before the base class pauses.
        presenter!!.stop()
        super.onPause()
    }

    override fun initUi() {
        binding.backButton.setOnClickListener { view -> handleBackClick(view) }
    }

    override fun onBackPressed() {
        goBack()
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        presenter!!.onBetaSwitchChanged(isChecked)
    }

    private fun handleBackClick(view: View) {
        goBack()
    }

    private fun goBack() {
        ActivityNavigator.closeActivity(this, ActivityNavigator.BackMode.NATURAL)
    }

    companion object IntentFactory {
        /**
         * The context is passed straight to the Intent constructor, and the Intent carries no
         * extras.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, BetaTestingSettingsActivity::class.java)
        }
    }
}
