package app.model

import app.annotations.JsonKey

/**
 * matchDayNumber is the only non-nullable field; the others need null checks.
 */
data class AdminSettingsManager(

        @field:JsonKey("us")
        val leagueManagers: List<LeagueManager>?,

        @field:JsonKey("mt")
        var timeLeftInMatchDayForUnlocking: Double?,

        @field:JsonKey("day")
        val matchDayNumber : Int
)
