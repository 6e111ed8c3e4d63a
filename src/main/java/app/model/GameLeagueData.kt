/*
 * Holds a league's ids, name and manager counts, filled in by Gson from short JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GameLeagueData(
    @field:SerializedName("li") val leagueId: String?,

    @field:SerializedName("lnm") val name: String?,

    @field:SerializedName("cpi") val competitionId: String?,

    @field:SerializedName("mgc") val numberOfManagers: Int,

    @field:SerializedName("mgm") val numberOfManagersMaximal: Int,
)
