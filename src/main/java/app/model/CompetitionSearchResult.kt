/*
 * Describes one player row in a competition search response, read by Gson from abbreviated keys.
 * Every field is nullable, so callers must handle any key that the response leaves out.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CompetitionSearchResult(
    @SerializedName("pi")
    val playerId: String?,

    @SerializedName("n")
    val playerName: String?,

    @SerializedName("mv")
    val playerValue: Long?,

    @SerializedName("pos")
    val position: Int?,

    @SerializedName("st")
    val status: Int?,

    @SerializedName("onm")
    val ownerName: String?,

    @SerializedName("ofs")
    val offersCount: Int?,

    @SerializedName("tid")
    val teamId: String?,

    @SerializedName("iotm")
    val isPlayerOnTransferMarket: Boolean?
)
