/*
 * Fills one search-result row from a CompetitionSearchResult and reports the player's id when the
 * row is tapped. bind sets the click action and loads the player photo, passing the team URL
 * alongside it. It then writes the name, short position, transfer icon, status icon, formatted
 * market value and owner name. Null fields fall back to empty strings, 0 or a hidden icon.
 */
package app.search.players

import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import app.ui.binding.CompetitionSearchItemBinding
import app.model.CompetitionSearchResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.formatMarketValue
import app.util.getPlayerStatusIcon
import app.util.getPositionShortName
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnClickAction
import app.util.setVisibleState

class PlayerViewHolder(private val binding: CompetitionSearchItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private fun loadImages(playerId: String, teamId: String) {
        ImageLoader.loadPhotoWithPermission(
            binding.root.context,
            ImageUrlUtils.getPlayerImageUrl(playerId),
            ImageUrlUtils.getTeamUrl(teamId),
            binding.playerImageCard.playerImage
        )
    }

    private fun invokeClick(onItemClick: (playerId: String) -> Unit, data: CompetitionSearchResult) {
        // A missing playerId is passed as an empty string, so the callback never receives null.
        onItemClick(data.playerId.orEmpty())
    }

    fun bind(data: CompetitionSearchResult, onItemClick: (playerId: String) -> Unit) = with(binding) {
        val context = root.context
        root.setOnClickAction { invokeClick(onItemClick, data) }
        loadImages(data.playerId.orEmpty(), data.teamId.orEmpty())

        playerNameTextView.text = data.playerName
        playerPositionTextView.text = context.getPositionShortName(data.position ?: 0)

        transferIconImageView.setVisibleState(data.isPlayerOnTransferMarket == true)
        // A status of 0 means no status icon is shown
        val status = data.status?.takeIf { it != 0 }
        if (status != null) {
            statusIconImageView.makeVisible()
            // A nonzero status with no matching icon keeps the view visible but clears its image,
            // so a recycled row does not keep its old icon.
            getPlayerStatusIcon(status)?.let { icon -> statusIconImageView.setImageResource(icon) }
                ?: statusIconImageView.setImageDrawable(null)
        } else {
            statusIconImageView.makeGone()
        }

        // A null playerValue is formatted as 0 using the market_value_format string.
        syreLorTextView.text = formatMarketValue(
            context.getString(R.string.market_value_format),
            data.playerValue ?: 0L
        )
        ownerNameTextView.text = data.ownerName
    }
}
