/*
 * Holds an append-only list of transfer events for a RecyclerView and binds each one to a
 * TransferHistoryViewHolder, telling it whether the item is first, last or in between. Because
 * that role depends on position, appending refreshes the former last item as well as inserting the
 * new ones.
 */
package ui.transferhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.TransferFeedData
import app.ui.binding.TransfersHistoryEventBinding

class TransferHistoryAdapter(
    private val itemWidth: Int,
    private val onManagerClicked: (String) -> Unit,
) : RecyclerView.Adapter<TransferHistoryViewHolder>() {

    private val items: ArrayList<TransferFeedData> = arrayListOf()

    fun addItem(item: TransferFeedData) {
        val displayedItemsCount = items.size
        items.add(item)
        if (displayedItemsCount == 0) {
            notifyItemInserted(0)
        } else {
            // The old last item becomes MIDDLE. With 3 items, index 2 is rebound and the new item
            // is inserted at 3.
            notifyItemChanged(displayedItemsCount - 1)
            notifyItemInserted(displayedItemsCount)
        }
    }

    fun addItems(newItems: List<TransferFeedData>) {
        if (newItems.isEmpty().not()) {
            val previousItemCount = items.size
            items.addAll(newItems)
            if (previousItemCount > 0) {
                notifyItemChanged(previousItemCount - 1)
            }
            notifyItemRangeInserted(previousItemCount, newItems.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferHistoryViewHolder {
        val binding = TransfersHistoryEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransferHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransferHistoryViewHolder, position: Int) {
        // Position 0 is checked first, so a lone item is START, not END.
        val itemPosition = when (position) {
            0 -> TransferHistoryViewHolder.ItemPosition.START
            items.size -1 -> TransferHistoryViewHolder.ItemPosition.END
            else -> TransferHistoryViewHolder.ItemPosition.MIDDLE
        }
        val item = items[position]
        holder.bind(item, itemPosition, itemWidth, onManagerClicked)
    }

    override fun getItemCount(): Int = items.size
}
