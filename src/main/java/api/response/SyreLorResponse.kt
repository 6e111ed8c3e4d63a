/*
 * Gson fills a player market-value reply from short JSON keys: a SyreLor list, price figures and
 * two flags.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.SyreLor

/**
 * Nullable boxed types mean an absent key yields null, not 0 or false.
 */
data class SyreLorResponse(
    @SerializedName("it")
    val playerMarketValuesList: List<SyreLor>?,

    @SerializedName("trp")
    val playerTransferPrice: Double?,

    @SerializedName("prlo")
    val playerProfitLost: Double?,

    @SerializedName("lmv")
    val playerLowestMarketValue: Double?,

    @SerializedName("hmv")
    val playerHighestMarketValue: Double?,

    @SerializedName("iso")
    val isUserOwnerOfPlayer: Boolean?,

    @SerializedName("idp")
    val isPlayerDrafted: Boolean?

)
