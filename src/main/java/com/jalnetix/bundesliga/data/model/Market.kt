/*
 * Holds a market response parsed by Gson: its player list, market-value update and matchday start
 * strings, and matchday number.
 */
package com.jalnetix.bundesliga.data.model

import com.google.gson.annotations.SerializedName

data class Market(
    @SerializedName("players") val marketPlayers: List<MarketPlayer>,

    @SerializedName("mvud") val marketValueUpdate: String,

    @SerializedName("dt") val matchDayStart: String,

    @SerializedName("day") val matchDayNumber: Int
) : BaseModel()
