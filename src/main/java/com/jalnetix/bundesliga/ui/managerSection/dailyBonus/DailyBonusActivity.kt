/*
 * Builds the daily bonus screen from a DailyBonusData extra: one DailyBonusLeagueView per league,
 * plus either sponsor or default branding chosen with the membership view model. The collect
 * button works in two steps. The first tap dims it and starts each league view's bonus animation,
 * whose callback sets collectEnabled and relabels the button. The next tap closes the activity.
 * onCreate sizes the text before binding data, because the league views read isWideScreen when
 * they are created.
 */
package com.jalnetix.bundesliga.ui.managerSection.dailyBonus

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.bonus.DailyBonusLeagueView
import app.ui.bonus.MembershipViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.DailyBonusData
import com.jalnetix.bundesliga.data.model.LeagueBonusData
import com.jalnetix.bundesliga.ui.webView.WebActivity
import app.ui.binding.DailyBonusBinding
import app.util.ActivityTransitions
import app.util.ImageLoader
import app.util.disableWithAlpha
import app.util.enableWithFullAlpha
import app.util.isCompactHeight
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed
import app.util.screenHeight
import app.util.setOnClickAction

/**
 * Activity that displays the daily bonus.
 *
 * Displays the league bonuses and, for non-members with a sponsor logo,
 * the sponsor logo, background and title.
 *
 * Behavior:
 * - Registers an empty back press handler via onActivityBackPressed.
 */
class DailyBonusActivity : AppCompatActivity() {

	private lateinit var binding: DailyBonusBinding
	/**
	 * Set by applyTextSizes. It is true when isCompactHeight holds for the screen height, and it
	 * is passed to every league view.
	 */
	private var isWideScreen = false
	/**
	 * Stays false until a league animation callback runs showContinueButton. It decides whether a
	 * tap on the collect button closes the screen or starts the animations.
	 */
	private var collectEnabled = false

	/**
	 * Built on first use, which happens in bindSponsor, from the app-wide factory.
	 */
	private val viewModelLazy = lazy {
		ViewModelProvider(this, App.instance.viewModelFactory)
			.get(MembershipViewModel::class.java)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = DailyBonusBinding.inflate(layoutInflater)
		setContentView(binding.root)
		applyTextSizes()
		setupCollectButton()
		bindBonusData()
	}

	private fun applyTextSizes() {
		val isCompact = isCompactHeight(screenHeight())
		if (isCompact) {
			isWideScreen = true
			binding.headlineTopText.textSize = 56f
			binding.headlineBottomText.textSize = 56f
		} else {
			isWideScreen = false
			binding.headlineTopText.textSize = 64f
			binding.headlineBottomText.textSize = 64f
		}
	}

	private fun bindBonusData() {
		// The bottom headline is padded with one space on each side.
		binding.headlineBottomText.text = " ${getString(R.string.daily_bonus__headline__bottom)} "
		binding.leaguesScrollView.isHorizontalScrollBarEnabled = false

		val bonusData: DailyBonusData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.extras?.getParcelable("daily_bonus_data", DailyBonusData::class.java)
		} else {
			@Suppress("DEPRECATION")
			intent.extras?.getParcelable("daily_bonus_data")
		}

		// A missing extra or a null league list adds no league views. The sponsor check still runs
		// with null URLs, so the default branding is shown.
		val leagues = bonusData?.leagues
		if (leagues != null) {
			addLeagueViews(leagues)
		}

		bindSponsor(bonusData?.sponsorLogoUrl, bonusData?.sponsorBackgroundUrl, bonusData?.sponsorRedirectUrl)
	}

	private fun bindSponsor(sponsorLogoUrl: String?, sponsorBackgroundUrl: String?, sponsorRedirectUrl: String?) {
		val isNonMember = viewModel.isNonMember()
		if (isNonMember && !sponsorLogoUrl.isNullOrBlank()) {
			ImageLoader.loadErrorImage(
				sponsorLogoUrl,
				R.drawable.ic_kickbase,
				binding.sponsorLogoImage
			)
			// Without a background URL, the sponsor branch leaves both background images as they
			// were and changes only the logo and title.
			if (!sponsorBackgroundUrl.isNullOrBlank()) {
				ImageLoader.loadErrorImage(
					sponsorBackgroundUrl,
					R.drawable.bg_daily_bonus_dots,
					binding.sponsorBackgroundImage
				)
				binding.sponsorBackgroundImage.makeVisible()
				binding.backgroundImage.makeGone()
			}
			binding.sponsorLogoImage.makeVisible()

			binding.titleText.text = getString(R.string.daily_bonus__title__sponsor)
			setupSponsorClick(sponsorRedirectUrl)

		} else {
			binding.backgroundImage.makeVisible()
			binding.sponsorBackgroundImage.makeGone()
			binding.sponsorLogoImage.makeGone()

			binding.titleText.text = getString(R.string.daily_bonus__title__default)
		}
	}

	private fun setupSponsorClick(sponsorRedirectUrl: String?) {
		// A null redirect leaves the logo with no click action. A blank redirect is still passed
		// to WebActivity, with an empty title.
		if (sponsorRedirectUrl != null) {
			binding.sponsorLogoImage.setOnClickAction {
				val intent = WebActivity.createIntent(this, "", sponsorRedirectUrl)
				ActivityTransitions.startWithTransition(this, intent, ActivityTransitions.EnterTransition.NATURAL)
			}
		}
	}

	private fun setupCollectButton() {
		binding.collectBonusText.setOnClickAction {
			// Each tap dims the button to half alpha. It returns to full alpha through
			// showContinueButton or onResume. If the layout holds no league views, only onResume
			// re-enables it.
			binding.collectBonusText.disableWithAlpha(alpha = 0.5f)

			if (collectEnabled) {
				ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
			} else {
				setupLeagueTapHandlers()
			}
		}
	}

	private fun showContinueButton() {
		collectEnabled = true
		binding.collectBonusText.text = getString(R.string.daily_bonus__continue)
		binding.collectBonusText.enableWithFullAlpha()
	}

	private fun setupLeagueTapHandlers() {
		// Only children that are DailyBonusLeagueView are animated. Each gets the same callback,
		// so showContinueButton may run once per league.
		for (i in 0 until binding.leaguesLayout.childCount) {
			val child = binding.leaguesLayout.getChildAt(i)
			if (child is DailyBonusLeagueView) {
				child.animateBonus { showContinueButton() }
			}
		}
	}

	private fun addLeagueViews(leagueBonusData: List<LeagueBonusData>) {
		leagueBonusData.forEach {
			val context = binding.root.context
			val badge = DailyBonusLeagueView(context)
			badge.bindLeague(it, isWideScreen)
			binding.leaguesLayout.addView(badge)
		}
	}

	override fun onResume() {
		onActivityBackPressed {
			// blocked
		}
		// Re-enables the collect button each time the screen comes back to the foreground, for
		// example after the sponsor page, even if a tap had dimmed it.
		binding.collectBonusText.enableWithFullAlpha()
		super.onResume()
	}

	private val viewModel: MembershipViewModel
		get() = viewModelLazy.value

	companion object {
		fun createIntent(from: Context, dailyBonusData: DailyBonusData): Intent {
			val intent = Intent(from, DailyBonusActivity::class.java)
			// This key must match the one bindBonusData reads.
			intent.putExtra("daily_bonus_data", dailyBonusData)
			return intent
		}
	}
}
