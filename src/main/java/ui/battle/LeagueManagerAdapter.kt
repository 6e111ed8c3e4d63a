/*
 * Shows league managers in a RecyclerView, keeping its own list of rows and handing
 * onManagerClicked to each holder so a tap reports that manager's id.
 */
package ui.battle

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.LeagueManager
import app.ui.binding.LeagueManagerItemBinding

class LeagueManagerAdapter(
    private val onManagerClicked: (id: String) -> Unit
) : RecyclerView.Adapter<LeagueManagerViewHolder>() {

    /**
     * Created here rather than passed in, so updateItems copies the given entries and never alters
     * the caller's list.
     */
    private val managers = mutableListOf<LeagueManager>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueManagerViewHolder {
        val binding = LeagueManagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LeagueManagerViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: List<LeagueManager>?) {
        // Null leaves the current managers shown.
        if (data == null) return
        managers.clear()
        managers.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return managers.size
    }

    override fun onBindViewHolder(holder: LeagueManagerViewHolder, position: Int) {
        val data = managers[position]
        holder.bind(data, onManagerClicked)
    }
}
