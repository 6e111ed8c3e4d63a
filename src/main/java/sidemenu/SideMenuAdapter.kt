/*
 * Shows a list of side-menu options, each row with its name and icon, and passes the tapped
 * option's data to the callback given at construction.
 */
package sidemenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListSideMenuItemBinding
import app.util.setOnClickAction

class SideMenuAdapter(private var dataList: List<SideMenuOptionsData>, private val onItemClicked: (SideMenuOptionsData) -> Unit) :
        RecyclerView.Adapter<SideMenuAdapter.SideMenuViewHolder>() {
    class SideMenuViewHolder(private val binding: ListSideMenuItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(data: SideMenuOptionsData, onItemClicked: (SideMenuOptionsData) -> Unit) {
            binding.menuText.text = data.name
            binding.iconImage.setImageResource(data.imageIconId)
            // The listener is replaced on every bind, so a recycled row reports the option it
            // currently shows.
            binding.container.setOnClickAction {
                onItemClicked.invoke(data)
            }
        }
    }

    override fun onBindViewHolder(holder: SideMenuViewHolder, position: Int) {
        holder.bind(dataList[position], onItemClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SideMenuViewHolder {
        val view = ListSideMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SideMenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position, and
     * every other position inflates its own row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
