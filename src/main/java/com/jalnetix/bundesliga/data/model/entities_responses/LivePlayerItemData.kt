/*
 * Describes one player's live match-day statistics as parsed by Gson, mapping short JSON keys such
 * as "mt" and "mdst" onto named fields.
 */
package com.jalnetix.bundesliga.data.model.entities_responses

import com.jalnetix.bundesliga.data.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * Int fields hold zero when their key is absent, so a zero count cannot be told apart from missing
 * data; names and opponent symbol are nullable.
 */
data class LivePlayerItemData(
    @SerializedName("i")
    val id: String,
    @SerializedName("fn")
    val firstName: String?,
    @SerializedName("n")
    val lastName: String?,
    @SerializedName("ti")
    val teamId: String,
    @SerializedName("p")
    val points: Int,
    @SerializedName("g")
    val goals: Int,
    @SerializedName("r")
    val numOfRedCards: Int,
    @SerializedName("y")
    val numOfYellowCards: Int,
    @SerializedName("yr")
    val yellowRedCards: Int,
    @SerializedName("a")
    val assists: Int,
    @SerializedName("mt")
    val secondsPlayed: Int,
    @SerializedName("os")
    val opponentTeamSymbol: String?,
    @SerializedName("pos")
    val position: Int,
    @SerializedName("shn")
    val shirtNumber: Int,
    @SerializedName("st")
    val status: Int,
    @SerializedName("mdst")
    val matchDayStatus: Int,
) : BaseModel()
