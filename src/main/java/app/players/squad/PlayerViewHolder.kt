/*
 * Fills one squad row with the name, a status icon when the status maps to one, and a circular
 * photo. bindPlayer clears both images first, so a recycled row does not keep the previous
 * player's pictures while loading. It then delegates to updateContent and installs the click
 * action. updateContent loads the player's own image when the user has the PLAYER_IMAGE flag, and
 * the team image otherwise.
 */
package app.players.squad

import androidx.recyclerview.widget.RecyclerView
import api.response.UserV4
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.getPlayerStatusIcon
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.enums.FeatureFlag2
import app.model.SquadPlayer
import app.ui.binding.SquadLineupPlayerBinding

class PlayerViewHolder(private val binding: SquadLineupPlayerBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var player: SquadPlayer? = null
    fun bindPlayer(
        myPlayer: SquadPlayer,
        appUser: UserV4?,
        onPlayerClicked: (playerId: String) -> Unit
    ) {
        // clear images
        binding.playerImageView.setImageDrawable(null)
        binding.nameTextView.text = myPlayer.name
        binding.statusImageView.setImageDrawable(null)
        updateContent(myPlayer, appUser)
        binding.root.setOnClickAction { invokeClick(onPlayerClicked, myPlayer) }
    }


    fun updateContent(player: SquadPlayer?, appUser: UserV4?) {
        this.player = player
        binding.nameTextView.text = player?.name
        val statusIcon = getPlayerStatusIcon(player?.status)
        // Without a context, the method returns after setting the name and leaves the icon and
        // photo untouched.
        val rootContext = binding.root.context ?: return
        if (statusIcon != null) {
            binding.statusImageView.setImageDrawable(rootContext.resolveDrawable(statusIcon))
            binding.statusImageView.makeVisible()
        } else binding.statusImageView.makeGone()
        val imageUrl =
            if (appUser?.hasPermission(FeatureFlag2.PLAYER_IMAGE) == true)
                ImageUrlUtils.getPlayerImageUrl(player?.id)
            else ImageUrlUtils.getTeamUrl(player?.teamId.toString())
        ImageLoader.loadCircularPhoto(rootContext, imageUrl, binding.playerImageView)
    }

    private fun invokeClick(onClick: (playerId: String) -> Unit, player: SquadPlayer) {
        // A player with a null id never triggers the callback.
        player.id?.let { onClick.invoke(it) }
    }
}
