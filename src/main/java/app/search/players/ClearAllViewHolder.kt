/*
 * Binds the clear-all row: a swipe layout labelled with the clear-all text in the primary color,
 * which runs a callback when the action fires.
 */
package app.search.players

import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import app.ui.binding.ScoutListClearItemBinding

class ClearAllViewHolder(
    private val binding: ScoutListClearItemBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(onClearAll: () -> Unit) {
        binding.swipeToActionLayout
            .setAction(binding.root.context.getString(R.string.scout_list__clear_all), R.color.kb4_primary)
        binding.swipeToActionLayout.setOnAction {
            // Progress is reset first, so the row is back at rest before the callback runs.
            binding.swipeToActionLayout.resetProgress()
            onClearAll.invoke()
        }
    }

}
