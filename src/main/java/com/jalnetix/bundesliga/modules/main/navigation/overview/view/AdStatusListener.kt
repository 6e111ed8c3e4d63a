package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.AdPlacement
import app.ui.binding.MainNavigationBinding
import navigation.MainNavigation

/**
 * Shows or hides the ads container depending on the ad's state and
 * records the pair's navigation item once the ad is loaded.
 */
class AdStatusListener(
    private val binding: MainNavigationBinding,
    private val activity: MainNavigationActivity,
    private val pair: Pair<MainNavigation.MainNavItem, AdPlacement>) : AdListener() {

    /**
     * Handler that is invoked when an ad is clicked.
     *
     * Hides the ad container and clears the ad layout.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        binding.adContainer.apply {
            visibility = View.GONE
        }
        // This does not request a layout pass, and the container is already GONE.
        binding.adLayout.removeAllViewsInLayout()
    }

    /**
     * Handler that is invoked when an ad is closed (or dismissed).
     */
    override fun onAdClosed() {
        super.onAdClosed()
        binding.adContainer.apply {
            visibility = View.GONE
        }
        binding.adLayout.removeAllViewsInLayout()
    }

    /**
     * Handler that gets invoked when an ad request fails.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        binding.adContainer.apply {
            // Unlike click and close, a failure only hides the container and leaves adLayout's
            // children in place.
            visibility = View.GONE
        }
    }

    /**
     * Handler that gets invoked when an ad is loaded.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        binding.adContainer.apply {
            visibility = View.VISIBLE
        }
        // Each onAdLoaded call adds pair.first again. pair.second is not read in this class.
        activity.getAdItems().add(pair.first)
    }
}
