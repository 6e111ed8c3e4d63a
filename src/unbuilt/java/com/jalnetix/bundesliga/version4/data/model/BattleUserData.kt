package com.jalnetix.bundesliga.version4.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import r7.SerializedName

/**
 * The JSON keys are "i" and "n"; properties can be renamed, keys cannot.
 */
@Parcelize
data class BattleUserData(
    @SerializedName("i")
    val id: String,
    @SerializedName("n")
    val name: String
) : Parcelable
