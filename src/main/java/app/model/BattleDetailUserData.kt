/*
 * Gson maps JSON keys u, pl and v onto a battle user, placement and value.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.jalnetix.bundesliga.data.model.BattleUserData

data class BattleDetailUserData(
    @SerializedName("u")
    val user: BattleUserData,
    @SerializedName("pl")
    val placement: Int,
    @SerializedName("v")
    val value: String
)
