/*
 * Shows ManagerLockInfo rows, each with a name, an avatar and, when flagged, a tinted lock-status
 * icon. The adapter works directly on the MutableList passed to its constructor, and updateItems
 * clears and refills that list. Click handlers are attached once per holder in onCreateViewHolder
 * and look up their item by view type. Tapping the row reports the manager id. Tapping the options
 * button reports the id, the name and the lock-status flag.
 */
package app.managers

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.setVisibleState
import app.manager.lock.ManagerLockInfo
import app.ui.binding.AdminSettingsManagerItemBinding
import com.jalnetix.bundesliga.R

/**
 * dataList is the caller's list itself, not a copy. updateItems changes it in place, so the caller
 * also sees those changes.
 */
class ManagerListAdapter(
    private val dataList: MutableList<ManagerLockInfo>,
    private val actionOnManagerProfileClicked: (String) -> Unit,
    private val actionOnManagerOptionsClicked: (String, String, Boolean) -> Unit
) : RecyclerView.Adapter<ManagerListAdapter.ManagerViewHolder>() {

    // Every position gets its own view type, so the view type doubles as the item index in the click handlers.
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerViewHolder {
        val binding = AdminSettingsManagerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Each holder is tied to one index through viewType. dataList[viewType] is read when the
        // tap happens, so the click reports whichever item is at that index at that moment.
        binding.root.setOnClickAction { actionOnManagerProfileClicked(dataList[viewType].managerId) }
        binding.optionsButton.setOnClickAction {
            dataList[viewType].apply {
                actionOnManagerOptionsClicked(managerId, name, shouldShowLockStatus)
            }
        }

        return ManagerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ManagerViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun updateItems(data: List<ManagerLockInfo>?) {
        // A null list is ignored and the current rows stay. An empty list clears all rows.
        if (data == null) return

        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    class ManagerViewHolder(private val binding: AdminSettingsManagerItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ManagerLockInfo) {
            binding.nameText.text = data.name

            binding.lockStatusImage.apply {
                setVisibleState(data.shouldShowLockStatus)

                // The image and tint are applied only when the flag is set. A null resource id or
                // tint id leaves the view's current image or color filter as it was.
                if (data.shouldShowLockStatus) {
                    data.lockStatusImageResourceId?.let(::setImageResource)

                    data.lockStatusImageTintColorId?.also {
                        // MULTIPLY scales each icon pixel by the resolved color, so white areas
                        // take the tint and transparent areas stay transparent.
                        setColorFilter(
                            context.resolveColor(it),
                            PorterDuff.Mode.MULTIPLY
                        )
                    }
                }
            }

            binding.icon.apply {
                ImageLoader.loadManagerAvatar(
                    context,
                    data.managerId,
                    this,
                    R.drawable.manager_placeholder
                )
            }
        }
    }
}
