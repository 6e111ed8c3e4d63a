/*
 * Decides for each page whether the banner shows, reading the user from preferences on every call.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel

import ads.AdPlacement
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnetix.bundesliga.App
import navigation.MainNavigation.MainNavItem

/** The home's banner: only a user without membership or pro gets one; the transfers page has its own slot. */
class AdViewModel : ViewModel() {
    private val bannerAd = MutableLiveData<Pair<MainNavItem, AdPlacement>>()
    private val bannerVisible = MutableLiveData<Boolean>()

    fun getBannerAd(): LiveData<Pair<MainNavItem, AdPlacement>> = bannerAd
    fun getBannerVisible(): LiveData<Boolean> = bannerVisible

    fun loadBannerAd(item: MainNavItem) {
        val amateur = App.instance.getDataManager().getPrefs().getUser()?.isAmateur() == true
        // A non-amateur user gets no new placement: the last banner posted stays, and only
        // visibility turns false. E.g. an amateur on TRANSFERS gets (TRANSFERS,
        // PREMIUM_BANNER_TRANSFERS) and visible true.
        if (amateur) bannerAd.value = item to
            if (item == MainNavItem.TRANSFERS) AdPlacement.PREMIUM_BANNER_TRANSFERS else AdPlacement.PREMIUM_BANNER_PLAYER_PROFILE
        bannerVisible.value = amateur
    }
}
