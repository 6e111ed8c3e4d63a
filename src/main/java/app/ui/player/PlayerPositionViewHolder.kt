/*
 * Shows a squad position label in a list row; a null position leaves the previously bound text
 * unchanged.
 */
package app.ui.player

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SquadPositionItemBinding

/**
 * ViewHolder, der eine Position als Text anzeigt.
 */
class PlayerPositionViewHolder(private val binding: SquadPositionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindPosition(position: String?) {
        position?.let {
            binding.positionTextView.text = it
        }
    }
}
