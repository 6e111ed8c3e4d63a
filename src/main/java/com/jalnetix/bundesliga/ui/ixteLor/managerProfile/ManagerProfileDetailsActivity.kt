/*
 * Shows a manager's profile: onCreate inflates the layout, reads the ScreenData extra into the
 * view model and a pager adapter, observes the dashboard response to fill the header, starts
 * loading, wires listeners and loads the avatar. initScreenData has to run before the pager gets
 * its adapter and before any load, because the adapter and loadManagerProfile read screenData.
 * Pages change only through the bottom navigation, since swiping is disabled, and re-selecting the
 * current tab toggles the collapsing header instead. Both back paths finish with RESULT_OK through
 * the natural exit transition. createIntent stores ScreenData under the same "sd" key that
 * initScreenData reads.
 */
package com.jalnetix.bundesliga.ui.ixteLor.managerProfile

import app.events.trackEvent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import app.ui.binding.ManagerProfileDetailsBinding
import app.managerprofile.ManagerProfilePagerAdapter
import app.managerprofile.ManagerProfileViewModel
import api.response.ManagerDashboardResponse
import api.response.MembershipTier
import app.enums.TrackingScreen
import app.util.ActivityTransitions
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.getDimenPixelSize
import app.util.isCompactHeight
import app.util.onActivityBackPressed
import app.util.screenHeight
import app.util.setOnClickAction

class ManagerProfileDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ManagerProfileDetailsBinding
    private lateinit var managerViewModel: ManagerProfileViewModel
    /**
     * Stays null until initScreenData builds it.
     */
    private var adapter: ManagerProfilePagerAdapter? = null

    /**
     * Calling this before onCreate has set the lateinit binding throws.
     */
    fun getNestedScrollView(): NestedScrollView {
        return binding.nestedScrollView
    }

    private fun finishWithResult() {
        // The result is RESULT_OK whether the user pressed the system back key or the back image.
        setResult(RESULT_OK)
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    private fun adjustLayoutForScreenSize() {
        // Picks the small or large dimension set from the screen height. Each branch sets the same
        // three values: the image top margin, the app bar height and the subscription text top
        // margin.
        val isSmallScreen = isCompactHeight(screenHeight())
        if (isSmallScreen) {
            val imageParams = binding.managerImageView.layoutParams as ConstraintLayout.LayoutParams
            // The params object is changed in place; this runs inside onCreate, before the first
            // layout pass.
            imageParams.topMargin = getDimenPixelSize(
                R.dimen.manager_profile_small_screen_image_top_margin
            )

            val appBarParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            appBarParams.height = resources.getDimensionPixelSize(R.dimen.manager_profile_toolbar_expanded_height_small)

            val subscriptionParams =
                binding.subscriptionPlanTextView.layoutParams as ConstraintLayout.LayoutParams
            subscriptionParams.topMargin = getDimenPixelSize(
                R.dimen.manager_profile_small_subscription_top_margin
            )
        } else {
            val imageParams = binding.managerImageView.layoutParams as ConstraintLayout.LayoutParams
            imageParams.topMargin = getDimenPixelSize(
                R.dimen.manager_profile_large_screen_image_top_margin
            )

            val appBarParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            appBarParams.height = resources.getDimensionPixelSize(R.dimen.manager_profile_toolbar_expanded_height_large)

            val subscriptionParams =
                binding.subscriptionPlanTextView.layoutParams as ConstraintLayout.LayoutParams
            subscriptionParams.topMargin = getDimenPixelSize(
                R.dimen.manager_profile_large_subscription_top_margin
            )
        }
    }

    private fun selectPage(position: Int) {
        // Passing false jumps straight to the page without a scroll animation.
        binding.pager.setCurrentItem(position, false)
    }

    private fun setupListeners() {
        // Every selection goes through handleMenuItem, which always returns true, so the tapped
        // item is shown as selected.
        binding.managerProfileBottomNavigationView.setOnItemSelectedListener { handleMenuItem(it) }
        binding.sendMessageButton.setOnClickAction(::doNothing)
        onActivityBackPressed(::closeOnBack)
        binding.backImageView.setOnClickAction(::onBackButtonClick)
    }

    private fun handleMenuItem(item: MenuItem): Boolean {
        // Re-selecting the current tab toggles the header and scrolls back to the top
        if (item.isChecked) {
            // Only a progress of exactly 1F counts as collapsed. For example, 0.4 takes the else
            // branch, which moves to the start, sets progress to 1F and collapses the app bar.
            if (binding.motionLayout.progress == 1F) {
                binding.motionLayout.transitionToEnd()
                binding.motionLayout.progress = 0F
                binding.appBar.setExpanded(true)
            } else {
                binding.motionLayout.transitionToStart()
                binding.motionLayout.progress = 1F
                binding.appBar.setExpanded(false)
            }
            // Scrolls back to the top over 250 ms whichever way the header toggled.
            binding.nestedScrollView.smoothScrollTo(0, 0, 250)
        } else {
            binding.managerProfileBottomNavigationView.menu.findItem(item.itemId).isChecked = true
            // Squad maps to page 1, performance to 2 and transfers to 3; any other id, including
            // the first tab, maps to page 0.
            val newPage = when (item.itemId) {
                R.id.manager_squad_tab -> 1
                R.id.manager_performance_tab -> 2
                R.id.manager_transfers_tab -> 3
                else -> 0
            }
            selectPage(newPage)
        }

        return true
    }

    private fun doNothing() {
        // A click on the send message button has no action.
    }

    private fun closeOnBack() {
        finishWithResult()
    }

    private fun onBackButtonClick() {
        finishWithResult()
    }

    private fun loadManagerProfile() {
        adjustLayoutForScreenSize()
        // The id may be null if no ScreenData was passed, and it is handed on as is.
        val managerId = managerViewModel.screenData?.managerId
        ImageLoader.loadProfileImage(
            context = this,
            imageUrl = ImageUrlUtils.getManagerAvatarUrl(managerId),
            onImageReady = ::applyManagerImage
        )

        binding.sendMessageButton.setText(
            getString(
                if (managerViewModel.screenData?.managerId == managerViewModel.currentUserLiveData.value?.userId) {
                    R.string.manager_profile__stage__user_profile
                } else {
                    R.string.manager_profile__stage__send_message
                }
            )
        )
    }

    private fun applyManagerImage(drawable: Drawable?) {
        // A null drawable leaves both image views as they were.
        if (drawable != null) {
            ImageLoader.loadDrawable(binding.managerImageView, drawable)
            ImageLoader.loadBlurred(binding.blurredManagerImageView, drawable)
        }
    }

    private fun bindManagerData(response: ManagerDashboardResponse) {
        binding.managerNameTextView.text = response.managerName
        binding.managerNameCollapsedTextView.text = response.managerName
        // managerLevel is matched against the tier level values; any other value, null included,
        // falls back to the amateur label.
        val subscriptionStringResource = when (response.managerLevel) {
            MembershipTier.MEMBER.level -> R.string.user_member
            MembershipTier.PRO.level -> R.string.user_pro
            else -> R.string.user_amateur
        }

        binding.subscriptionPlanTextView.text = getString(subscriptionStringResource)
        binding.leagueAdminTextView.visibility =
            if (response.isLeagueAdmin == true) View.VISIBLE else View.GONE
        binding.leagueNameTextView.text = response.leagueName

        ImageLoader.loadLeagueIcon(
            binding.leagueImageView,
            ImageUrlUtils.getLeagueUrl(response.leagueId?.toString())
        )
    }

    private fun observeManager() {
        managerViewModel.responseLiveData.observe(this, ::onManagerChanged)
    }

    private fun onManagerChanged(response: ManagerDashboardResponse?) {
        // A null emission from the LiveData throws here.
        bindManagerData(response!!)
    }

    private fun initScreenData() {
        // API 33 and later use the typed overload; older versions use the older generic call. The
        // key must match the one written by createIntent.
        val screenData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent?.getParcelableExtra(
                "sd",
                ScreenData::class.java
            )
            else intent?.getParcelableExtra<ScreenData>("sd")
        managerViewModel.screenData = screenData
        // The adapter gets the same ScreenData, which may be null.
        adapter = ManagerProfilePagerAdapter(this, screenData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManagerProfileDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        managerViewModel = ViewModelProvider(this)[ManagerProfileViewModel::class.java]
        trackEvent(TrackingScreen.MANAGER_PROFILE.eventName)
        // Must come before the adapter assignment below, which would otherwise set a null adapter.
        initScreenData()
        binding.pager.adapter = adapter
        observeManager()
        managerViewModel.loadManagerData()
        setupListeners()
        // With swiping off, only handleMenuItem can change the page.
        binding.pager.isUserInputEnabled = false
        binding.managerProfileBottomNavigationView.setItemTextAppearanceActive(R.style.Badge)
        loadManagerProfile()
    }

    companion object {
        fun createIntent(from: Context, screenData: ScreenData?): Intent {
            return Intent(from, ManagerProfileDetailsActivity::class.java).apply {
                // A null screenData is still written under "sd", so the reading side gets null.
                putExtra("sd", screenData)
            }
        }
    }
}
