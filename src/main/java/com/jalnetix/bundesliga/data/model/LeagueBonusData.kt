package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One league's daily bonus: the bonus [amount] collected on bonus [day], and the league [budget]
 * before it (null when unknown, shown as 0).
 */
@Parcelize
data class LeagueBonusData(
    @field:SerializedName("i") val leagueId: String?,
    @field:SerializedName("n") val leagueName: String?,
    @field:SerializedName("day") val day: Int,
    @field:SerializedName("amt") val amount: Int,
    @field:SerializedName("b") val budget: Int?
) : Parcelable
