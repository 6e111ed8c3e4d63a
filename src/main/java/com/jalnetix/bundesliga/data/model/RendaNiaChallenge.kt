package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import app.annotations.JsonKey
import kotlinx.parcelize.Parcelize

/**
 * A player offered for a fixed-players challenge ("usfp" of the challenge profile); the user marks
 * the ones picked with [isSelected].
 */
@Parcelize
data class RendaNiaChallenge(
    @field:JsonKey("pi") val playerId: String?,
    @field:JsonKey("pn") val playerName: String?,
    @field:JsonKey("shn") val playerShirtNumber: Int?,
    @field:JsonKey("tid") val playerTeamId: String?,
    @field:JsonKey("pos") val playerPosition: Int?,
    @field:JsonKey("mv") val marketValue: Long?,
    var isSelected: Boolean = false
) : Parcelable
