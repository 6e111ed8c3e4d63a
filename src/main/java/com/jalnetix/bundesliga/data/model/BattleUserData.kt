/*
 * Holds a battle user's id and name, read from JSON keys i and n.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class BattleUserData(
    @SerializedName("i")
    val id: String,
    @SerializedName("n")
    val name: String
) : Parcelable
