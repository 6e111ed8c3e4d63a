package com.jalnetix.bundesliga.data.model.entities_responses

import com.jalnetix.bundesliga.data.model.BaseModel
import com.google.gson.annotations.SerializedName as c

/**
 * First name, last name and opponent symbol are the only nullable fields, so display code must
 * cope with either name part missing.
 */
data class LivePlayerItemData(
    @c("i")
    val id: String,
    @c("fn")
    val firstName: String?,
    @c("n")
    val lastName: String?,
    @c("ti")
    val teamId: String,
    @c("p")
    val points: Int,
    @c("g")
    val goals: Int,
    @c("r")
    val numOfRedCards: Int,
    @c("y")
    val numOfYellowCards: Int,
    @c("yr")
    val yellowRedCards: Int,
    @c("a")
    val assists: Int,
    @c("mt")
    val secondsPlayed: Int,
    @c("os")
    val opponentTeamSymbol: String?,
    @c("pos")
    val position: Int,
    @c("shn")
    val shirtNumber: Int,
    @c("st")
    val status: Int,
    @c("mdst")
    val matchDayStatus: Int,
) : BaseModel()
