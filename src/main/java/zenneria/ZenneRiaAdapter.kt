/*
 * Shows a flat list of leagues, with an optional create-league row at position 0.
 * isCreateNewLeagueOptionAvailable sets both the row count and the one-position offset between
 * adapter positions and dataList indexes, so getItemCount, getItemViewType and onBindViewHolder
 * must read it the same way. setLeagues replaces the list and the flag with a full refresh, while
 * appendLeagues adds to the end with a range insert.
 */
package zenneria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.GameLeagueData
import app.ui.binding.GameCreateNewLeagueItemBinding
import app.ui.binding.GameLeagueItemBinding

class ZenneRiaAdapter(
    private val dataList: MutableList<GameLeagueData>,
    private var isCreateNewLeagueOptionAvailable: Boolean = true,
    private val onLeagueSelected: (String) -> Unit,
    private val onClickCreateLeague: () -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copies the elements into the adapter's own list, so later changes to data do not show.
     */
    fun setLeagues(data: List<GameLeagueData>, isCreateLeagueAvailable: Boolean) {
        this.dataList.clear()
        this.dataList.addAll(data)
        isCreateNewLeagueOptionAvailable = isCreateLeagueAvailable
        notifyDataSetChanged()

    }

    fun appendLeagues(data: List<GameLeagueData>) {
        // The rows before the new ones, the create row included.
        val itemCount = getItemCount()
        this.dataList.addAll(data)

        // Example: with the create row and 5 leagues, 3 new leagues are announced at positions 6
        // to 8.
        notifyItemRangeInserted(itemCount, data.size)
    }

    override fun getItemCount(): Int {
        return if (isCreateNewLeagueOptionAvailable) dataList.size + 1 else dataList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View types are ItemType ordinals, as returned by getItemViewType.
        return if (viewType == ItemType.CreateLeague.ordinal) {
            val binding =
                GameCreateNewLeagueItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            CreateLeagueViewHolder(binding)
        } else {
            val binding =
                GameLeagueItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            LeagueViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isCreateNewLeagueOptionAvailable && position == 0) ItemType.CreateLeague.ordinal else ItemType.LeagueData.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LeagueViewHolder -> {
                // Example: with the create row shown, position 3 binds dataList[2]; without it,
                // position 3 binds dataList[3].
                val index = if (isCreateNewLeagueOptionAvailable) position - 1 else position
                holder.bind(dataList[index], onLeagueSelected)
            }

            is CreateLeagueViewHolder -> {
                holder.bind(onClickCreateLeague)
            }
        }
    }

    private enum class ItemType {
        CreateLeague,
        LeagueData
    }

    private class CreateLeagueViewHolder(private val binding: GameCreateNewLeagueItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(onClickCreateLeague: () -> Unit) {
            binding.root.setOnClickListener {
                onClickCreateLeague.invoke()
            }
        }
    }
}
