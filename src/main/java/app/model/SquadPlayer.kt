package app.model

import app.annotations.JsonKey

/**
 * Represents a squad player in a team squad with a status
 */

data class SquadPlayer(
    @field:JsonKey("pi")
    val id: String?,

    @field:JsonKey("pn")
    val name: String?,

    @field:JsonKey("tid")
    var teamId: Int?,

    @field:JsonKey("lo")
    val orderLineUp: Int?,

    @field:JsonKey("lst")
    val statusLive: Int?,

    @field:JsonKey("pos")
    var position: Int?,

    @field:JsonKey("st")
    var status: Int?,

    @field:JsonKey("p")
    val totalPoints: Int?,

    @field:JsonKey("ap")
    val averagePoints: Int?,

    @field:JsonKey("iotm")
    val isOnTransferMarket: Boolean?,

    @field:JsonKey("sdmvt")
    val sevenDaysMarketValueTrend: Long?,

    @field:JsonKey("tfhmvt")
    val twentyFourHoursMarketValueTrend: Long?,

    @field:JsonKey("mvgl")
    val marketValueGainLoss: Long?,

    @field:JsonKey("mvt")
    val marketValueTendencies: Int?,

    @field:JsonKey("prc")
    val price: Long?,

    @field:JsonKey("mv")
    val marketValue: Long?,

    @field:JsonKey("ofc")
    val offersCount: Int?,
)
