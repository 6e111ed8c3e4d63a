/*
 * Shows formations in a RecyclerView, each entry an icon resource ID paired with a label.
 * setFormations replaces the whole list, and FormationViewHolder draws each entry by position. The
 * adapter holds its own list, which is filled only through setFormations.
 */
package app.ui.formation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormationItemBinding
import java.util.ArrayList

class FormationAdapter : RecyclerView.Adapter<FormationViewHolder>() {

    private val formations = ArrayList<Pair<Int, String>>() // icon, text

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormationViewHolder {
        return FormationViewHolder(FormationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FormationViewHolder, position: Int) {
        val (iconId, text) = formations[position]
        holder.bindFormation(iconId, text)
    }

    override fun getItemCount() = formations.size

    /**
     * A null argument empties the adapter. Elements are copied into the internal list, so later
     * changes to the caller's list are not seen, and each call refreshes every row.
     */
    fun setFormations(formations: List<Pair<Int, String>>?) {
        this.formations.clear()
        formations?.let { this.formations.addAll(it) }
        notifyDataSetChanged()
    }
}
