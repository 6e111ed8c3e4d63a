package app.model

import app.annotations.JsonKey
import java.io.Serializable

data class LineupPlayer(
    @JsonKey("i") val id: String?,
    @JsonKey("n") val name: String?,
    @JsonKey("lo") var lineupOrder: Int?,
    @JsonKey("lst") val liveStatus: Int?,
    @JsonKey("pos") val position: Int?,
    @JsonKey("st") var status: Int?,
    @JsonKey("p") val points: Int?,
    @JsonKey("ap") val averagePoints: Int?,
    @JsonKey("iotm") val isOnTransferMarket: Boolean?,
    @JsonKey("ofc") var offersCount: Int?,
    @JsonKey("tid") val teamId: String?,
    @JsonKey("mv") val marketValue: Long?,
    @JsonKey("sdmvt") val sevenDaysMarketValueTrend: Long?,
    @JsonKey("tfhmvt") val twentyFourHoursMarketValueTrend: Long?,
    @JsonKey("mvgl") val marketValueGainLoss: Long?,
    @JsonKey("os") val opponentTeamSymbol: String?,
    @JsonKey("ph") val performanceHistory: List<DranoZoHistory>?,
    @JsonKey("oui") val playerOwnerId: Int? = null,
    @JsonKey("onm") val playerOwnerName: String? = null,
    @JsonKey("ht") var isPlayingAtHome: Boolean? = true,
    @JsonKey("mdst") var matchDayStatus: Int?,
    var isAvailableDropZone: Boolean? = true,
    var isNeededToDisableField: Boolean? = false,
    var isAllowedRearranging: Boolean? = false,
    var isPlayerDragged: Boolean? = false,
    var needToShowOverlay: Boolean? = null,
    var shouldAnimate: Boolean? = null,
    var shouldShowPosition: Boolean = false,
    var positionName: String? = null
) : Serializable {
    /**
     * This replaces the generated toString, so a new constructor property appears only if it is
     * added here by hand.
     */
    override fun toString(): String {
        return "MyPlayer(id=$id, name=$name, lineupOrder=$lineupOrder, liveStatus=$liveStatus" +
                ", position=$position, status=$status, points=$points, averagePoints=$averagePoints" +
                ", isOnTransferMarket=$isOnTransferMarket, offersCount=$offersCount" +
                ", teamId=$teamId, marketValue=$marketValue, sevenDaysMarketValueTrend=$sevenDaysMarketValueTrend" +
                ", twentyFourHoursMarketValueTrend=$twentyFourHoursMarketValueTrend" +
                ", marketValueGainLoss=$marketValueGainLoss, opponentTeamSymbol=$opponentTeamSymbol" +
                ", performanceHistory=$performanceHistory, playerOwnerId=$playerOwnerId" +
                ", playerOwnerName=$playerOwnerName, isPlayingAtHome=$isPlayingAtHome, matchDayStatus=$matchDayStatus" +
                ", isAvailableDropZone=$isAvailableDropZone, isNeededToDisableField=$isNeededToDisableField" +
                ", isAllowedRearranging=$isAllowedRearranging, isPlayerDragged=$isPlayerDragged" +
                ", needToShowOverlay=$needToShowOverlay, shouldAnimate=$shouldAnimate" +
                ", shouldShowPosition=$shouldShowPosition, positionName=$positionName)"
    }
}
