/*
 * Backs a list view of live players. The setters only store the mode and the listener, and getView
 * reads them each time a row is bound, so a change shows on the next redraw.
 */
package teamcenter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalnetix.bundesliga.ui.livematch2.widget.LivePlayerView
import listeners.LivePlayerListener
import live.LivePlayer

/** The team center's rows: one [LivePlayerView] per player; a player marked to animate counts his points up until the flags are reset. */
class TeamCenterAdapter : BaseAdapter() {
    /**
     * Callers replace or change this list directly; nothing here calls notifyDataSetChanged.
     */
    var players: MutableList<LivePlayer> = ArrayList()
    private var challengeMode = false
    private var listener: LivePlayerListener? = null

    fun setChallengeMode(challengeMode: Boolean) {
        this.challengeMode = challengeMode
    }

    fun setEventListener(listener: LivePlayerListener?) {
        this.listener = listener
    }

    fun resetAnimationState() = players.forEach { it.canAnimate = false }

    override fun getCount() = players.size
    override fun getItem(position: Int): LivePlayer? = players.getOrNull(position)
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused only if it is a LivePlayerView; otherwise a new one is created.
        val view = convertView as? LivePlayerView ?: LivePlayerView(parent.context, null)
        val player = players[position]
        view.setGameMode(challengeMode)
        view.bind(player, 1000f)
        view.setOnPlayerClickListener { listener?.onPlayerSelected(it) }
        // Runs on every bind, so a row scrolled back into view animates again until the flag is
        // cleared.
        if (player.canAnimate) view.animatePoints(player.pointsBeforeUpdate, player.totalPointsScored)
        return view
    }
}
