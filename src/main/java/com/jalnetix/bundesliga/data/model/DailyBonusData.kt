package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The collected daily bonus handed from the home screen to the daily bonus screen ("daily_bonus_data").
 */
@Parcelize
data class DailyBonusData(
    val leagues: List<LeagueBonusData>,
    val sponsorLogoUrl: String?,
    val sponsorBackgroundUrl: String?,
    val sponsorRedirectUrl: String?
) : Parcelable
