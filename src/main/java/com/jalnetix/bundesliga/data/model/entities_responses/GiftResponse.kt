/*
 * Describes a gift offer: its availability, amount, level, live and sponsored flags, image and
 * disclaimer URLs, text and shadow colors, and two buttons.
 */
package com.jalnetix.bundesliga.data.model.entities_responses

import com.jalnetix.bundesliga.data.model.ButtonData

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves null; fields without SerializedName keep their
 * own names as keys, and Serializable lets the object be passed whole.
 */
data class GiftResponse(
    val isAvailable: Boolean?,
    val amount: Int?,
    val level: Int?,
    @SerializedName("il")
    val isLive: Boolean?,
    @SerializedName("is")
    val isSponsored: Boolean?,
    @SerializedName("ft")
    val titleImageUrl: String?,
    @SerializedName("fb")
    val backgroundImageUrl: String?,
    @SerializedName("dfu")
    val disclaimerUrl: String?,
    @SerializedName("col")
    val commonTextColor: Int?,
    @SerializedName("colb")
    val bonusTextColor: Int?,
    @SerializedName("cols")
    val shadowColor: Int?,
    @SerializedName("btnp")
    val firstButtonData: ButtonData?,
    @SerializedName("btn")
    val secondButtonData: ButtonData?
) : Serializable
