/*
 * Lists formations as pairs of an icon resource and a label, marking the row whose label equals
 * currentFormation. updateFormations replaces the list and the current label together and rebinds
 * every row. Clicks go straight to onNewFormationClicked through each FormationViewHolder.
 */
package lorrotec.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormationItemBinding

class FormationAdapter(
    private val formations: MutableList<Pair<Int, String>>,
    private val onNewFormationClicked: (String) -> Unit
) : RecyclerView.Adapter<FormationViewHolder>() {

    private var currentFormation: String? = null

    override fun onBindViewHolder(holder: FormationViewHolder, position: Int) {
        val (icon, label) = formations[position]
        // Matching is by label only, so a null currentFormation marks no row and equal labels are
        // all marked.
        holder.bind(icon, label, label == currentFormation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormationViewHolder {
        val binding =
            FormationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FormationViewHolder(binding, onNewFormationClicked)
    }

    fun updateFormations(currentFormation: String?, formations: List<Pair<Int, String>>?) {
        this.currentFormation = currentFormation
        this.formations.clear()
        // A null list leaves the adapter empty.
        formations?.let { this.formations.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = formations.size
}
