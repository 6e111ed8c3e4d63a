/*
 * Groups competition, live match-day window, realtime channel, budget and team value settings in
 * one value whose every property is nullable, so readers must handle absent values.
 */
package app.model

data class AppConfigData(
        val competitionId : String?,
        val liveMatchDayStartDate : String?,
        val liveMatchDayEndDate : String?,
        val playerSpecificRealtimeChannel: String?,
        val matchSpecificRealtimeChannel: String?,
        val budgetWithTeam: Double?,
        val budgetWithoutTeam: Double?,
        val teamValue: Double?,
        val competitionType: Int?,
        val isLive: Boolean?
)
