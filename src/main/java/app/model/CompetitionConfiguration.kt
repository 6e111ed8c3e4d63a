package app.model

import app.annotations.JsonKey

/**
 * All fields are nullable and map by name into AppConfig. Budgets with and without a team use
 * separate keys.
 */
data class CompetitionConfiguration(
    @JsonKey("cpi")
    val competitionId: String?,
    @JsonKey("lis")
    val liveMatchDayStartDate: String?,
    @JsonKey("lie")
    val liveMatchDayEndDate: String?,
    @JsonKey("rpcn")
    val playerSpecificRealtimeChannel: String?,
    @JsonKey("rmcn")
    val matchSpecificRealtimeChannel: String?,
    @JsonKey("b")
    val budgetWithTeam: Double?,
    @JsonKey("ntb")
    val budgetWithoutTeam: Double?,
    @JsonKey("tv")
    val teamValue: Double?,
    @JsonKey("cpt")
    val competitionType: Int?,
    @JsonKey("il")
    val isLive: Boolean?
)
