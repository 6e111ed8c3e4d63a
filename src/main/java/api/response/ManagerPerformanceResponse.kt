/*
 * Carries a manager's id, name, tier and seasons as parsed by Gson; any key missing from the JSON
 * leaves its field null.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.ManagerSeason

data class ManagerPerformanceResponse(
    @SerializedName("u") val managerId: String?,
    @SerializedName("unm") val managerName: String?,
    @SerializedName("st") val managerLevel: MembershipTier?,
    @SerializedName("it") val seasons: java.util.ArrayList<ManagerSeason>?
)
