/*
 * Maps a Gson payload's short JSON keys to league managers, a mutable remaining-time value and a
 * non-null match day number.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AdminSettingsManager(

        @field:SerializedName("us")
        val leagueManagers: List<LeagueManager>?,

        @field:SerializedName("mt")
        var timeLeftInMatchDayForUnlocking: Double?,

        @field:SerializedName("day")
        val matchDayNumber : Int
)
