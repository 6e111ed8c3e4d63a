/*
 * Shows a list of benefit rows: setItems copies a new list into the adapter and triggers a full
 * rebind, and each row's holder fills the icon, title, enabled state and member-availability label
 * from one BenefitUiModel.
 */
package app.substitutes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisibleState
import app.ui.binding.ListItemProductBenefitBinding
import calrivik.BenefitUiModel

class PlanAdapter : RecyclerView.Adapter<PlanAdapter.PlayerViewHolder>() {
    /**
     * Adapter-owned copy, so later changes to the list passed to setItems are not shown until
     * setItems is called again.
     */
    private val items = ArrayList<BenefitUiModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val binding = ListItemProductBenefitBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlayerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class PlayerViewHolder(private val binding: ListItemProductBenefitBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: BenefitUiModel) {
            binding.iconImageView.setImageResource(data.iconRes)
            binding.descriptionTextView.text = data.title
            // One flag drives the enabled state of both views, so an inactive benefit disables its
            // icon and title together.
            binding.iconImageView.isEnabled = data.isActive
            binding.descriptionTextView.isEnabled = data.isActive
            binding.availableInMemberTextView.setVisibleState(data.isAvailableInMember)
        }
    }

    fun setItems(data: List<BenefitUiModel>?) {
        // A null list is ignored, so the rows already shown stay as they are instead of being
        // cleared.
        if (data == null) {
            return
        }
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
