/*
 * Lists challenge summaries for picking one, giving each holder its summary and the callback that
 * receives the chosen challenge id. setChallenges swaps the whole list and redraws every row.
 */
package app.challenge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ChallengeOverviewData
import app.ui.binding.ChallengeHubItemBinding
import mivefen.MyChallengeViewHolder

class ChallengeChoiceAdapter(private val onChallengeChosen: (challengeId: String) -> Unit) :
    RecyclerView.Adapter<MyChallengeViewHolder>() {
    private val challenges: ArrayList<ChallengeOverviewData> = arrayListOf()

    override fun onBindViewHolder(holder: MyChallengeViewHolder, position: Int) {
        val summary = challenges[position]
        holder.bindSummary(summary, onChallengeChosen)
    }

    /**
     * Cancels the holder's countdown when RecyclerView recycles it, before the holder is bound to
     * another summary.
     */
    override fun onViewRecycled(holder: MyChallengeViewHolder) {
        holder.cancelCountdown()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyChallengeViewHolder {
        val binding = ChallengeHubItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyChallengeViewHolder(binding)
    }

    fun setChallenges(challenges: List<ChallengeOverviewData>) {
        this.challenges.clear()
        this.challenges.addAll(challenges)
        // Full refresh: every row is rebound, with no per-item change reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return challenges.size
    }
}
