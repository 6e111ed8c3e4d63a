/*
 * Holds competition settings read from JSON through Gson's short SerializedName keys. Every field
 * is nullable, and mapToAppConfigData copies them unchanged.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Nothing here checks values, so a key missing from the JSON stays null.
 */
data class CompetitionConfiguration(
    @SerializedName("cpi")
    val competitionId: String?,
    @SerializedName("lis")
    val liveMatchDayStartDate: String?,
    @SerializedName("lie")
    val liveMatchDayEndDate: String?,
    @SerializedName("rpcn")
    val playerSpecificRealtimeChannel: String?,
    @SerializedName("rmcn")
    val matchSpecificRealtimeChannel: String?,
    @SerializedName("b")
    val budgetWithTeam: Double?,
    @SerializedName("ntb")
    val budgetWithoutTeam: Double?,
    @SerializedName("tv")
    val teamValue: Double?,
    @SerializedName("cpt")
    val competitionType: Int?,
    @SerializedName("il")
    val isLive: Boolean?
)
