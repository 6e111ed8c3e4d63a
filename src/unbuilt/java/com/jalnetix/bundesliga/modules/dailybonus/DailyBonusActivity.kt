/*
 * Shows the daily bonus screen and lets the user claim it. The launch intent's gift level, money
 * amount and matchday flag are passed into DailyBonusViewModel, and the screen then observes its
 * LiveData to show the day message, the reward amount and the balance. Tapping the claim button
 * goes to the view model; a reward event starts a balance animation, and the view model is told
 * when it ends. When the view model reports the bonus as acquired, the activity sets a result and
 * leaves through ActivityNavigator.
 */
package com.jalnetix.bundesliga.modules.dailybonus

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import helpers.AmountFormatter
import helpers.ProgressAnimator
import util.ColorResolver
import app.ui.binding.DailyBonusBinding
import analytics.AnalyticsScreen
import oa.DailyBonusViewModel
import java.util.Locale

/**
 * This activity is used to display the daily bonus to the user.
 */
class DailyBonusActivity : BaseActivity() {

    private lateinit var binding: DailyBonusBinding

    private lateinit var viewModel: DailyBonusViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DailyBonusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(DailyBonusViewModel::class.java)

        initUi()
        // Extras must reach the view model before bindViewModel calls prepare and
        // getDataFromBackend, so those steps see the launch values.
        readIntentExtras()
        bindViewModel()
        trackFirebaseScreenEvent(AnalyticsScreen.DAILY_BONUS)
    }

    /**
     * Trigger user event to dismiss the activity.
     */
    override fun onBackPressed() {
        ActivityNavigator.goBack(this, ActivityNavigator.BackMode.NONE)
    }

    override fun initUi() {
        binding.actionButton.setOnClickListener { viewModel.onClaimClicked() }
        // displayLanguage gives the language name in the default locale itself, so a German device
        // yields "Deutsch"; any language not matched falls back to the English image.
        val locale = Locale.getDefault().displayLanguage
        binding.bonusImage.setImageDrawable(
            ColorResolver.getDrawable(
                this, when (locale) {
                    "Deutsch" -> R.drawable.daily_bonus_german
                    "español" -> R.drawable.daily_bonus_spanish
                    else -> R.drawable.daily_bonus_english
                }
            )
        )
        binding.actionButton.setOnClickListener { viewModel.onClaimClicked() }
    }

    private fun readIntentExtras() {
        // Without extras none of the setters run, so the view model keeps whatever values it
        // starts with.
        val extras = intent.extras ?: return
        viewModel.setMoneyAmount(extras.getInt("MONEY_AMOUNT", 0))
        // The key must match the one written in createIntent character for character, or the
        // default 0 is read.
        viewModel.setGiftLevel(extras.getInt("GIFT_LEVEl", 0))
        viewModel.setMatchdayLive(extras.getBoolean("MATCHDAY_LIVE", false))
    }

    private fun bindViewModel() {
        viewModel.dayCount.observe(this) { count ->
            val day = count + 1
            // The observed count starts at zero, so a count of 0 shows day 1, and the plural form
            // is chosen by that shifted day.
            val message = resources.getQuantityString(R.plurals.kb3_daily_bonus__message, day)
            binding.messageText.text = Html.fromHtml(String.format(message, day))
        }

        viewModel.price.observe(this) { amount ->
            binding.amountText.text =
                String.format(Locale.getDefault(), "+ %1\$s €", AmountFormatter.formatAmount(amount))
        }

        viewModel.tickEvent.observe(this) {}

        // A negative balance is shown in tomato, and zero or more in white.
        viewModel.balance.observe(this) { amount ->
            binding.balanceText.setTextColor(
                resources.getColor(
                    if (amount < 0) R.color.tomato else R.color.kb_01_white
                )
            )
            binding.balanceText.text = AmountFormatter.formatMoney(amount)
        }

        viewModel.rewardEvent.observe(this) { reward ->
            animateBonus(reward.gain, reward.balance)
        }

        viewModel.acquiredEvent.observe(this) {
            val intent = Intent()
            intent.putExtra("isBonusDailyAcquired", true)
            // The result is set before onBackPressed so the caller receives code 4 with the
            // acquired flag.
            setResult(4, intent)
            onBackPressed()
        }

        viewModel.prepare()
        viewModel.getDataFromBackend()
    }

    private fun animateBonus(gain: Int, balance: Long) {
        // The button stays unclickable while the reward animates, so it cannot be claimed a second
        // time during the animation.
        binding.actionButton.isClickable = false
        ProgressAnimator.show(binding.amountText, gain)
        ProgressAnimator.animate(
            binding.balanceText, balance.toInt(), gain,
            true, object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                // The view model is told only when the animation ends, not when it is cancelled.
                override fun onAnimationEnd(animation: Animator) {
                    viewModel.onAnimationFinished()
                }
            })
    }

    companion object {
        /**
         * Factory method to create an instance of Intent to start
         * DailyBonusActivity in a single line. Obtained intent
         * can be used to start the target activity.
         */
        fun createIntent(
            context: Context,
            giftLevel: Int,
            moneyAmount: Int,
            matchdayLive: Boolean
        ): Intent {
            val intent = Intent(context, DailyBonusActivity::class.java)
            // These keys are the same ones readIntentExtras reads.
            intent.putExtra("GIFT_LEVEl", giftLevel)
            intent.putExtra("MONEY_AMOUNT", moneyAmount)
            intent.putExtra("MATCHDAY_LIVE", matchdayLive)
            return intent
        }
    }
}
