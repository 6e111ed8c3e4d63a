/*
 * Feeds a RecyclerView with squad selection rows from one mutable list shared with the caller,
 * since the constructor list and `getPlayers` are the same instance. When a switching player is
 * set, an extra row of view type 0 sits at position 0 and every player row shifts down by one;
 * `toPlayerIndex` undoes that shift. `updatePlayers` replaces the list, sort option and switching
 * player together and redraws everything. `addPlayers` appends rows and notifies only the new
 * range.
 */
package lorrotec.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.challenge.ChallengeSquadPlayerSelectionData
import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData
import app.ui.binding.ChallengeSquadPlayerBinding
import app.ui.binding.EmptySquadWarningBinding
import app.util.setOnClickAction
import app.lorrotec.viewmodel.LorroTecPlayerSelectionViewModel

class LorroTecAdapter(
    playersList: MutableList<ChallengeSquadPlayerSelectionData>,
    private val onDoEmptyPlayerClicked: () -> Unit,
    private val onPlayerSelected: (String) -> Unit,
    private val onPlayerItemClicked: (String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val players = playersList
    /**
     * A non-null value means a swap is in progress. It adds the position-0 row, and its teamId is
     * passed to each player row for the club-limit check.
     */
    private var switchingPlayer: ChallengeSquadPlayerData? = null
    private var sortingOption = LorroTecPlayerSelectionViewModel.SortingOption.AVERAGE_POINTS.position

    private fun onEmptyIconClicked() = onDoEmptyPlayerClicked()

    // While a player is being switched, position 0 holds the extra header row.
    private fun Int.toPlayerIndex(): Int = this - if (switchingPlayer != null) 1 else 0

    fun addPlayers(players: List<ChallengeSquadPlayerSelectionData>?) {
        // Read before the append. With the extra row and 5 players it is 6, which is the first new
        // position.
        val insertStart = itemCount
        if (players != null) {
            this.players.addAll(players)
        }
        // A null list adds nothing and notifies an empty range.
        notifyItemRangeInserted(insertStart, players?.size ?: 0)
    }

    fun getPlayers(): MutableList<ChallengeSquadPlayerSelectionData> = players

    override fun getItemCount(): Int = players.size + if (switchingPlayer != null) 1 else 0

    /**
     * View type 0 appears only at position 0 while switching. Every other row, and every row when
     * not switching, is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return switchingPlayer?.let {
            if (position == 0) 0 else 1
        } ?: 1
    }

    fun updatePlayers(
        players: List<ChallengeSquadPlayerSelectionData>?,
        sortingOption: Int,
        switchingPlayer: ChallengeSquadPlayerData?
    ) {
        this.players.clear()
        players?.let {
            this.players.addAll(players)
        }
        this.sortingOption = sortingOption
        this.switchingPlayer = switchingPlayer
        // A full refresh is needed because the extra row may appear or vanish, and every row's
        // sort-dependent text and button state can change.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlayerViewHolder -> {
                // Example: while switching with 3 players, itemCount is 4 and position 2 binds
                // players[1].
                val playerItemPosition = position.toPlayerIndex()
                holder.bind(
                    (players[playerItemPosition]),
                    sortingOption,
                    switchingPlayer != null,
                    switchingPlayer?.teamId
                )
            }

            is EmptyWarningViewHolder -> {
                holder.showEmptyWarning()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> EmptyWarningViewHolder(
                EmptySquadWarningBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .also {
                        // The click handler is attached once at creation, because this row binds
                        // no player data.
                        it.iconImageView.setOnClickAction {
                            onEmptyIconClicked()
                        }
                    }
            )

            else -> {
                PlayerViewHolder(
                    ChallengeSquadPlayerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onPlayerSelected,
                    onPlayerItemClicked
                )
            }
        }

        return holder
    }
}
