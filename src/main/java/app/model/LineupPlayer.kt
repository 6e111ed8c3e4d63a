/*
 * Describes one player in a lineup, built by Gson from JSON whose short keys the SerializedName
 * annotations map onto readable property names. The trailing properties without annotations carry
 * drag-and-drop and display state for the lineup screen; the code expects them to be set after
 * parsing. Implementing Serializable lets an instance travel through Java serialization, which
 * also needs the DranoZoHistory elements to be serializable.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every JSON-backed property is nullable, so a missing key yields null rather than a parse
 * failure. Because this is a data class, equals, hashCode and copy cover all constructor
 * properties, UI flags included: two copies of the same player compare unequal once, say,
 * isPlayerDragged differs.
 */
data class LineupPlayer(
    @SerializedName("i") val id: String?,
    @SerializedName("n") val name: String?,
    @SerializedName("lo") var lineupOrder: Int?,
    @SerializedName("lst") val liveStatus: Int?,
    @SerializedName("pos") val position: Int?,
    @SerializedName("st") var status: Int?,
    @SerializedName("p") val points: Int?,
    @SerializedName("ap") val averagePoints: Int?,
    @SerializedName("iotm") val isOnTransferMarket: Boolean?,
    @SerializedName("ofc") var offersCount: Int?,
    @SerializedName("tid") val teamId: String?,
    @SerializedName("mv") val marketValue: Long?,
    @SerializedName("sdmvt") val sevenDaysMarketValueTrend: Long?,
    @SerializedName("tfhmvt") val twentyFourHoursMarketValueTrend: Long?,
    @SerializedName("mvgl") val marketValueGainLoss: Long?,
    @SerializedName("os") val opponentTeamSymbol: String?,
    @SerializedName("ph") val performanceHistory: List<DranoZoHistory>?,
    @SerializedName("oui") val playerOwnerId: Int? = null,
    @SerializedName("onm") val playerOwnerName: String? = null,
    @SerializedName("ht") var isPlayingAtHome: Boolean? = true,
    @SerializedName("mdst") var matchDayStatus: Int?,
    var isAvailableDropZone: Boolean? = true,
    var isNeededToDisableField: Boolean? = false,
    var isAllowedRearranging: Boolean? = false,
    var isPlayerDragged: Boolean? = false,
    var needToShowOverlay: Boolean? = null,
    var shouldAnimate: Boolean? = null,
    var shouldShowPosition: Boolean = false,
    var positionName: String? = null
) : Serializable {
    // Replaces the generated toString so that all 29 constructor properties are printed in
    // declaration order; a null value prints as "null", and the history list prints through its
    // own toString.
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
