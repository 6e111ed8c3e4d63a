/*
 * Subclass of BonusViewModel that only renames its LiveData and click handlers for the daily bonus
 * screen; each getter calls the parent's accessor on every access.
 */
package com.jalnetix.bundesliga.modules.dailybonus

import androidx.lifecycle.map
import bonus.BonusViewModel
import com.jalnetix.bundesliga.data.model.entities_responses.GiftResponse

/** The tomorrow-bank screen's names for [BonusViewModel]'s data and actions. */
class DailyBonusViewModel : BonusViewModel() {

    /**
     * One value for each reward emitted by the parent's reward LiveData, mapped only while
     * balanceUpdate is observed.
     */
    data class BalanceUpdate(val amount: Int, val balance: Long)

    val gift get() = giftLiveData()
    val bankBalance get() = counterLiveData()
    val url get() = webUrlLiveData()
    val balanceUpdate = rewardLiveData().map { BalanceUpdate(it.currentLevel, it.rewardAmount) }

    fun loadGift(giftResponse: GiftResponse) = setGiftResponse(giftResponse)
    fun onAcceptBonus() = onAcceptAndKnowMoreClicked()
    fun onOnlyBonus() = onOnlyAcceptClicked()
    fun onAnimationFinished() = onRewardAnimationEnd()
}
