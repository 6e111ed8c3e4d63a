/*
 * Fetches the gift state in viewModelScope, blocking on the RxJava call on the IO dispatcher, and
 * posts the result to one LiveData.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.entities_responses.GiftResponse
import com.jalnetix.bundesliga.di.api.GiftApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/** The active league's daily gift: an available gift is posted, otherwise (or on failure) null. */
class DailyBonusViewModel : ViewModel() {
    private val gift = MutableLiveData<GiftResponse?>()

    fun getGift(): LiveData<GiftResponse?> = gift

    fun loadDailyBonus() {
        // With no active league, nothing is requested and the last value stays.
        val leagueId = App.instance.getDataManager().getPrefs().getActiveLeagueId() ?: return
        val api = App.instance.component.get(Retrofit::class.java).create(GiftApiService::class.java)
        viewModelScope.launch {
            // An error, or a gift whose isAvailable is false or null, posts null and clears any
            // earlier gift.
            gift.value = runCatching { withContext(Dispatchers.IO) { api.getCurrentGiftState(leagueId).blockingGet() } }
                .getOrNull()?.takeIf { it.isAvailable == true }
        }
    }
}
