/*
 * Lists players as rows with an image and a name, and dims every row except the selected one. The
 * caller supplies the list, the selection and the user, and a click reports its position to the
 * listener.
 */
package changeplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.response.UserV4
import app.util.ImageLoader
import com.jalnetix.bundesliga.R
import helpers.ImageUrls
import player.Player

class PlayerAdapter : RecyclerView.Adapter<PlayerAdapter.Holder>() {
    private var items: List<Player> = emptyList()
    /**
     * -1 means nothing is selected, so every row shows at half opacity.
     */
    private var selectedPosition = -1
    private var listener: PlayerClickListener? = null
    private var user: UserV4? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.player_image)
        val name: TextView = view.findViewById(R.id.player_name)
    }

    fun setDataSource(list: List<Player>) {
        items = list
        // Rebinds every row. The list is kept by reference, not copied.
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setListener(listener: PlayerClickListener) {
        this.listener = listener
    }

    fun setUser(user: UserV4?) {
        // Does not rebind, so existing rows pick up the new user only when they are bound again.
        this.user = user
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_change_player, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val player = items[position]
        holder.name.text = player.name
        // Amateurs see the team's picture, others the player's
        val amateur = user?.isAmateur() != false
        ImageLoader.load(if (amateur) ImageUrls.teamImageUrl(player.teamId) else ImageUrls.playerImageUrl(player.id), holder.image)
        holder.itemView.alpha = if (position == selectedPosition) 1f else 0.5f
        holder.itemView.setOnClickListener {
            // Read at click time so it reflects moves since binding. A -1 gives a null player
            // through getOrNull.
            val index = holder.bindingAdapterPosition
            listener?.onPositionSelected(index)
            listener?.onPlayerSelected(items.getOrNull(index), index)
        }
    }
}
