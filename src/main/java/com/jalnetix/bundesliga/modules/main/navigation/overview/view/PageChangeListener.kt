/*
 * Drives the main screen from ViewPager events. While a page scrolls, it sets the overlay's alpha
 * from the current navigation item and the scroll offset. When a page is selected, it resets the
 * panel, updates the title and selected page, and may route to that item. Both callbacks map the
 * pager position to a navigation item through the adapter's single-player mode flag, so the same
 * position can resolve to different items.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import androidx.viewpager.widget.ViewPager
import app.ui.binding.MainNavigationBinding
import navigation.MainNavigation

class PageChangeListener(
    private val binding: MainNavigationBinding,
    private val activity: MainNavigationActivity
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // offset truncated to two decimal places
        val offset = (positionOffset * 100).toInt() / 100.0F
        binding.overlay.apply {
            // If the presenter is disabled the overlay stays transparent. Otherwise TABLE and TEAM
            // fade in with the offset, BUNDESLIGA fades out as 1 - offset, and the other items use
            // a fixed alpha of 0 or 1.
            alpha = if (activity.getNavigationPresenter().isEnabled()) {
                when (MainNavigation.fromPosition(
                    position,
                    activity.pagerAdapter.singlePlayerModeActivated
                )) {
                    MainNavigation.MainNavItem.BASE -> 0.0F
                    MainNavigation.MainNavItem.TABLE -> offset
                    MainNavigation.MainNavItem.TEAM -> offset
                    MainNavigation.MainNavItem.TRANSFERS -> 0.0F
                    MainNavigation.MainNavItem.BUNDESLIGA -> 1 - offset
                    MainNavigation.MainNavItem.LIGA -> 1.0F
                    MainNavigation.MainNavItem.LINEUP -> 0.0F
                    MainNavigation.MainNavItem.LIVE -> 1.0F
                    MainNavigation.MainNavItem.SETTINGS -> 0.0F
                }
            } else {
                0.0F
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
        activity.resetPanelState()
        activity.updatePageTitle(position, activity.pagerAdapter.singlePlayerModeActivated)
        activity.setSelectedPage(position)

        val page = MainNavigation.fromPosition(
            position,
            activity.pagerAdapter.singlePlayerModeActivated
        )

        // A null ad flag counts the same as false, so the router clears its history and navigates
        // only when neither the primary nor the secondary ad is loaded.
        if (activity.getPrimaryAdLoaded() ==null || activity.getPrimaryAdLoaded() == false) {
            // check if primary ad is loaded.
            if (activity.getSecondaryAdLoaded() == null || activity.getSecondaryAdLoaded() == false) {
                // check if secondary ad is loaded.
                activity.getRouter().apply {
                    // clear all previously navigation back stack items.
                    clearHistory()
                    // navigate.
                    navigateTo(page)
                }
            }
        }
    }
}
