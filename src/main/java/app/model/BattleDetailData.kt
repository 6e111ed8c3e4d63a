/*
 * Holds a battle's name, description and users, read from JSON by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these from the short keys n, d and us; users may be null.
 */
data class BattleDetailData(
        @field:SerializedName("n") val name: String,
        @field:SerializedName("d") val description: String,
        @field:SerializedName("us") val users: List<BattleDetailUserData>?)
