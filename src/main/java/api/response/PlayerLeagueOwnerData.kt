/*
 * Links a league to its owner by ids and names, with a scouted flag read from key iposl.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class PlayerLeagueOwnerData(
    @SerializedName("li")
    val leagueId: String?,
    @SerializedName("oui")
    val ownerId: String?,
    @SerializedName("lnm")
    val leagueName: String?,
    @SerializedName("onm")
    val ownerName: String?,
    @SerializedName("iposl")
    val isScouted: Boolean?
)
