/*
 * Turns league chat messages into a display list with time separators and an unread marker, and
 * drives paging and sending through the messages repository. Pages arrive from the repository's
 * LiveData through an observer registered in init and removed in onCleared, pass through
 * handleMessages to processMessages, and land in messagesLiveData. resetAndLoad starts from the
 * newest page, and loadMore continues from lastTimestamp while canLoadMore holds. Chat sign-in
 * starts at construction through the inherited token flow.
 */
package chat2

import androidx.lifecycle.MutableLiveData
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.isWithinWeekFromMillis
import app.util.endOfDayMillis
import app.data.chat.ChatListItem
import app.data.chat.ChatSeparatorData
import app.data.chat.ChatMessageViewData
import app.model.ChatMessage
import chat3.ChatRepository
import chat3.MessagesRepository
import com.google.firebase.Timestamp
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper

class ChatViewModel(
    repository: ChatRepository,
    private val datastore: DatastoreHelper,
    private val messagesRepository: MessagesRepository
) : ChatTokenViewModel(repository, datastore) {

    /**
     * Holds the built display list paired with the index of the unread separator, or -1 when there
     * is none.
     */
    private val messagesLiveData = MutableLiveData<LoadResult<Pair<List<ChatListItem>, Int>>>()
    val messages: MutableLiveData<LoadResult<Pair<List<ChatListItem>, Int>>> get() = messagesLiveData
    val messageEvents: MutableLiveData<Pair<String, Boolean>?> = messagesRepository.leagueClosed

    var loading = false
    /**
     * Cleared when a page returns fewer than 50 messages or an error arrives; only resetAndLoad
     * sets it again.
     */
    private var canLoadMore = true
    /**
     * Paging cursor: the timestamp of the last message in the latest page, passed on by loadMore.
     */
    private var lastTimestamp: Timestamp? = null

    private val messagesObserver = ObserverAdapter { result: LoadResult<List<ChatMessage>> ->
        handleMessages(this, result)
    }

    init {
        App.instance.component.inject(this)
        observeMessages()
        loginUserToFirebase {}
    }

    private val currentUserId = datastore.currentUser?.userId

    companion object {

        /**
         * Lives in the companion, so drafts keyed by league id are shared by every instance and
         * outlive a cleared view model.
         */
        private val unsentMessages = mutableMapOf<String, String>()

        private fun handleMessages(
            vm: ChatViewModel,
            result: LoadResult<List<ChatMessage>>
        ) {
            when (result) {
                is Success -> vm.processMessages(result.data)
                is ErrorResult -> {
                    vm.canLoadMore = false
                    vm.messagesLiveData.value = ErrorResult(result.error)
                }
            }
        }
    }

    private fun observeMessages() {
        messagesRepository.messages.observeForever(messagesObserver)
    }

    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so without this removal the repository would
        // keep this view model reachable after it is cleared.
        messagesRepository.messages.removeObserver(messagesObserver)
        super.onCleared()
    }

    private fun processMessages(messagesList: List<ChatMessage>) {
        val returned = messagesList.size.toLong()
        if (returned < 50L) canLoadMore = false
        val sorted = messagesList.toMutableList()
        val latest = messagesList.lastOrNull()?.timestamp
        lastTimestamp = latest
        val modUserId = datastore.currentUser?.userId
        val bundles = mutableListOf<ChatListItem>()
        var progressInsertIndex = -1
        var previousDayStart = 0L
        for (index in sorted.indices) {
            val current = sorted[index]
            val previous = sorted.getOrNull(index - 1)

            val profile = ChatMessageViewData().apply {
                displayName = current.id
                email = current.date
                photoUrl = current.leagueId
                teamName = current.message
                role = current.userId
                status = current.username
                badges = current.seenBy
                createdAt = current.timestamp
                admin = current.userId == modUserId
                visible = current.hasSent
                // Marks the first message in a run from another user; the current user's own
                // messages never get it.
                premium = !admin && (previous == null || previous.userId != current.userId)
            }

            // A message counts as unread when the current user id is missing from its seen-by
            // list; with no signed-in user nothing is unread.
            val isFirstUnread = currentUserId != null && currentUserId !in profile.badges

            if (isFirstUnread && progressInsertIndex == -1) {
                // Records where the trailing unread run begins, as the next position in bundles,
                // so the later insert lands before that run's first entry.
                progressInsertIndex = bundles.lastIndex + 1
            } else if (!isFirstUnread) {
                // The insert position resets once a message seen by the current user appears.
                progressInsertIndex = -1
            }

            val next = sorted.getOrNull(index + 1)
            // True for the last message in a run by the same sender.
            profile.verified = next == null || next.userId != current.userId

            val messageTime = profile.createdAt?.toDate()?.time ?: 0L
            val previousTime = previous?.timestamp?.toDate()?.time ?: 0L
            val timeGap = messageTime - previousTime
            val isRecent = messageTime.isWithinWeekFromMillis()
            // 15 * 60 * 1000 is 900,000 ms: for recent messages at 10:00 and 10:20 the gap is
            // 1,200,000 ms, so a separator is added.
            val sessionBroken = isRecent && (timeGap >= 15 * 60 * 1000)
            val previousDayEnd = previousDayStart.endOfDayMillis() ?: 0L
            // Messages outside the recent window get a separator only when they fall after
            // endOfDayMillis of the last separator's time, which the assignment below keeps
            // current.
            val dayBreak = !isRecent && messageTime > previousDayEnd

            // A timestamp bundle precedes the first message, a gap of 15 minutes or more, or a new day.
            val needsTimestamp = previous == null || sessionBroken || dayBreak

            if (needsTimestamp) {
                val timestamp = profile.createdAt?.toDate()?.time
                val timestampMsg = ChatListItem().apply {
                    progress = ChatSeparatorData().apply { lastSeenMillis = timestamp }
                }
                bundles.add(timestampMsg)
                previousDayStart = timestamp ?: 0L
            }

            val bundle = ChatListItem().apply {
                this.profile = profile
            }
            bundles.add(bundle)
        }

        if (progressInsertIndex >= 0) {
            val trailingBundles = bundles.subList(progressInsertIndex, bundles.size)
            // Counts only message entries after the insert point and skips separators; for
            // example, bundles [sep, m1, sep, m2] with index 1 give 2.
            val streakDays = trailingBundles.count { it.profile != null }
            val progressMsg = ChatSeparatorData().apply { this.streakDays = streakDays }
            val progressBundle = ChatListItem().apply { progress = progressMsg }
            bundles.add(progressInsertIndex, progressBundle)
        }
        messagesLiveData.value = Success(bundles to progressInsertIndex)
    }

    fun setUnsentMessage(leagueId: String, unsentMessage: String) {
        if (unsentMessage.isEmpty()) {
            unsentMessages.remove(leagueId)
        } else {
            unsentMessages[leagueId] = unsentMessage
        }
    }

    fun resetAndLoad(leagueId: String, currentUserJoinedOn: String?) {
        lastTimestamp = null
        loading = true
        canLoadMore = true
        // A null cursor asks for the newest page, matching the cleared lastTimestamp.
        messagesRepository.loadLeagueMessages(leagueId, null, currentUserJoinedOn)
    }

    fun getUnsentMessage(leagueId: String): String? = unsentMessages[leagueId]

    fun loadMore(leagueId: String, currentUserJoinedOn: String?) {
        if (!canLoadMore) return
        loading = true
        messagesRepository.loadLeagueMessages(leagueId, lastTimestamp, currentUserJoinedOn)
    }

    fun sendMessage(leagueId: String, leagueName: String, message: String) {
        messagesRepository.sendMessage(leagueId, leagueName, message)
    }

    fun markSeen(messagesList: List<ChatListItem>) {
        val messageList = messagesList.mapNotNull { it ->
            val profile = it.profile ?: return@mapNotNull null
            // Rebuilds a minimal message that reads id back from displayName and seenBy from
            // badges, as processMessages stored them.
            ChatMessage().apply {
                this.id = profile.displayName
                this.seenBy = profile.badges
            }
        }
        messagesRepository.markMessagesSeen(messageList)
    }
}
