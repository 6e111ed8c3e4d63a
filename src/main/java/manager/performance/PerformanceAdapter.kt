/*
 * Shows a list of ManagerPerformanceData in a RecyclerView. ListAdapter diffs each submitted list
 * with the nested callback. New rows inflate a ManagerPerformanceMatchdayBinding inside a
 * ManagerPerformanceViewHolder, and binding passes the item at that position to the holder.
 */
package manager.performance

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.ui.binding.ManagerPerformanceMatchdayBinding

class PerformanceAdapter : ListAdapter<ManagerPerformanceData, ManagerPerformanceViewHolder>(
    ManagerPerformanceDiffCallback()
) {

    override fun onBindViewHolder(holder: ManagerPerformanceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerPerformanceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ManagerPerformanceMatchdayBinding.inflate(layoutInflater, parent,false)
        return ManagerPerformanceViewHolder(binding)
    }

    class ManagerPerformanceDiffCallback : DiffUtil.ItemCallback<ManagerPerformanceData>() {
        override fun areItemsTheSame(oldItem: ManagerPerformanceData, newItem: ManagerPerformanceData): Boolean {
            // Identity comes from the data class hashCode, which covers all fields. An item with
            // any changed field therefore counts as a different item, not as an updated one.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: ManagerPerformanceData, newItem: ManagerPerformanceData): Boolean {
            return newItem == oldItem
        }
    }

    /**
     * Ids equal positions, so an id belongs to a slot rather than to a matchday.
     */
    override fun getItemId(position: Int): Long =
        position.toLong()
}
