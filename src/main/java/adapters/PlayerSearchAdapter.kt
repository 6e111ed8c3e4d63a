/*
 * Fills a simple one-line list with player search results; setPlayers replaces the list and
 * redraws.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.model.CompetitionSearchResult

/** The rows of the older player search: one player's name each. */
class PlayerSearchAdapter : BaseAdapter() {
    private var players: List<CompetitionSearchResult> = emptyList()

    fun setPlayers(players: List<CompetitionSearchResult>) {
        this.players = players
        notifyDataSetChanged()
    }

    override fun getCount() = players.size

    /**
     * Returns null for a position out of range instead of throwing, unlike getView, which indexes
     * the list directly.
     */
    override fun getItem(position: Int): CompetitionSearchResult? = players.getOrNull(position)

    override fun getItemId(position: Int) = position.toLong()

    /**
     * The cast relies on the root of simple_list_item_1 being a TextView itself.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)).apply {
            (this as TextView).text = players[position].playerName
        }
}
