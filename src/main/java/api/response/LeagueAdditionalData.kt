package api.response

import com.google.gson.annotations.SerializedName

/**
 * Additional data about a league.
 */
data class LeagueAdditionalData(
        @field:SerializedName("anol")
        val allowedNumberOfLeagues: Int?,
        @field:SerializedName("li")
        val leagueId: String?,
        @field:SerializedName("lnm")
        val leagueName: String?,
        @field:SerializedName("ibun")
        val invitedByUsername: String?
)
