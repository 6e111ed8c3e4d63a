package app.league.detail

import androidx.annotation.DrawableRes

/**
 * The private this-prefixed parameters only forward to EventDetailViewData, but as constructor properties
 * they still count in data class equality.
 */
data class LeagueEventDetailViewData(
        private val thisFeedType: Int,
        private val thisLastUpdatedAt: String,
        val managerId: String,
        val urlManagerImage: String,
        val managerName: String,
        val descriptionText: String,
        val additionalDetailText: String,
        val numberOfManagersInLeague: Int,
        val totalNoOfManagersText: String,
        val extraDetailText: String,
        val extraDetailLabel: String,
        @DrawableRes val leagueEventImageResource: Int) : EventDetailViewData(thisFeedType, thisLastUpdatedAt)
