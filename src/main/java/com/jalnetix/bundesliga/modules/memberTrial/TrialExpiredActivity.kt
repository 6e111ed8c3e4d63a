/*
 * Shows the screen that appears once a free trial has ended. onCreate inflates the layout and gets
 * the view model. It sets the isTrialExpiredShown preference to true, then calls initUi. initUi
 * builds a four-part colored title and wires two buttons. One button simply closes the screen; the
 * other opens the payment screen and then closes this one.
 */
package com.jalnetix.bundesliga.modules.memberTrial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import extensions.setOnClick
import util.ColorResolver
import app.ui.binding.TrialExpiredBinding

class TrialExpiredActivity : BaseActivity() {

    private lateinit var binding: TrialExpiredBinding
    private lateinit var viewModel: TrialExpiredViewModel

    /**
     * Each part is a separate SpannableString with one color span covering its full length. Only
     * the second part is yellow; the others are white. The parts are joined with no separator, so
     * any spacing or line breaks must come from the string resources themselves.
     */
    private fun showColoredTitle() {
        val firstLine = SpannableString(getString(R.string.kb3_free_trial_end__title_first_line)).apply {
            setSpan(ForegroundColorSpan(ColorResolver.resolve(this@TrialExpiredActivity, R.color.kb_01_white)), 0, this.length, 0)
        }
        val secondLine = SpannableString(getString(R.string.kb3_free_trial_end__title_second_line)).apply {
            setSpan(ForegroundColorSpan(ColorResolver.resolve(this@TrialExpiredActivity, R.color.kb_13_yellow_old)), 0, this.length, 0)
        }
        val thirdLine = SpannableString(getString(R.string.kb3_free_trial_end__title_third_line)).apply {
            setSpan(ForegroundColorSpan(ColorResolver.resolve(this@TrialExpiredActivity, R.color.kb_01_white)), 0, this.length, 0)
        }
        val fourthLine = SpannableString(getString(R.string.kb3_free_trial_end__title_fourth_line)).apply {
            setSpan(ForegroundColorSpan(ColorResolver.resolve(this@TrialExpiredActivity, R.color.kb_01_white)), 0, this.length, 0)
        }
        // BufferType.SPANNABLE is passed so the TextView keeps the color spans on the combined
        // text.
        binding.title.setText(SpannableStringBuilder().append(firstLine).append(secondLine).append(thirdLine).append(fourthLine), TextView.BufferType.SPANNABLE)
    }

    override fun initUi() {
        showColoredTitle()
        binding.continueWithFreePlan.setOnClick {
            finish()
        }
        binding.chooseYourPlanButton.setOnClick {
            startActivity(CalriVikActivity.getLaunchIntent(this))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrialExpiredBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(TrialExpiredViewModel::class.java)
        // The flag is written as soon as the screen is created, before the user picks an option.
        // It is written again whenever the activity is recreated.
        App.instance.component.prefs().isTrialExpiredShown = true
        initUi()
    }

    companion object Launcher {
        /**
         * No extras are needed, unlike the trial offer screen, because this screen shows only
         * fixed resource strings.
         */
        fun createIntent(from: Context): Intent {
            return Intent(from, TrialExpiredActivity::class.java)
        }
    }
}
