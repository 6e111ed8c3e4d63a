/*
 * Feeds a RecyclerView with a list of ChallengeTopManager entries, each shown by a
 * FavoriteManagerViewHolder built from a ListItemMatchDayFavoriteBinding. The adapter keeps its
 * own copy of the list, which setFavorites replaces as a whole. It hands the constructor's click
 * callback to every holder when binding.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ChallengeTopManager
import app.ui.binding.ListItemMatchDayFavoriteBinding

class FavoriteManagerAdapter(
    private val onClickManager: (String) -> Unit
) : RecyclerView.Adapter<FavoriteManagerViewHolder>() {

    private val favorites = ArrayList<ChallengeTopManager>()

    /**
     * The given elements are copied into the private list, so later changes to the caller's list
     * are not shown until setFavorites is called again. No diff is made, so every row is redrawn.
     */
    fun setFavorites(favorites: List<ChallengeTopManager>) {
        this.favorites.clear()
        this.favorites.addAll(favorites)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteManagerViewHolder {
        val binding =
            ListItemMatchDayFavoriteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteManagerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteManagerViewHolder, position: Int) {
        holder.bind(favorites[position], onClickManager)
    }

    override fun getItemCount(): Int {
        return favorites.size
    }
}
