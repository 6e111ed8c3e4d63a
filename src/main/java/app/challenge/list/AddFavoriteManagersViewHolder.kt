/*
 * Holds the empty favourites row; binding only attaches the given callback to the whole container,
 * so a tap anywhere on it runs it.
 */
package app.challenge.list

import androidx.recyclerview.widget.RecyclerView
import app.util.setOnClickAction
import app.ui.binding.ChallengeFavoriteEmptyBinding

class AddFavoriteManagersViewHolder(
    private val binding: ChallengeFavoriteEmptyBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindClickListener(
        onItemClicked: () -> Unit
    ) {
        binding.container.setOnClickAction(onItemClicked)
    }
}
