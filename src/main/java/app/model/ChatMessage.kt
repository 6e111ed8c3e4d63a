/*
 * Models a chat message that Firestore maps to and from document fields through these var
 * properties.
 */
package app.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude

class ChatMessage {

    /**
     * Excluded getters keep the id and the local send and unread flags out of stored documents.
     */
    @get:Exclude
    var id: String? = null
    var userId: String? = null
    var leagueId: String? = null
    var leagueName: String? = null
    var date: String? = null
    var timestamp: Timestamp? = null
    var username: String? = null
    var message: String? = null

    @get:Exclude
    var hasSent: Boolean = true
    @get:Exclude
    var hasUnreadMessages: Boolean = false
    var seenBy: List<String> = emptyList()
}
