/*
 * Runs a three-slide welcome tour in a ViewPager2. The slides come from either the new-user set or
 * the existing-user set, picked by a flag that the companion factories set. onCreate builds the
 * content first and then the pager. The pager's page callback swaps the button label and sends a
 * tracking event for each page, while the button either moves the pager forward or ends the tour.
 * Ending the tour either disables onboarding through the view model and forwards the launch extras
 * to PreLoginActivity, or saves the app version name and closes. The back press handler does
 * nothing, so the button is the only way out.
 */
package com.jalnetix.bundesliga.ui.tour

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.OnboardingBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.appStart.PreLoginActivity
import app.enums.TrackingScreen
import app.events.trackEvent
import app.util.ActivityTransitions
import app.util.dpToPxFloat
import app.util.getPackageInfo2
import app.util.onActivityBackPressed
import app.util.resolveDrawable
import app.util.setOnClickAction
import kotlin.math.roundToInt
import zenneria.PagerFragmentAdapter
import onboarding.WelcomeUserTourContentData as TourContentData
import onboarding.WelcomeUserTourData
import ui.onboarding.OnboardingViewModel

class OnboardingActivity : AppCompatActivity() {

    companion object IntentFactory {

        /**
         * Kept in the companion, so every instance shares it and it reflects whichever factory ran
         * last, not the Intent being handled. It starts as true, so a launch that skips both
         * factories shows the new-user slides.
         */
        private var fromBranch = true

        fun createIntent(from: Context): Intent {
            fromBranch = false
            return Intent(from, OnboardingActivity::class.java)
        }

        /**
         * Packs the launch values as extras under the same keys that launchPreLogin later reads,
         * so the two must stay in step.
         */
        fun createBranchIntent(
            from: Context,
            invitationCode: String?,
            branchChallengeId: String?,
            isAccountDeleted: Boolean?,
            existingSubscription: Boolean?,
            refParams: String?,
            deepLink: String?
        ): Intent {
            fromBranch = true
            return Intent(from, OnboardingActivity::class.java).apply {
                putExtra("branch_league_code", invitationCode)
                putExtra("branch_challenge_id", branchChallengeId)
                putExtra("is_account_deleted", isAccountDeleted)
                putExtra("existing_subscription", existingSubscription)
                putExtra("branch_params", refParams)
                putExtra("deep_link", deepLink)
            }
        }
    }

    /**
     * Created on first use, which happens only when the tour ends, and scoped to this activity
     * through the app-wide factory.
     */
    private val viewModel by lazy { createViewModel() }
    private lateinit var binding: OnboardingBinding
    /**
     * Assigned in setupContent, which onCreate must call before setupViewPager reads it.
     */
    private lateinit var content: WelcomeUserTourData

    private fun createViewModel(): OnboardingViewModel {
        val vmFactory = App.instance.viewModelFactory
        return ViewModelProvider(this, vmFactory).get(OnboardingViewModel::class.java)
    }

    private fun setupContent() {
        // true gives the new-user slides and the get-started label, and false gives the
        // existing-user slides and their own finish label.
        content = when (fromBranch) {
            true -> newUserContent()
            false -> existingUserContent()
        }
    }

    private fun existingUserContent(): WelcomeUserTourData {
        return WelcomeUserTourData(
            slides = arrayListOf(
                TourContentData(
                    R.drawable.ic_existing_user_tour_slide1,
                    R.string.existing_user_welcome_screen_1_title,
                    R.string.existing_user_welcome_screen_1_description,
                    TrackingScreen.ONBOARDING_WELCOME_EXISTING_1.eventName
                ),
                TourContentData(
                    R.drawable.ic_existing_user_tour_slide2,
                    R.string.existing_user_welcome_screen_2_title,
                    R.string.existing_user_welcome_screen_2_description,
                    TrackingScreen.ONBOARDING_WELCOME_EXISTING_2.eventName
                ),
                TourContentData(
                    R.drawable.ic_existing_user_tour_slide3,
                    R.string.existing_user_welcome_screen_3_title,
                    R.string.existing_user_welcome_screen_3_description,
                    TrackingScreen.ONBOARDING_WELCOME_EXISTING_3.eventName
                )
            ),
            nextButtonText = R.string.onboarding__welcome_screen__next,
            finishButtonText = R.string.onboarding_welcome_screen_experience_new_kickbase
        )
    }

