package com.jalnetix.bundesliga.data.model.entities_responses

import com.jalnetix.bundesliga.data.model.ButtonData

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c

/**
 * Java serialization fails at runtime unless ButtonData is Serializable too. Every field is
 * nullable, and only some carry a tag.
 */
data class GiftResponse(
    val isAvailable: Boolean?,
    val amount: Int?,
    val level: Int?,
    @c("il")
    val isLive: Boolean?,
    @c("is")
    val isSponsored: Boolean?,
    @c("ft")
    val titleImageUrl: String?,
    @c("fb")
    val backgroundImageUrl: String?,
    @c("dfu")
    val disclaimerUrl: String?,
    @c("col")
    val commonTextColor: Int?,
    @c("colb")
    val bonusTextColor: Int?,
    @c("cols")
    val shadowColor: Int?,
    @c("btnp")
    val firstButtonData: ButtonData?,
    @c("btn")
    val secondButtonData: ButtonData?
) : Serializable
