package app.league.detail

import androidx.annotation.DrawableRes

/**
 * Forwards type and update time to EventDetailViewData; both still count in data class equality.
 */
data class UserUnlockedEventDetailViewData(
        private val thisFeedType: Int,
        private val thisLastUpdatedAt: String,
        val managerId: String,
        val urlManagerImage: String,
        val managerName: String,
        val descriptionText: String,
        @DrawableRes val leagueEventImageResource: Int,
        val placement: Int,
        val totalPoints: Int) : EventDetailViewData(thisFeedType, thisLastUpdatedAt)
