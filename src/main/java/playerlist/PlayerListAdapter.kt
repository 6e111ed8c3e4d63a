/*
 * Keeps its own copy of live players for a BaseAdapter list and draws each one as a
 * LivePlayerView. setPlayers and clearPlayers replace the copy and redraw. updatePlayers replaces
 * it without a redraw, so refresh must follow. getView clears a player's canAnimate flag as it
 * starts his points animation, so each marked update animates once, on the first bind after it is
 * set.
 */
package playerlist

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalnetix.bundesliga.ui.livematch2.widget.LivePlayerView
import live.LivePlayer

/** The older live lists' rows: one [LivePlayerView] per player, animating the points of a player marked to animate. */
class PlayerListAdapter : BaseAdapter() {
    private val players = ArrayList<LivePlayer>()
    private var challengeMode = false

    fun setPlayers(players: List<LivePlayer>?) = updatePlayers(players).also { notifyDataSetChanged() }

    fun updatePlayers(players: List<LivePlayer?>?) {
        // Nulls in the given list are dropped, so indexes here can differ from the caller's list.
        this.players.clear()
        players?.filterNotNullTo(this.players)
    }

    fun setChallengeMode(challengeMode: Boolean) {
        this.challengeMode = challengeMode
        notifyDataSetChanged()
    }

    fun clearPlayers() = setPlayers(null)
    fun refresh() = notifyDataSetChanged()
    fun getPlayerAt(index: Int): LivePlayer? = players.getOrNull(index)
    /**
     * A list position is the same as an index here.
     */
    fun getListPosition(index: Int): Int = index
    fun findById(playerId: Int?): LivePlayer? = players.firstOrNull { it.playerId == playerId }
    /**
     * Returns -1 when no player has the id.
     */
    fun positionOf(playerId: Int): Int = players.indexOfFirst { it.playerId == playerId }

    override fun getCount() = players.size
    override fun getItem(position: Int): LivePlayer? = players.getOrNull(position)
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused only when it is a LivePlayerView.
        val view = convertView as? LivePlayerView ?: LivePlayerView(parent.context, null)
        val player = players[position]
        view.setGameMode(challengeMode)
        view.bind(player, 1000f)
        if (player.canAnimate) {
            // The flag is cleared before the animation starts, so a later rebind of this row does
            // not replay it.
            player.canAnimate = false
            view.animatePoints(player.pointsBeforeUpdate, player.totalPointsScored)
        }
        return view
    }
}
