package com.jalnetix.bundesliga.data.model

import com.google.gson.annotations.SerializedName as c

/**
 * Only playerImageResizeType is non-null. The generated equals and hashCode compare the
 * placesWhenHideAds array by reference, not by content.
 */
data class Configuration(
        @c("cpi") val competitionId: String?,
        @c("lis") val liveMatchDayStartDate: String?,
        @c("lie") val liveMatchDayEndDate: String?,
        @c("n") val competitionName: String?,
        @c("b") val teamDrawModeBudget: Double? = null,
        @c("tv") val teamDrawModeTeamValue: Double? = null,
        @c("ntb") val moneyModeNoTeamBudget: Double? = null,
        @c("iav") val showPlayersImages: Boolean?,
        @c("pipt") val playerImageResizeType: Int,
        @c("dapt") val placesWhenHideAds: Array<Int?>?,
)
