/*
 * Keeps Firestore snapshot listeners over each league's chat messages collection and exposes their
 * results as LiveData. subscribeLeagues sets up one newest-message listener per league, caching
 * results in lastMessagesByLeague and publishing that map through lastMessages. loadLeagueMessages
 * picks a query from the join time and the last loaded timestamp and hands it to
 * listenToLeagueMessages, which publishes up to 50 messages to messages. A message still waiting
 * on its local write gets a document listener that reports its path through leagueClosed once the
 * write settles. sendMessage and markMessagesSeen write to the same chat/{league}/messages
 * collections.
 */
package chat3

import androidx.lifecycle.MutableLiveData
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.currentTimestamp
import app.util.parseInstantZoned
import app.model.ChatLeagueData
import app.model.ChatMessage
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import com.jalnetix.bundesliga.data.DatastoreHelper
import java.util.Date

class MessagesRepository(
    private val datastore: DatastoreHelper
) {
    private val firestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance())
    /**
     * Newest message per league id; cleared in subscribeLeagues and republished whole after every
     * snapshot.
     */
    private val lastMessagesByLeague = mutableMapOf<String, ChatMessage>()
    /**
     * Document listeners for messages with pending writes, keyed by full document path; each
     * removes itself once the write is no longer pending.
     */
    private val listeners = mutableMapOf<String, ListenerRegistration>()
    /**
     * Registrations from subscribeLastMessage; all are removed when subscribeLeagues runs again.
     */
    private val lastMessageListeners = mutableListOf<ListenerRegistration>()
    /**
     * The first-page listener keeps running for live updates, while pageListener holds at most one
     * older-page query.
     */
    private var messagesListener: ListenerRegistration? = null
    private var pageListener: ListenerRegistration? = null
    private val lastMessagesLive: MutableLiveData<Map<String, ChatMessage>> = MutableLiveData()
    private val _messages: MutableLiveData<LoadResult<List<ChatMessage>>> = MutableLiveData()
    private val _leagueClosed: MutableLiveData<Pair<String, Boolean>?> = MutableLiveData()

    /**
     * Descending order plus limit 1 makes the only document the newest message at or after the
     * user's join time.
     */
    private fun subscribeLastMessage(userId: String, leagueData: ChatLeagueData) {
        val leagueId = leagueData.leagueId
        val timestamp = toTimestamp(leagueData.userJoinedOn)
        lastMessageListeners += firestore.collection("chat")
            .document(leagueId)
            .collection("messages")
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .whereGreaterThanOrEqualTo("timestamp", timestamp)
            .limit(1L)
            .addSnapshotListener { snapshot, _ ->

                snapshot?.documents?.takeIf { it.isNotEmpty() }?.let {
                    val chatMessages = it.mapNotNull { message ->
                        val chatMessage = message.toObject(ChatMessage::class.java)
                        // The id field holds the full document path, which markMessagesSeen later
                        // passes to firestore.document.
                        val path = "chat/${leagueId}/messages/${message.id}"
                        chatMessage?.id = path
                        chatMessage
                    }
                    chatMessages.first().let { lastChatMessage ->
                        lastChatMessage.hasUnreadMessages = !lastChatMessage.seenBy.contains(userId)
                        lastMessagesByLeague[leagueId] = lastChatMessage
                    }
                }
                // Published even when the snapshot is null or empty, so observers still receive
                // the current map.
                lastMessagesLive.value = lastMessagesByLeague
            }
    }

    private fun toTimestamp(userJoinedOn: String): Timestamp {
        val instant = userJoinedOn.parseInstantZoned()
        // A parse failure gives 0 seconds, so the filter starts at the epoch and includes every
        // message; nanoseconds are dropped, e.g. epochSecond 1000 gives Timestamp(1000, 0).
        return Timestamp(instant?.toInstant()?.epochSecond ?: 0, 0)
    }

    fun subscribeLeagues(leaguesList: List<ChatLeagueData>) {
        // Returns before clearing anything on an empty list or without a signed-in user, so
        // earlier listeners and cached last messages stay active then.
        if (leaguesList.isEmpty()) return
        val uid = datastore.getCurrentUser()?.userId
        if (uid.isNullOrEmpty()) return
        lastMessagesByLeague.clear()
        lastMessageListeners.forEach { it.remove() }
        lastMessageListeners.clear()

        leaguesList.forEach { leagueData ->
            if (leagueData.leagueId.isNotEmpty()) {
                subscribeLastMessage(uid, leagueData)
            }
        }
    }

    val messages: MutableLiveData<LoadResult<List<ChatMessage>>>
        get() = _messages

    val lastMessages: MutableLiveData<Map<String, ChatMessage>>
        get() = lastMessagesLive

    val leagueClosed: MutableLiveData<Pair<String, Boolean>?>
        get() = _leagueClosed

    private fun listenToLeagueMessages(leagueId: String, documentRef: Query, isPage: Boolean = false) {
        // A first-page load replaces both earlier listeners. An older page is delivered once and
        // replaces only an earlier page's listener, so the first page keeps delivering new messages.
        pageListener?.remove()
        if (!isPage) messagesListener?.remove()
        // Newest 50 first; for a page these are the 50 newest below lastTimeStamp.
        val registration = documentRef.orderBy("timestamp", Query.Direction.DESCENDING)
            .limit(50L)
            .addSnapshotListener { snapshot, error ->
                if (isPage) pageListener?.remove()
                // True only when a snapshot exists and has at least one document.
                val isNullOrEmpty =
                    snapshot?.documents
                        ?.isNotEmpty() == true
                if (isNullOrEmpty) {
                    val chatMessages = snapshot.documents.mapNotNull {
                        // Documents that fail to map are dropped instead of ending the list.
                        val chatMessage = it.toObject(ChatMessage::class.java) ?: return@mapNotNull null
                        val path = "chat/${leagueId}/messages/${it.id}"
                        chatMessage.id = path

                        // Messages with pending writes are shown as unsent, and each one gets its
                        // own document listener keyed by its path.
                        if (it.metadata.hasPendingWrites()) {
                            chatMessage.hasSent = false
                            listenToChatDocument(path)
                        } else {
                            chatMessage.hasSent = true
                        }
                        chatMessage
                    }
                    // Every delivery replaces the whole list in messages; a page delivery replaces
                    // it with the older messages only.
                    _messages.value =  Success<List<ChatMessage>>(chatMessages)
                } else {
                    // A missing or empty snapshot, including one that arrives with an error, is
                    // reported as ErrorResult rather than an empty Success.
                    _messages.value = ErrorResult(Throwable("Empty List"))
                }
            }
        if (isPage) pageListener = registration else messagesListener = registration
    }

    private fun listenToChatDocument(path: String) {
        // MetadataChanges.INCLUDE makes the listener fire when only the pending-write flag
        // changes, which is the event this waits for.
        val listener = firestore.document(path)
            .addSnapshotListener(MetadataChanges.INCLUDE) { documentSnapshot, exception ->
                documentSnapshot?.metadata?.let {
                    // Once the document has no pending writes, its path is published once and
                    // its stored listener is removed.
                    if (!it.hasPendingWrites()) {
                        _leagueClosed.value = Pair(path, true)
                        listeners.remove(path)?.remove()
                    }
                }
            }
        // Any earlier listener for the same path is removed first, so one path has at most one
        // listener.
        listeners.remove(path)?.remove()
        listeners[path] = listener
    }

    fun loadLeagueMessages(
        leagueId: String,
        lastTimeStamp: Timestamp?,
        currentUserJoinedOn: String?,
    ) {

        val userId = datastore.getCurrentUser()?.userId
        if (leagueId.isNotEmpty()) {
            // Nothing is loaded for an empty league id or without a signed-in user.
            if (userId.isNullOrEmpty()) return
            when {
                // Loads the range from join time up to, but not including, the oldest loaded
                // message: join second 1000 and lastTimeStamp second 5000 select 1000 <= t < 5000.
                currentUserJoinedOn != null && lastTimeStamp != null -> {
                    // user has joined - messages since joining that are older than the last loaded one
                    val timestamp = toTimestamp(currentUserJoinedOn)
                    val query = firestore.collection("chat")
                        .document(leagueId)
                        .collection("messages")
                        .whereGreaterThanOrEqualTo("timestamp", timestamp)
                        .whereLessThan("timestamp", lastTimeStamp)
                    listenToLeagueMessages(leagueId, query, isPage = true)
                }

                currentUserJoinedOn != null -> {
                    // user has joined - messages since joining
                    val timestamp = toTimestamp(currentUserJoinedOn)
                    val query = firestore.collection("chat")
                        .document(leagueId)
                        .collection("messages")
                        .whereGreaterThanOrEqualTo("timestamp", timestamp)
                    listenToLeagueMessages(leagueId, query)
                }

                else -> {
                    // user has NOT joined - load all messages
                    val collection = firestore.collection("chat")
                        .document(leagueId)
                        .collection("messages")
                    // A lastTimeStamp without a join time also lands here and loads the newest
                    // messages rather than an older page.
                    listenToLeagueMessages(leagueId, collection)
                }
            }
        }
    }

    fun sendMessage(leagueId: String, leagueName: String, message: String) {
        val userId = datastore.getCurrentUser()?.userId
        // Returns silently without a signed-in user; the username may still be null.
        if (userId.isNullOrEmpty()) return
        val username = datastore.getCurrentUser()?.name

        val chatMessage = ChatMessage()
        chatMessage.message = message
        chatMessage.leagueId = leagueId
        chatMessage.leagueName = leagueName
        chatMessage.userId = userId
        chatMessage.username = username
        // The sender is added to seenBy so their own message never shows as unread in
        // subscribeLastMessage.
        val seenBy = ArrayList(chatMessage.seenBy)
        seenBy.add(userId)
        chatMessage.seenBy = seenBy.toList()

        chatMessage.apply {
            // The first value of the pair fills date; the second is read as milliseconds by Date
            // and fills timestamp.
            val pair = currentTimestamp()
            date = pair.first
            timestamp = Timestamp(Date(pair.second))
        }

        // Firestore assigns the document id; until the write is confirmed the message listener
        // marks this message as unsent.
        firestore.collection("chat")
            .document(leagueId)
            .collection("messages")
            .add(chatMessage)
            .addOnFailureListener {
                CrashReporter.report(it)
            }
    }

    fun markMessagesSeen(messages: List<ChatMessage>) {
        if (messages.isEmpty()) return
        val userId = datastore.getCurrentUser()?.userId
        if (userId.isNullOrEmpty()) return

        messages.forEach {
            // Messages the user has already seen are skipped, so no write is made for them;
            // arrayUnion would not add a duplicate either.
            if (it.seenBy.contains(userId)) return@forEach

            val id = it.id
            // Messages without an id get no update; ids are the full paths set by the listeners.
            if (id != null) {
                firestore.document(id)
                    .update("seenBy", FieldValue.arrayUnion(userId))
                    .addOnSuccessListener { }
                    .addOnFailureListener { e ->
                        CrashReporter.report(e)
                    }
            }
        }
    }

    companion object
}
