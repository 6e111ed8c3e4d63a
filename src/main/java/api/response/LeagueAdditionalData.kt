package api.response

import app.annotations.JsonKey

/**
 * Additional data about a league.
 */
data class LeagueAdditionalData(
        @field:JsonKey("anol")
        val allowedNumberOfLeagues: Int?,
        @field:JsonKey("li")
        val leagueId: String?,
        @field:JsonKey("lnm")
        val leagueName: String?,
        @field:JsonKey("ibun")
        val invitedByUsername: String?
)
