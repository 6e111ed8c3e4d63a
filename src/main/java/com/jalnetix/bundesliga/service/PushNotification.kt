package com.jalnetix.bundesliga.service

import com.google.gson.annotations.SerializedName

/**
 * Built from JSON using the short keys in each SerializedName. pushType is the only non-null field, so
 * every other key may be absent.
 */
data class PushNotification(
    @field:SerializedName("dpl")
    val deepLink: String?,
    @field:SerializedName("t")
    val pushType: Int,
    @field:SerializedName("p")
    val playerId: String?,
    @field:SerializedName("uid")
    val userId: String?,
    @field:SerializedName("pn")
    val playerName: String?,
    @field:SerializedName("o")
    val offerPrice: String?,
    @field:SerializedName("s")
    val senderId: String?,
    @field:SerializedName("m")
    val myComment: String?,
    @field:SerializedName("ofc")
    val offersCount: Int?,
    @field:SerializedName("st")
    val playerStatus: Int?
)
