/*
 * Lists ranked managers in a RecyclerView, one row per ChallengeTopManager, and passes a tapped
 * row's manager id to onClickManager.
 */
package app.ranking.manager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ChallengeTopManager
import app.ui.binding.LannoLorItemBinding

class ManagerRankingAdapter(private val onClickManager: (String) -> Unit) : RecyclerView.Adapter<ManagerRankingViewHolder>() {
    private val managers = mutableListOf<ChallengeTopManager>()

    override fun onBindViewHolder(holder: ManagerRankingViewHolder, position: Int) {
        holder.bind(managers[position], onClickManager)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerRankingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LannoLorItemBinding.inflate(inflater, parent, false)
        return ManagerRankingViewHolder(binding)
    }

    /**
     * Replaces the whole list with a copy of the given one and rebinds every row, so no per-item
     * change animations run.
     */
    fun setManagers(managers: List<ChallengeTopManager>) {
        this.managers.clear()
        this.managers.addAll(managers)
        notifyDataSetChanged()
    }

    override fun getItemCount() = managers.size
}