    private fun newUserContent(): WelcomeUserTourData {
        return WelcomeUserTourData(
            slides = arrayListOf(
                TourContentData(
                    R.drawable.ic_new_user_tour_slide1,
                    R.string.new_user_welcome_screen_1_title,
                    R.string.new_user_welcome_screen_1_description,
                    TrackingScreen.ONBOARDING_WELCOME_1.eventName
                ),
                TourContentData(
                    R.drawable.ic_new_user_tour_slide2,
                    R.string.new_user_welcome_screen_2_title,
                    R.string.onboarding_welcome_screen_2_description,
                    TrackingScreen.ONBOARDING_WELCOME_2.eventName
                ),
                TourContentData(
                    R.drawable.ic_new_user_tour_slide3,
                    R.string.new_user_welcome_screen_3_title,
                    R.string.new_user_welcome_screen_3_description,
                    TrackingScreen.ONBOARDING_WELCOME_3.eventName
                )
            ),
            nextButtonText = R.string.onboarding__welcome_screen__next,
            finishButtonText = R.string.onboarding_welcome_screen_get_started
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set up front so the caller receives this result code whenever the activity closes.
        setResult(6)

        setupContent()
        setupViewPager()

        onActivityBackPressed {
            // Back press disabled
        }
    }

    private fun setupViewPager() {
        binding.pager.isUserInputEnabled = true

        val tabContents = content.slides
        // One fragment per slide, in slide order. Both the page callback and onNextClicked use the
        // list size to spot the last page.
        val fragments = ArrayList(tabContents.map {
            OnboardingSlideFragment.newInstance(it.image, it.title, it.description)
        })

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With three slides, positions 0 and 1 show the next label, and position 2 shows
                // the finish label because 2 < 2 is false.
                binding.nextButton.text = getString(
                    if (position < fragments.size - 1) content.nextButtonText else content.finishButtonText
                )
                // Bounds check, so a position past the slide list sends no event.
                if (content.slides.size > position) {
                    trackEvent(content.slides[position].screenEvent)
                }
            }
        })

        val adapter = PagerFragmentAdapter(this)
        fragments.forEach { adapter.addFragment(it) }
        binding.pager.adapter = adapter

        // Attached after the adapter is set, because TabLayoutMediator.attach needs the pager to
        // have an adapter. Every tab gets a custom line indicator instead of a text label.
        TabLayoutMediator(binding.tabsLayout, binding.pager) { tab, _ ->
            tab.customView = createTabIndicator()
        }.attach()

        binding.nextButton.setOnClickAction { onNextClicked(fragments) }
    }

    /**
     * Builds a thin bar drawn with the onboarding tab background. Its width is the small app
     * margin and its height is 1.5 dp rounded to whole pixels.
     */
    private fun createTabIndicator(): ImageView {
        val context = this
        return ImageView(context).apply {
            setImageDrawable(context.resolveDrawable(R.drawable.bg_tab_onboarding))
            layoutParams = FrameLayout.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.app_margin_small),
                dpToPxFloat(1.5f).roundToInt()
            )
        }
    }

    private fun onNextClicked(fragments: ArrayList<OnboardingSlideFragment>) {
        // On the last of three slides, currentItem 2 gives nextPage 3, which fails the size check
        // and ends the tour. Otherwise the pager scrolls to the next page with animation.
        val nextPage = binding.pager.currentItem + 1
        if (nextPage < fragments.size) {
            binding.pager.setCurrentItem(nextPage, true)
        } else {
            finishOnboarding()
        }
    }

    private fun finishOnboarding() {
        // Reads the same shared flag that chose the slides.
        if (fromBranch) {
            launchPreLogin()
        } else {
            saveVersionName()
            finish()
        }
    }

    private fun launchPreLogin() {
        val branchLeagueCode = intent.getStringExtra("branch_league_code")
        val branchChallengeId = intent.getStringExtra("branch_challenge_id")
        // Boolean extras fall back to false when absent, and string extras fall back to null.
        val isAccountDeleted = intent.getBooleanExtra("is_account_deleted", false)
        val hasPreviousSuccessfulSubscription = intent.getBooleanExtra("existing_subscription", false)
        val referringParams = intent.getStringExtra("branch_params")

        val preLoginIntent = PreLoginActivity.createIntent(
            from = this,
            invitationCode = branchLeagueCode,
            branchChallengeId = branchChallengeId,
            isAccountDeleted = isAccountDeleted,
            existingSubscription = hasPreviousSuccessfulSubscription,
            refParams = referringParams,
            deepLink = intent.getStringExtra("deep_link")
        )
        // Onboarding is disabled before PreLoginActivity starts. finish then removes this screen,
        // so pressing back on the next screen does not return here.
        viewModel.disableOnboardingScreen()
        ActivityTransitions.startWithTransition(this, preLoginIntent)
        finish()
    }

    private fun saveVersionName() {
        // The !! throws if the package info has no version name.
        viewModel.saveAppVersion(getPackageInfo2().versionName!!)
    }
}
