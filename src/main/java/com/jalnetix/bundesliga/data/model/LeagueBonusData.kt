package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import app.annotations.JsonKey
import kotlinx.parcelize.Parcelize

/**
 * One league's daily bonus: the bonus [amount] collected on bonus [day], and the league [budget]
 * before it (null when unknown, shown as 0).
 */
@Parcelize
data class LeagueBonusData(
    @field:JsonKey("i") val leagueId: String?,
    @field:JsonKey("n") val leagueName: String?,
    @field:JsonKey("day") val day: Int,
    @field:JsonKey("amt") val amount: Int,
    @field:JsonKey("b") val budget: Int?
) : Parcelable
