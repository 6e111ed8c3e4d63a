/*
 * Lists battle stat entries in a RecyclerView, each bound by a BattleStatsViewHolder that forwards
 * taps to onStatsClicked.
 */
package ui.battle

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BattleItemBinding
import com.jalnetix.bundesliga.data.model.BattleStatsData

/**
 * The list passed in is used directly as the backing store, so updateItems clears and refills the
 * caller's own list object.
 */
class BattleStatsAdapter(
    private var battleStats: MutableList<BattleStatsData>,
    private val onStatsClicked: (BattleStatsData) -> Unit
) : RecyclerView.Adapter<BattleStatsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BattleStatsViewHolder {
        val binding = BattleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BattleStatsViewHolder(binding, onStatsClicked)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: List<BattleStatsData>?) {
        // A null argument keeps the current rows; an empty list clears them.
        if (data == null) return
        battleStats.clear()
        battleStats.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return battleStats.size
    }

    override fun onBindViewHolder(holder: BattleStatsViewHolder, position: Int) {
        val data = battleStats[position]
        holder.bind(data)
    }
}
