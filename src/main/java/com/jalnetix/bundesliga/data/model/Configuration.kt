/*
 * Data class for app settings read by Gson from short keys: the competition id and name, the live
 * match-day start and end dates as strings, the budgets for the draw and money modes, and
 * player-image display options.
 */
package com.jalnetix.bundesliga.data.model

import com.google.gson.annotations.SerializedName

data class Configuration(
        @SerializedName("cpi") val competitionId: String?,
        @SerializedName("lis") val liveMatchDayStartDate: String?,
        @SerializedName("lie") val liveMatchDayEndDate: String?,
        @SerializedName("n") val competitionName: String?,
        @SerializedName("b") val teamDrawModeBudget: Double? = null,
        @SerializedName("tv") val teamDrawModeTeamValue: Double? = null,
        @SerializedName("ntb") val moneyModeNoTeamBudget: Double? = null,
        @SerializedName("iav") val showPlayersImages: Boolean?,
        @SerializedName("pipt") val playerImageResizeType: Int,
        @SerializedName("dapt") val placesWhenHideAds: Array<Int?>?,
)
