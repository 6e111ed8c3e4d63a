package app.model

import app.annotations.JsonKey

data class ScoutPlayer(

        @field:JsonKey("pi")
        val id: String?,

        @field:JsonKey("n")
        val name: String?,

        @field:JsonKey("tid")
        var teamId: Int?,

        @field:JsonKey("st")
        var status: Int?,

        @field:JsonKey("pos")
        var position: Int?,

        @field:JsonKey("mv")
        val marketValue: Long?,

        @field:JsonKey("onm")
        val owner: String?,

        @field:JsonKey("iotm")
        val isOnTransferMarket: Boolean?
)
