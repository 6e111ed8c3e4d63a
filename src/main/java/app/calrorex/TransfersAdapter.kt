/*
 * Append-only list adapter for transfer rows. It has a single row type, and the click lambda is
 * passed into every bind.
 */
package app.calrorex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ManagerTransfer
import app.ui.binding.ManagerTransferPlayerBinding

class TransfersAdapter(private val onClickPlayer: (String) -> Unit) :
    RecyclerView.Adapter<TransferViewHolder>() {
    private val players: ArrayList<ManagerTransfer> = ArrayList()

    override fun onBindViewHolder(holder: TransferViewHolder, position: Int) {
        holder.bind(players[position], onClickPlayer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferViewHolder {
        val binding =
            ManagerTransferPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransferViewHolder(binding)
    }

    /**
     * Appends without clearing or checking for duplicates, then redraws every row. Callers must
     * pass only rows not yet added.
     */
    fun addPlayers(mySquadPlayers: List<ManagerTransfer>) {
        players.addAll(mySquadPlayers)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return players.size
    }
}
