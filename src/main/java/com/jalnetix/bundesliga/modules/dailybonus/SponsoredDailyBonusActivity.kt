/*
 * Shows a sponsored daily bonus gift, animates its reward, then either opens a web page or closes.
 * A GiftResponse arrives in the launching intent and is handed to BonusViewModel. The view model's
 * four LiveData streams then drive the screen: the gift styles the views, the counter fills the
 * bonus counter, the reward starts the animation, and the web URL decides how the screen exits.
 * Button clicks and the end of the animation are reported back to the view model. Data is
 * requested from the backend only after the first global layout, once the margin is set and the
 * layout is revealed.
 */
package com.jalnetix.bundesliga.modules.dailybonus

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ButtonData
import com.jalnetix.bundesliga.data.model.entities_responses.GiftResponse
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.webView.WebActivity as WebViewActivity

import helpers.ActivityNavigator
import util.ColorResolver
import app.util.ImageLoader
import helpers.TextAnimator.setAmountText as animateAmountText
import helpers.TextAnimator.animateBalance as animateCounter
import helpers.MoneyFormatter.formatAmount
import helpers.MoneyFormatter.formatNumber

import app.util.dpToPx
import util.DimensionUtils.getScreenHeight as getBottomOffset

import app.util.makeVisible as reveal
import util.ViewUtils.setOnClickAction as setOnClickListener

import java.util.Locale

import app.ui.binding.SponsoredDailyBonusBinding

import analytics.AnalyticsScreen

import bonus.BonusViewModel

/**
 * The activity is its own global layout listener, so onGlobalLayout can remove the same instance
 * that initUi registered.
 */
class SponsoredDailyBonusActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var binding: SponsoredDailyBonusBinding
    private lateinit var bonusViewModel: BonusViewModel

    companion object {
        /**
         * The extra key must match the key that loadGiftFromIntent reads.
         */
        fun createIntent(context: Context?, giftResponse: GiftResponse): Intent {
            return Intent(context, SponsoredDailyBonusActivity::class.java).apply {
                putExtra("gift_data", giftResponse)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SponsoredDailyBonusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is scoped to this activity, so its LiveData values belong to this screen
        // instance.
        bonusViewModel = ViewModelProvider(this)[BonusViewModel::class.java]
        bindViewModel()
        loadGiftFromIntent()
        initUi()
        trackFirebaseScreenEvent(AnalyticsScreen.DAILY_BONUS, emptyArray())
    }

    private fun bindViewModel() {
        bonusViewModel.giftLiveData()
            .observe(this) { applyGiftResponse(it) }
        bonusViewModel.counterLiveData()
            .observe(this) { binding.bonusCounter.text = formatNumber(it) }
        bonusViewModel.webUrlLiveData()
            .observe(this) { openTomorrowBankOrFinish(it) }
        bonusViewModel.rewardLiveData()
            .observe(this) { runRewardAnimation(it.currentLevel, it.rewardAmount) }
    }

    private fun loadGiftFromIntent() {
        // A missing extra, or an extra of another type, gives null, and then no gift is passed to
        // the view model.
        @Suppress("DEPRECATION")
        val giftResponse = intent.extras?.getSerializable("gift_data") as? GiftResponse
        giftResponse?.let {
            bonusViewModel.setGiftResponse(it)
        }
    }

    private fun applyGiftResponse(giftResponse: GiftResponse?) {
        giftResponse?.let {
            ImageLoader.load(it.backgroundImageUrl, binding.backgroundImage)
            ImageLoader.load(it.titleImageUrl, binding.titleImage)
            // Adds a plus sign before the formatted amount and a euro sign after it, so a
            // formatted "5" becomes "+ 5 €".
            binding.bonusAmount.text = String.format(Locale.getDefault(), "+ %1\$s €", formatAmount(it.amount))
            // Turns the level into a day count, and a null level counts as day 1. For example,
            // level 2 gives dayCount 3, which selects the plural form for 3 and is put into that
            // string before it is parsed as HTML.
            val dayCount = (it.level ?: 0) + 1
            binding.bonusMessage.text = Html.fromHtml(String.format(resources.getQuantityString(R.plurals.kb3_daily_bonus__message, dayCount), dayCount))
            ImageLoader.load(it.disclaimerUrl, binding.disclaimerImage)
            // Only a null URL hides the disclaimer, so an empty URL still leaves the view visible.
            binding.disclaimerImage.visibility = if (it.disclaimerUrl == null) View.GONE else View.VISIBLE
            applyButtonColors(it.firstButtonData, it.secondButtonData)
            applyShadowColor(it.shadowColor)
            applyTextColors(it.commonTextColor, it.bonusTextColor)
        }
    }

    /**
     * A null or blank URL exits the same way as the back button, with no result set. Otherwise the
     * web page is opened, result code 5 with the acquired flag is returned to the caller, and this
     * screen finishes.
     */
    private fun openTomorrowBankOrFinish(tomorrowbankUrl: String?) {
        if (tomorrowbankUrl.isNullOrBlank()) {
            onBackPressed()
        } else {
            val webViewIntent = WebViewActivity.createIntent(this, getString(R.string.tomorrow_bank_bonus_title), tomorrowbankUrl)
            ActivityNavigator.startActivity(this, webViewIntent, ActivityNavigator.TransitionType.NATURAL)
            // Tell the caller that the sponsored bonus was acquired
            setResult(5, Intent().putExtra("isBonusTomorrowbankAcquired", true))
            finish()
        }
    }

    private fun applyButtonColors(firstButtonData: ButtonData?, secondButtonData: ButtonData?) {
        firstButtonData?.backgroundColor?.toInt()?.apply {
            // Both gradient stops get the same color, so the button is filled with one flat color.
            binding.acceptDailyBonusAndKnowMore.setGradientBackground(ColorResolver.toColor(this), ColorResolver.toColor(this))
        }
        secondButtonData?.backgroundColor?.toInt()?.apply {
            binding.onlyAcceptBonus.setGradientBackground(ColorResolver.toColor(this), ColorResolver.toColor(this))
        }
    }

    /**
     * Keeps the other three margins and converts only the bottom margin from dp to px. Assigning
     * the layout params again makes the view lay out with the new margin.
     */
    private fun applyBottomMargin(bottomMarginDp: Int) {
        (binding.bonusMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(leftMargin, topMargin, rightMargin, dpToPx(this@SponsoredDailyBonusActivity, bottomMarginDp))
        }.also { binding.bonusMessage.layoutParams = it }
    }

    private fun applyTextColors(commonTextColor: Int?, bonusTextColor: Int?) {
        commonTextColor?.let {
            binding.firstInfoText.setTextColorOf(it)
            binding.secondInfoText.setTextColorOf(it)
            binding.bonusMessage.setTextColorOf(it)
        }
        bonusTextColor?.let {
            binding.bonusAmount.setTextColorOf(it)
            binding.bonusLabel.setTextColorOf(it)
            binding.bonusCounter.setTextColorOf(it)
        }
    }

    private fun applyShadowColor(shadowColor: Int?) {
        shadowColor?.let {
            binding.firstInfoText.setShadowColorOf(it)
            binding.secondInfoText.setShadowColorOf(it)
            binding.bonusMessage.setShadowColorOf(it)
        }
    }

    /**
     * Both buttons stop taking clicks while the animation runs, and this method does not turn them
     * back on. The reward amount is narrowed to Int for the counter animation. Only the end of the
     * animation is reported to the view model.
     */
    private fun runRewardAnimation(currentLevel: Int, rewardAmount: Long) {
        binding.onlyAcceptBonus.isClickable = false
        binding.acceptDailyBonusAndKnowMore.isClickable = false
        animateAmountText(binding.bonusAmount, currentLevel)
        animateCounter(binding.bonusCounter, rewardAmount.toInt(), currentLevel, false, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                bonusViewModel.onRewardAnimationEnd()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    override fun initUi() {
        setOnClickListener(binding.acceptDailyBonusAndKnowMore) { bonusViewModel.onAcceptAndKnowMoreClicked() }
        setOnClickListener(binding.onlyAcceptBonus) { bonusViewModel.onOnlyAcceptClicked() }
        // The rest of the setup waits for onGlobalLayout, when parentLayout has been measured.
        binding.parentLayout.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * With BOTTOM_TOP, the first color is drawn at the bottom edge and the second at the top. The
     * corner radius is 4 px. A null receiver builds the drawable but sets it nowhere.
     */
    private fun TextView?.setGradientBackground(topColor: Int, bottomColor: Int) = run {
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(topColor, bottomColor)).apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 4f
        }
        this?.background = gradientDrawable
    }

    // Runs once after the first layout pass, then loads the bonus data
    override fun onGlobalLayout() {
        // The listener is removed first so the setup runs only once. Otherwise the re-layout
        // caused by the margin change would call this again and fetch the data again.
        binding.parentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // applyBottomMargin treats the value from getBottomOffset as dp.
        applyBottomMargin(getBottomOffset())
        binding.parentLayout.reveal()
        bonusViewModel.getDataFromBackend()
    }

    private fun TextView?.setTextColorOf(colorResId: Int) = run { this?.setTextColor(ColorResolver.toTextColor(colorResId)) }

    /**
     * With a radius of 4 and no offset, the shadow is an even glow around the text.
     */
    private fun TextView?.setShadowColorOf(colorResId: Int) = run { this?.setShadowLayer(4f, 0f, 0f, ColorResolver.toColor(colorResId)) }

    /**
     * This does not call super and finishes through ActivityNavigator with BackMode.NONE.
     * openTomorrowBankOrFinish also uses this path when it has no URL.
     */
    override fun onBackPressed() {
        ActivityNavigator.finishActivity(this, ActivityNavigator.BackMode.NONE)
    }

}
