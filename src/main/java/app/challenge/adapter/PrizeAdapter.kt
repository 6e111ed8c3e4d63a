/*
 * Shows a challenge's prizes, one ChallengePrizeBinding row per ChallengePrize, filled through
 * setPrizes.
 */
package app.challenge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ChallengePrize
import app.ui.binding.ChallengePrizeBinding
import mivefen.PrizeViewHolder

class PrizeAdapter : RecyclerView.Adapter<PrizeViewHolder>() {

    /**
     * Only getItemCount and onBindViewHolder read this list, and only setPrizes changes it.
     */
    private val prizes: ArrayList<ChallengePrize> = arrayListOf()

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        val prize = prizes[position]
        holder.bindPrize(prize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder {
        val binding = ChallengePrizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrizeViewHolder(binding)
    }

    /**
     * Replaces the current prizes, reporting the old ones as removed and the new ones as inserted
     * starting at position 0.
     */
    fun setPrizes(prizes: List<ChallengePrize>) {
        // This is reported before clear because the old size is needed: with 4 old and 2 new
        // prizes, rows 0..3 are removed and rows 0..1 inserted.
        notifyItemRangeRemoved(0, this.prizes.size)
        this.prizes.clear()
        this.prizes.addAll(prizes)
        notifyItemRangeInserted(0, this.prizes.size)
    }

    override fun getItemCount(): Int {
        return prizes.size
    }
}
