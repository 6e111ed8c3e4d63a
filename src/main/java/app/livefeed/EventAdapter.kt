/*
 * Keeps a newest-first list of live events for a RecyclerView, picks one of four row layouts for
 * each event and hands each event to the matching view holder. New player events and match-status
 * events go in at position 0 and are flagged to animate. Post-match corrections are added into
 * existing correction rows, or a new correction row is created when there is none. Withdrawals are
 * sent as a partial-update payload, which only the player-event holder handles without a full
 * rebind. Every change to the events list is followed by the matching notify call so adapter
 * positions stay in step.
 */
package app.livefeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.events.LiveEvent
import app.events.LiveMatchStatusChangedEvent as LiveMatchStatusEvent
import app.events.MatchPlayerEvent as LivePlayerEvent
import app.ui.binding.ListItemPlayerCenterPostMatchCorrectionsBinding
import app.ui.binding.MatchEventItemBinding
import app.ui.binding.PlayerCenterEventBinding
import playercenter.EventAttribute

class EventAdapter(
    private val onAnimationFinished: (LiveEvent) -> Unit,
    private val onCorrectionsClicked: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index in this list equals adapter position, so any change to it must be paired with the
     * matching notify call.
     */
    private val events = arrayListOf<LiveEvent>()

    companion object {
        private const val ITEM_VIEW_TYPE_PLAYER_EVENT = 1
        private const val ITEM_VIEW_TYPE_PLAYER_STATUS_EVENT = 2
        private const val ITEM_VIEW_TYPE_MATCH_STATUS_EVENT = 3
        private const val ITEM_VIEW_TYPE_POST_MATCH_CORRECTION_ITEM = 4
        // Inclusive bounds of the eventTypeId range that isPostMatchEvent turns into player-status
        // rows.
        private const val EVENT_TYPE_ID_PLAYER_STATUS_HIGHEST = 0
        private const val EVENT_TYPE_ID_PLAYER_STATUS_LOWEST = -12
    }

    fun addMatchStatusEvent(matchStatusEvent: LiveMatchStatusEvent) {
        // The flag makes the next full bind play the scale-in. The adapter itself never clears it,
        // so a full rebind while it is still true replays the animation.
        matchStatusEvent.shouldAnimate = true
        events.add(0, matchStatusEvent)
        notifyItemInserted(0)
    }

    fun addEvent(event: LivePlayerEvent) {
        event.shouldAnimate = true
        events.add(0, event)
        notifyItemInserted(0)
    }

    @Suppress("MagicNumber")
    fun applyCorrection(newEvent: LivePlayerEvent) {
        // Every existing correction row is updated, not just the first; a new row is created only
        // when none exists.
        var correctionItemFound = false
        events.forEachIndexed { index, event ->
            when (event) {
                is LivePlayerEvent -> {
                    if (event.eventAttribute ==
                        EventAttribute.POST_MATCH_CORRECTION.type) {
                        // Null new points count as 0, and a row whose own total is null stays
                        // null. Example: a row at 4 points with a new event of -2 ends at 2, and
                        // its correction count goes from 1 to 2.
                        event.playerPoints =
                            event.playerPoints?.plus(newEvent.playerPoints ?: 0)
                        event.numberOfCorrections = event.numberOfCorrections?.plus(1)
                        correctionItemFound = true
                        notifyItemChanged(index)
                    }
                }
                else -> {}
            }
        }
        if (!correctionItemFound) {
            // The new row carries the new event's correctedEventId, which getItemViewType needs,
            // besides the correction attribute, to choose the correction layout.
            val event = LivePlayerEvent(
                111111,
                newEvent.playerId,
                newEvent.playerPoints,
                null,
                null,
                null,
                null,
                null,
                null,
                newEvent.correctedEventId,
                EventAttribute.POST_MATCH_CORRECTION.type,
                null,
                1,
                false)
            events.add(0, event)
            notifyItemInserted(0)
        }
    }

    fun markWithdrawn(eventId: String) {
        // Matches by id across all event kinds. Only player events get the withdrawn flag, but
        // every match is notified with the payload; non-player rows then get a full bind.
        events.forEachIndexed { index, event ->
            if (event.eventId == eventId) {
                if (event is LivePlayerEvent) {
                    event.isWithdrawn = true
                }
                notifyItemChanged(index, "payload_event_withdrawn")
            }
        }
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun getItemViewType(position: Int): Int {
        val event = events[position]
        // A correction without a linked correctedEventId falls through to the plain player-event
        // layout.
        val isPostMatchCorrectionItem =
            (event as? LivePlayerEvent)?.eventAttribute ==
                EventAttribute.POST_MATCH_CORRECTION.type
        val isPostMatchCorrectionWithLinkedEvent =
            (event as? LivePlayerEvent)?.correctedEventId != null

        // Branch order matters: the status-range check runs first, so a correction with
        // eventTypeId -3 still becomes a status row.
        return when {
            isPostMatchEvent(event) -> ITEM_VIEW_TYPE_PLAYER_STATUS_EVENT
            event is LiveMatchStatusEvent -> ITEM_VIEW_TYPE_MATCH_STATUS_EVENT
            isPostMatchCorrectionItem && isPostMatchCorrectionWithLinkedEvent ->
                ITEM_VIEW_TYPE_POST_MATCH_CORRECTION_ITEM
            else -> ITEM_VIEW_TYPE_PLAYER_EVENT
        }
    }

    /**
     * False for match-status events and for a null eventTypeId.
     */
    private fun isPostMatchEvent(event: LiveEvent) =
        (event as? LivePlayerEvent)?.eventTypeId
            ?.let {
                (EVENT_TYPE_ID_PLAYER_STATUS_HIGHEST downTo EVENT_TYPE_ID_PLAYER_STATUS_LOWEST)
                    .contains(it)
            } ?: false

    fun setEvents(events: List<LiveEvent>) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list are not seen.
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    fun appendEvents(events: List<LiveEvent>) {
        // Example: with 5 rows, appending 3 notifies positions 5 to 7.
        val prevSize = this.events.size
        this.events.addAll(events)
        notifyItemRangeInserted(prevSize, events.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having chosen the holder from the same element.
        when (holder) {
            is PlayerEventViewHolder ->
                holder.bind(events[position] as LivePlayerEvent, onAnimationFinished)
            is PlayerStatusEventViewHolder ->
                holder.bind(events[position] as LivePlayerEvent, onAnimationFinished)
            is MatchStatusViewHolder ->
                holder.bind(events[position] as LiveMatchStatusEvent, onAnimationFinished)
            is PostMatchCorrectionsViewHolder ->
                holder.bind((events[position] as LivePlayerEvent), onCorrectionsClicked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_VIEW_TYPE_PLAYER_EVENT ->
                PlayerEventViewHolder(
                    PlayerCenterEventBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
            ITEM_VIEW_TYPE_PLAYER_STATUS_EVENT ->
                PlayerStatusEventViewHolder(
                    MatchEventItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
            ITEM_VIEW_TYPE_MATCH_STATUS_EVENT ->
                MatchStatusViewHolder(
                    MatchEventItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
            ITEM_VIEW_TYPE_POST_MATCH_CORRECTION_ITEM ->
                PostMatchCorrectionsViewHolder(
                    ListItemPlayerCenterPostMatchCorrectionsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
            else -> PlayerStatusEventViewHolder(
                MatchEventItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>) {
        // An empty payload list, or any other holder, gets a full bind. Payload values other than
        // the withdrawn marker leave the row untouched.
        if (holder is PlayerEventViewHolder && payloads.isNotEmpty()) {
            payloads.forEach {
                if (it == "payload_event_withdrawn") {
                    holder.bindWithdrawn(events[position] as LivePlayerEvent)
                }
            }
        }
        else {
            onBindViewHolder(holder, position)
        }
    }
}
