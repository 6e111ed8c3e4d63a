/*
 * Shows a list of AchievementViewData in a RecyclerView. Each new holder gets a freshly inflated
 * row binding, and each bind passes the item at that position plus the one shared click callback.
 * The adapter holds the caller's mutable list by reference, so replaceItems edits that same list.
 */
package app.achievements

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AchievementItemBinding
import com.jalnetix.bundesliga.ui.achievements.AchievementViewData

class AchievementsAdapter(
    dataList : MutableList<AchievementViewData>,
    onAchievementClicked : (data : AchievementViewData) -> Unit
) : RecyclerView.Adapter<AchievementViewHolder>() {
    private val achievements = dataList
    private val achievementClickListener = onAchievementClicked

    override fun getItemCount(): Int = achievements.size

    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) =
        holder.bind(achievements[position], achievementClickListener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
        val binding = AchievementItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AchievementViewHolder(binding)
    }

    /**
     * Clears and refills the list in place, then redraws every row, since no per-item change is
     * reported.
     */
    fun replaceItems(data : List<AchievementViewData>) {
        achievements.clear()
        achievements.addAll(data)
        notifyDataSetChanged()
    }
}
