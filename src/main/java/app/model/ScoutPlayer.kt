/*
 * Describes one scouted player as Gson reads it from short JSON keys, including market value,
 * owner and whether the player is on the transfer market.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only team, status and position are var, so only those can be changed after parsing; every field
 * accepts null.
 */
data class ScoutPlayer(

        @field:SerializedName("pi")
        val id: String?,

        @field:SerializedName("n")
        val name: String?,

        @field:SerializedName("tid")
        var teamId: Int?,

        @field:SerializedName("st")
        var status: Int?,

        @field:SerializedName("pos")
        var position: Int?,

        @field:SerializedName("mv")
        val marketValue: Long?,

        @field:SerializedName("onm")
        val owner: String?,

        @field:SerializedName("iotm")
        val isOnTransferMarket: Boolean?
)
