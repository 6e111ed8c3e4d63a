/*
 * Signs in to the chat, then loads the chat leagues and subscribes them in MessagesRepository.
 * Each last-message update from the repository is copied onto the matching league objects, leagues
 * is republished, and the unread flag becomes true when any league has a new message. The observer
 * uses observeForever, so it is added in init and removed in onCleared.
 */
package chat2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ErrorResult
import app.util.Success
import app.model.ChatLeagueData
import app.model.ChatMessage
import chat3.ChatRepository
import chat3.MessagesRepository
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.launch

/**
 * The user's chat leagues: loads them from the backend once signed in to the chat, follows each
 * league's last message and tells whether any league holds a message the user has not seen.
 */
open class ChatLeaguesViewModel(
    private val repository: ChatRepository,
    private val messagesRepository: MessagesRepository,
    datastore: DatastoreHelper
) : ChatTokenViewModel(repository, datastore) {

    val leagues = MutableLiveData<List<ChatLeagueData>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Kept across failures; a failed load republishes the previous list, empty at first.
     */
    var chats: List<ChatLeagueData> = emptyList()
        private set
    private val unread = MutableLiveData(false)

    /**
     * Kept in a field so onCleared removes this same observer instance.
     */
    private val lastMessagesObserver = ObserverAdapter { lastMessages: Map<String, ChatMessage>? ->
        onLastMessages(lastMessages.orEmpty())
    }

    init {
        messagesRepository.lastMessages.observeForever(lastMessagesObserver)
        // Leagues load only inside the callback passed to loginUserToFirebase.
        loginUserToFirebase { loadChatLeagues() }
    }

    fun messagesBubble(): LiveData<Boolean> = unread

    /** The first chat league, or null when the user is in none. */
    fun getChatLeague(): ChatLeagueData? = chats.firstOrNull()

    private fun loadChatLeagues() {
        viewModelScope.launch {
            loading.value = true
            when (val result = repository.getAllChatLeagues()) {
                is Success -> {
                    chats = result.data.leaguesList
                    leagues.value = chats
                    // Subscribing only after a success ties last messages to the leagues just
                    // loaded.
                    messagesRepository.subscribeLeagues(chats)
                }
                is ErrorResult -> leagues.value = chats
            }
            loading.value = false
        }
    }

    private fun onLastMessages(lastMessages: Map<String, ChatMessage>) {
        // Leagues with no entry keep their earlier fields. The objects change in place, so the
        // list already in leagues holds the new values too.
        chats.forEach { league ->
            lastMessages[league.leagueId]?.let { message ->
                league.messageFromUserId = message.userId
                league.lastMessageFromUserName = message.username
                league.lastMessage = message.message
                league.timestamp = message.timestamp
                league.hasNewMessage = message.hasUnreadMessages
            }
        }
        // An empty list is not republished.
        if (chats.isNotEmpty()) leagues.value = chats
        // False when there are no leagues.
        unread.value = chats.any { it.hasNewMessage }
    }

    override fun onCleared() {
        // Without this, observeForever would keep calling back into a cleared view model.
        messagesRepository.lastMessages.removeObserver(lastMessagesObserver)
        super.onCleared()
    }
}
