/*
 * Holds one manager's dashboard stats, which Gson parses by binding each property to a short JSON
 * key through @SerializedName. Only averagePoints and teamValue are non-nullable, so callers must
 * handle absent values for every other field.
 */
package api.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ManagerDashboardResponse(
    @SerializedName("u") val managerId: Int?,
    @SerializedName("unm") val managerName: String?,
    @SerializedName("st") val managerLevel: Int?,
    @SerializedName("ap") val averagePoints: Int,
    @SerializedName("tp") val totalPoints: Int?,
    @SerializedName("mdw") val matchDayWins: Int?,
    @SerializedName("pl") val placement: Int?,
    @SerializedName("tv") val teamValue: Int,
    @SerializedName("prft") val profit: Int?,
    @SerializedName("f") val leagueImageUrl: String?,
    @SerializedName("lnm") val leagueName: String?,
    @SerializedName("li") val leagueId: Int?,
    @SerializedName("adm") val isLeagueAdmin: Boolean?,
    @SerializedName("t") val transferCount: Int?,
    @SerializedName("ph") val lastMatchDaysPoints: ArrayList<Long>?,
)
