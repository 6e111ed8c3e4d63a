/*
 * Gson target that reads the "it" array into the list of chat leagues.
 */
package api.response

import app.model.ChatLeagueData
import com.google.gson.annotations.SerializedName

data class ChatLeaguesResponse(
    @SerializedName("it") val leaguesList: List<ChatLeagueData>,
)
