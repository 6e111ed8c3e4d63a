package api.response

import app.annotations.JsonKey
import app.model.ManagerSeason

/**
 * Shares keys with ManagerSquadResponse, but "st" maps to a MembershipTier here.
 */
data class ManagerPerformanceResponse(
    @JsonKey("u") val managerId: String?,
    @JsonKey("unm") val managerName: String?,
    @JsonKey("st") val managerLevel: MembershipTier?,
    @JsonKey("it") val seasons: java.util.ArrayList<ManagerSeason>?
)
