/*
 * Mutable holder for a chat member's profile fields. Every field has a default, so an instance can
 * be created empty and filled in by assignment.
 */
package app.data.chat

import com.google.firebase.Timestamp

class ChatMessageViewData {
    var displayName: String? = null
    var visible: Boolean = true
    var email: String? = null
    var photoUrl: String? = null
    var teamName: String? = null
    var role: String? = null
    var status: String? = null
    var createdAt: Timestamp? = null
    var premium: Boolean = false
    var verified: Boolean = false
    var admin: Boolean = false
    var badges: List<String> = emptyList()
}
