/*
 * Gson reads a team's player list from the short key "pls".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class NewTeamData(
    @SerializedName("pls")
    val players: ArrayList<NewPlayersData>
)
