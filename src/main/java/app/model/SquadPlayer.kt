package app.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a squad player in a team squad with a status
 */

data class SquadPlayer(
    @field:SerializedName("pi")
    val id: String?,

    @field:SerializedName("pn")
    val name: String?,

    @field:SerializedName("tid")
    var teamId: Int?,

    @field:SerializedName("lo")
    val orderLineUp: Int?,

    @field:SerializedName("lst")
    val statusLive: Int?,

    @field:SerializedName("pos")
    var position: Int?,

    @field:SerializedName("st")
    var status: Int?,

    @field:SerializedName("p")
    val totalPoints: Int?,

    @field:SerializedName("ap")
    val averagePoints: Int?,

    @field:SerializedName("iotm")
    val isOnTransferMarket: Boolean?,

    @field:SerializedName("sdmvt")
    val sevenDaysMarketValueTrend: Long?,

    @field:SerializedName("tfhmvt")
    val twentyFourHoursMarketValueTrend: Long?,

    @field:SerializedName("mvgl")
    val marketValueGainLoss: Long?,

    @field:SerializedName("mvt")
    val marketValueTendencies: Int?,

    @field:SerializedName("prc")
    val price: Long?,

    @field:SerializedName("mv")
    val marketValue: Long?,

    @field:SerializedName("ofc")
    val offersCount: Int?,
)
