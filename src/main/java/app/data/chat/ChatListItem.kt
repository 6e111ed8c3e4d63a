/*
 * One chat list row: message view data and separator data, both optional.
 */
package app.data.chat

class ChatListItem {
    var profile: ChatMessageViewData? = null
    var progress: ChatSeparatorData? = null
}
