/*
 * Lists the users of a battle in a RecyclerView, passing onItemClicked to each holder on bind so a
 * tap reports that user's id.
 */
package ui.battle

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.BattleDetailUserData
import app.ui.binding.BattleDetailUserBinding

/**
 * Like BattleStatsAdapter, it mutates the list handed to its constructor whenever updateItems
 * runs.
 */
class BattleUserAdapter(
    private var dataList: MutableList<BattleDetailUserData>,
    private var onItemClicked: (userId: String) -> Unit
) : RecyclerView.Adapter<BattleUserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BattleUserViewHolder {
        val binding = BattleDetailUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BattleUserViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: List<BattleDetailUserData>?) {
        // Null input leaves the rows untouched; an empty list empties them.
        if (data == null) return
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BattleUserViewHolder, position: Int) {
        val data = dataList[position]
        holder.bind(data, onItemClicked)
    }
}
