/*
 * Shows the free-trial offer screen. onCreate inflates the layout, gets the view model and calls
 * initUi, which starts loadTrial and wires both buttons. It then reads the trial_expiry extra that
 * createIntent attaches and turns it into a count of remaining weeks for three texts. Tapping the
 * start button closes the screen, and the plans option opens the payment screen first.
 */
package com.jalnetix.bundesliga.modules.memberTrial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import extensions.setOnClick
import app.ui.binding.MemberTrialBinding
import util.DateUtils
import kotlin.math.roundToInt

class MemberTrialActivity : BaseActivity() {

    private lateinit var binding: MemberTrialBinding
    private lateinit var memberTrialViewModel: MemberTrialViewModel

    private fun showTrialDuration(trialExpiry: String) {
        // Remaining trial time, rounded to whole weeks
        val duration = DateUtils.daysUntil(trialExpiry).div(7F).roundToInt()
        // The same count both picks the plural form and fills the placeholder through format, so
        // grammar and number always agree.
        binding.durationText.text = resources.getQuantityString(R.plurals.kb3_free_trial_start__duration, duration).format(duration)
        binding.feature2Title.text = resources.getQuantityString(R.plurals.kb3_free_trial_start__feature2_title, duration).format(duration)
        binding.startTrialButton.text = resources.getQuantityString(R.plurals.kb3_free_trial_start__start_trial, duration).format(duration)
    }

    override fun initUi() {
        memberTrialViewModel.loadTrial()
        binding.startTrialButton.setOnClick {
            finish()
        }
        binding.showAllPlansOption.setOnClick {
            startActivity(CalriVikActivity.getLaunchIntent(this))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MemberTrialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        memberTrialViewModel = ViewModelProvider(this).get(MemberTrialViewModel::class.java)
        // initUi runs before the extra is read, so the buttons work even when no expiry was
        // passed.
        initUi()

        // This needs binding to be set first. If the extra is missing, the three texts keep
        // whatever the layout holds.
        intent.getStringExtra("trial_expiry")?.also { showTrialDuration(it) }
    }

    companion object Launcher {
        /**
         * The extra key must match the one read in onCreate, or the duration texts are never
         * filled.
         */
        fun createIntent(from: Context, trialExpiry: String): Intent {
            return Intent(from, MemberTrialActivity::class.java).also {
                it.putExtra("trial_expiry", trialExpiry)
            }
        }
    }
}
