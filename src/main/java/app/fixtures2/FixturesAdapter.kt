package app.fixtures2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fixturemodel.FixtureItem
import app.ui.binding.ListItemFixturesMatchEventBinding
import app.ui.binding.PlayerEventTeamOneBinding
import app.ui.binding.PlayerEventTeamTwoItemBinding

class FixturesAdapter(
    private val events: List<FixtureItem>,
    private val onEventClicked: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every position is its own view type, so onCreateViewHolder can index events by viewType. A
     * holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemCount() = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = events[viewType]
        return if (item.isEvent) {
            val mainEvent = item.event
            // Only layoutType 1 gets the team one layout. Any other value, or a missing event,
            // uses FixtureEventViewHolder.
            if (mainEvent != null && mainEvent.layoutType == 1) {
                FixtureEventHolder(
                    PlayerEventTeamOneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            } else {
                FixtureEventViewHolder(
                    PlayerEventTeamTwoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        } else {
            MatchMinutesViewHolder(
                ListItemFixturesMatchEventBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item whose event or matchMinutes is null leaves its holder unbound.
        when (holder) {
            is FixtureEventHolder -> events[position].event?.let {
                holder.bind(it, onEventClicked)
            }

            is FixtureEventViewHolder -> events[position].event?.let {
                holder.bind(it, onEventClicked)
            }

            is MatchMinutesViewHolder -> events[position].matchMinutes?.let {
                holder.bind(it)
            }
        }
    }
}
