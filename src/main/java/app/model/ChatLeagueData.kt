package app.model

import app.annotations.JsonKey
import com.google.firebase.Timestamp

/**
 * Only the first three fields carry JSON keys. The message fields default to null and false.
 */
data class ChatLeagueData(
    @JsonKey("i") var leagueId: String,
    @JsonKey("n") val leagueName: String,
    @JsonKey("uj") val userJoinedOn: String,
    var messageFromUserId: String? = null,
    var lastMessageFromUserName: String? = null,
    var lastMessage: String? = null,
    var timestamp: Timestamp? = null,
    var hasNewMessage: Boolean = false
)
