/*
 * Shows a daily bonus screen for a gift passed in the launching intent, drawing its images,
 * amount, level text and colours along with a bank balance. The activity hands the gift to
 * DailyBonusViewModel and reacts to four LiveData streams (gift, bankBalance, url and
 * balanceUpdate), each driving one rendering or navigation method. Backend data is requested only
 * after the first global layout pass, once the description's bottom margin has been set from the
 * screen height. A balanceUpdate emission locks both buttons and animates the balance, then
 * reports back through onAnimationFinished. A url emission either opens a web view or goes back.
 */
package com.jalnetix.bundesliga.modules.dailybonus

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ButtonData
import com.jalnetix.bundesliga.data.model.entities_responses.GiftResponse
import helpers.AnalyticsLogger
import util.ColorResolver
import app.util.ImageLoader
import helpers.LevelFormatter
import helpers.MoneyFormatter
import helpers.ActivityNavigator
import helpers.TextAnimator
import analytics.AnalyticsScreen as ScreenName
import util.ViewUtils
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import util.DimensionUtils
import com.jalnetix.bundesliga.ui.webView.WebActivity as WebViewActivity
import java.util.Locale

class DailyBonusTomorrowBankActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    companion object IntentFactory {
        /**
         * Stores the gift under "gift_data", the same key loadGiftFromIntent reads back with
         * getSerializable.
         */
        fun newIntent(context: Context?, giftResponse: GiftResponse): Intent {
            val intent = Intent(context, DailyBonusTomorrowBankActivity::class.java)
            intent.putExtra("gift_data", giftResponse)
            return intent
        }
    }

    private lateinit var viewModel: DailyBonusViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_bonus_tomorrow_bank)
        viewModel = ViewModelProvider(this)[DailyBonusViewModel::class.java]
        // Observers are attached before loadGiftFromIntent hands the gift to the view model, and
        // LiveData delivers the latest values once the activity is started.
        bindViewModel()
        loadGiftFromIntent()
        initUi()
        trackFirebaseScreenEvent(ScreenName.DAILY_BONUS)
    }

    private fun bindViewModel() {
        viewModel.gift.observe(this) { renderGift(it) }
        viewModel.bankBalance.observe(this) { applyBankBalance(it) }
        viewModel.url.observe(this) { openBonusUrl(it) }
        viewModel.balanceUpdate.observe(this) { update ->
            showDailyBonus(update.amount, update.balance)
        }
    }

    /**
     * If the extra is missing or is not a GiftResponse, it is ignored, so the view model never
     * receives a gift from this screen.
     */
    private fun loadGiftFromIntent() {
        intent.extras?.let { extras ->
            (extras.getSerializable("gift_data") as? GiftResponse)?.let {
                viewModel.loadGift(it)
            }
        }
    }

    override fun initUi() {
        // Both buttons log the same "Bonus" event and differ only in which view model action they
        // trigger.
        findViewById<TextView>(R.id.acceptDailyBonusAndKnowMore)?.let { view ->
            ViewUtils.setOnClickAction(view) {
                AnalyticsLogger.logEvent("Bonus")
                viewModel.onAcceptBonus()
            }
        }

        findViewById<TextView>(R.id.onlyAcceptBonus)?.let { view ->
            ViewUtils.setOnClickAction(view) {
                AnalyticsLogger.logEvent("Bonus")
                viewModel.onOnlyBonus()
            }
        }

        // The activity listens for layout so that onGlobalLayout can size the description and
        // start the backend request once real dimensions exist.
        findViewById<ConstraintLayout>(R.id.parentLayout)?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    private fun applyBankBalance(balance: Long?) {
        findViewById<TextView>(R.id.bankBalanceText)?.text = MoneyFormatter.format(balance)
    }

    private fun renderGift(giftData: GiftResponse?) {
        // A null gift leaves the views as they are.
        giftData ?: return

        ImageLoader.load(giftData.backgroundImageUrl, findViewById<ImageView>(R.id.dailyBonusBackgroundImage))

        ImageLoader.load(giftData.titleImageUrl, findViewById<ImageView>(R.id.partnershipImage))

        // The formatted amount is wrapped as "+ <amount> €" using the default locale.
        findViewById<TextView>(R.id.dailyBonusAmount)?.text =
            String.format(Locale.getDefault(), "+ %1\$s €", MoneyFormatter.formatAmount(giftData.amount))

        // The text shows the level after the gift's level, and a null level counts as 0, so it
        // then shows level 1.
        findViewById<TextView>(R.id.dailyBonusDescription)?.text =
            LevelFormatter.formatLevel((giftData.level ?: 0) + 1)

        applyButtonColors(giftData.firstButtonData, giftData.secondButtonData)
        applyShadowColor(giftData.shadowColor)
        applyTextColors(giftData.commonTextColor, giftData.bonusTextColor)
    }

    /**
     * Each button gets a gradient with the same resolved colour at both ends, which renders as a
     * flat fill. A null ButtonData or colour leaves that button's background unchanged.
     */
    private fun applyButtonColors(firstButtonData: ButtonData?, secondButtonData: ButtonData?) {
        firstButtonData?.backgroundColor?.toInt()?.let { colorValue ->
            findViewById<TextView>(R.id.acceptDailyBonusAndKnowMore)?.let { view ->
                applyGradientBackground(view, ColorResolver.resolve(colorValue), ColorResolver.resolve(colorValue))
            }
        }

        secondButtonData?.backgroundColor?.toInt()?.let { colorValue ->
            findViewById<TextView>(R.id.onlyAcceptBonus)?.let { view ->
                applyGradientBackground(view, ColorResolver.resolve(colorValue), ColorResolver.resolve(colorValue))
            }
        }
    }

    /**
     * commonTextColor tints the title, subtitle and description, while bonusTextColor tints the
     * amount and both balance views. Either one may be null and is then skipped on its own.
     */
    private fun applyTextColors(commonTextColor: Int?, bonusTextColor: Int?) {
        commonTextColor?.let { color ->
            findViewById<TextView>(R.id.dailyBonusTitle)?.let { applyTextColor(it, color) }
            findViewById<TextView>(R.id.dailyBonusTitleSubTitle)?.let { applyTextColor(it, color) }
            findViewById<TextView>(R.id.dailyBonusDescription)?.let { applyTextColor(it, color) }
        }

        bonusTextColor?.let { color ->
            findViewById<TextView>(R.id.dailyBonusAmount)?.let { applyTextColor(it, color) }
            findViewById<TextView>(R.id.bankBalanceLabel)?.let { applyTextColor(it, color) }
            findViewById<TextView>(R.id.bankBalanceText)?.let { applyTextColor(it, color) }
        }
    }

    private fun applyTextColor(textView: TextView?, colorValue: Int) {
        // Uses the resolver's boxed (nullable) overload
        textView?.setTextColor(ColorResolver.resolve(colorValue as Int?))
    }

    private fun applyShadowColor(shadowColor: Int?) {
        shadowColor?.let { color ->
            findViewById<TextView>(R.id.dailyBonusTitle)?.let { applyShadow(it, color) }
            findViewById<TextView>(R.id.dailyBonusTitleSubTitle)?.let { applyShadow(it, color) }
            findViewById<TextView>(R.id.dailyBonusDescription)?.let { applyShadow(it, color) }
        }
    }

    /**
     * A radius of 4 with zero x and y offsets draws a glow centred behind the text rather than a
     * cast shadow.
     */
    private fun applyShadow(textView: TextView?, shadowColor: Int) {
        textView?.setShadowLayer(4f, 0f, 0f, ColorResolver.resolve(shadowColor))
    }

    /**
     * BOTTOM_TOP places bottomColor at the bottom edge and topColor at the top, and the
     * rectangle's corners are rounded by 4 pixels.
     */
    private fun applyGradientBackground(textView: TextView?, bottomColor: Int, topColor: Int) {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(bottomColor, topColor)
        )
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = 4f
        textView?.background = gradientDrawable
    }

    /**
     * A null or blank url takes the same path as the back button. Otherwise the web view opens
     * with the bonus title, and this activity finishes so that going back does not return here.
     */
    private fun openBonusUrl(url: String?) {
        if (url.isNullOrBlank()) {
            onBackPressed()
        } else {
            val intent = WebViewActivity.createIntent(
                this,
                getString(R.string.daily_bonus_bonus_and_info),
                url
            )
            ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
            finish()
        }
    }

    /**
     * Back navigation is handed to ActivityNavigator with BackAction.NONE in place of the default
     * finish behaviour.
     */
    override fun onBackPressed() {
        ActivityNavigator.back(this, ActivityNavigator.BackAction.NONE)
    }

    override fun onGlobalLayout() {
        // Only needed once, after the first layout pass
        findViewById<ConstraintLayout>(R.id.parentLayout)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        // The full screen height is the value converted to pixels for the description's bottom
        // margin.
        applyDescriptionMargin(DimensionUtils.getScreenHeight())
        findViewById<ConstraintLayout>(R.id.parentLayout)?.let { ViewUtils.refresh(it) }
        // Because the listener was removed above, the backend request starts only once, after the
        // first layout.
        viewModel.getDataFromBackend()
    }

    private fun applyDescriptionMargin(screenHeight: Int) {
        // Only the bottom margin is replaced, and the left, top and right margins are copied
        // unchanged. Reassigning layoutParams below makes the view lay out again with the new
        // margin.
        val layoutParams = findViewById<TextView>(R.id.dailyBonusDescription)?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            DimensionUtils.toPixels(this, screenHeight)
        )
        findViewById<TextView>(R.id.dailyBonusDescription)?.layoutParams = layoutParams
    }

    private fun showDailyBonus(moneyAmount: Int, balance: Long) {
        // Both buttons stop being clickable before the animation starts, and nothing in this
        // activity makes them clickable again.
        findViewById<TextView>(R.id.onlyAcceptBonus)?.isClickable = false
        findViewById<TextView>(R.id.acceptDailyBonusAndKnowMore)?.isClickable = false

        TextAnimator.setAmountText(findViewById<TextView>(R.id.dailyBonusAmount), moneyAmount)
        // The balance is narrowed from Long to Int for the animator, and only the end callback
        // acts, handing control back to the view model through onAnimationFinished.
        TextAnimator.animateBalance(findViewById(R.id.bankBalanceText), balance.toInt(), moneyAmount, false, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                viewModel.onAnimationFinished()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
