package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A player offered for a fixed-players challenge ("usfp" of the challenge profile); the user marks
 * the ones picked with [isSelected].
 */
@Parcelize
data class RendaNiaChallengePlayer(
    @field:SerializedName("pi") val playerId: String?,
    @field:SerializedName("pn") val playerName: String?,
    @field:SerializedName("shn") val playerShirtNumber: Int?,
    @field:SerializedName("tid") val playerTeamId: String?,
    @field:SerializedName("pos") val playerPosition: Int?,
    @field:SerializedName("mv") val marketValue: Long?,
    var isSelected: Boolean = false
) : Parcelable
