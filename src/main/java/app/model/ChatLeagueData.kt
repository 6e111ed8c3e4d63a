/*
 * Pairs a league's Gson-decoded identity with chat state; the four last-message fields and
 * hasNewMessage carry no SerializedName and default to null or false.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.google.firebase.Timestamp

data class ChatLeagueData(
    @SerializedName("i") var leagueId: String,
    @SerializedName("n") val leagueName: String,
    @SerializedName("uj") val userJoinedOn: String,
    var messageFromUserId: String? = null,
    var lastMessageFromUserName: String? = null,
    var lastMessage: String? = null,
    var timestamp: Timestamp? = null,
    var hasNewMessage: Boolean = false
)
