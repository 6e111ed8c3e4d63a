/*
 * Feeds a list view with a manager's players. setPlayers copies the given list into the adapter's
 * own and redraws, and getView fills one TeamPlayerHolder per row from the player at that
 * position.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeaguePlayer
import com.jalnetix.bundesliga.ui.managerProfile.holder.TeamPlayerHolder
import helpers.ImageUrls

/** A manager's squad as list rows: number, photo, name, position, club and average points. */
class PlayersAdapter : BaseAdapter() {
    private val players = ArrayList<LeaguePlayer>()

    /**
     * Clearing before adding makes this a full replacement, and since the items are copied, later
     * changes to the caller's list do not reach the rows until setPlayers runs again.
     */
    fun setPlayers(players: List<LeaguePlayer>) {
        this.players.clear()
        this.players.addAll(players)
        notifyDataSetChanged()
    }

    override fun getCount() = players.size
    override fun getItem(position: Int) = players[position]
    /**
     * Ids are plain positions, so they do not follow a player when the list changes.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.list_item_manager_team_player, parent, false)
        // The holder is kept as the view's tag, so a recycled row reuses its holder instead of
        // building a new one.
        val holder = view.tag as? TeamPlayerHolder ?: TeamPlayerHolder(view).also { view.tag = it }
        val player = players[position]
        holder.setNumber(player.number)
        // The known name wins; the last name is used only when it is null.
        holder.setName(player.knownName ?: player.lastName)
        holder.setPoints(player.averagePoints.toString())
        holder.setPhotoUrl(player.playerId)
        holder.setPosition(player)
        holder.setTeamLogo(ImageUrls.getTeamLogoUrl(player.teamId))
        holder.bindRank(position)
        return view
    }
}
