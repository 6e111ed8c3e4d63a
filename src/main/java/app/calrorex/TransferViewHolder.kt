/*
 * Fills one transfer row from a ManagerTransfer: the player and team images, the name, a buy, sell
 * or draft line naming the other manager, the coloured price and the relative event time. A tap on
 * the row hands the player id to the callback passed to bind.
 */
package app.calrorex

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.formatTimeAgo
import app.util.resolveColor
import app.util.setOnClickAction
import app.enums.TransferType
import app.model.ManagerTransfer
import app.ui.binding.ManagerTransferPlayerBinding
import com.jalnetix.bundesliga.R
import java.util.Locale

class TransferViewHolder(private val binding: ManagerTransferPlayerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Only loads images: the player photo URL and the team URL are both passed to the loader for
     * the card's image view.
     */
    private fun openTransferDetails(playerId: String, teamId: String) {
        val context = binding.getRoot().context
        ImageLoader.loadPhotoWithPermission(
            context,
            ImageUrlUtils.getPlayerImageUrl(playerId),
            ImageUrlUtils.getTeamUrl(teamId),
            binding.playerImageCard.playerImage
        )
    }

    fun bind(player: ManagerTransfer, onClickAction: (String) -> Unit) {
        // Null ids become empty strings before they are used in URLs and in the click callback.
        openTransferDetails(player.id.orEmpty(), player.teamId.orEmpty())
        binding.playerName.text = player.name

        val context = binding.getRoot().context
        binding.container.setOnClickAction { onClickAction(player.id.orEmpty()) }

        val otherUserName = player.otherUserName
        // A null or blank other user name falls back to a string resource.
        val otherUser =
            if ((otherUserName.isNullOrBlank())) context.getString(R.string.kickbase_name) else otherUserName

        val transferType = player.transferType
        // Any type value other than BUY or SELL, null included, gets the drafted text and the
        // alert colour.
        if (transferType == TransferType.BUY.type) {
            binding.playerTransferTextView.text =
                context.getString(R.string.manager_profile__transfers__bought, otherUser)
            binding.playerTransferAmount.setTextColor(resolveColor(context, R.color.kb4_alert))
        } else if (transferType == TransferType.SELL.type) {
            binding.playerTransferTextView.text =
                context.getString(R.string.manager_profile__transfers__sold, otherUser)
            binding.playerTransferAmount.setTextColor(resolveColor(context, R.color.kb4_positive))
        } else {
            binding.playerTransferTextView.text = context.getString(R.string.manager_profile__transfers__drafted)
            binding.playerTransferAmount.setTextColor(resolveColor(context, R.color.kb4_alert))
        }
        // Draft rows always show 0. For example, a DRAFT with transferPrice 500000 is formatted as
        // 0. The format uses the device's default locale.
        binding.playerTransferAmount.text = java.lang.String.format(
            Locale.getDefault(),
            context.getString(R.string.market_value_format),
            if (player.transferType != TransferType.DRAFT.type) player.transferPrice else 0L
        )

        val eventDate = player.eventDate
        // Holders are recycled, so the time text is cleared when there is no date. Otherwise the
        // previous row's time would stay.
        if (eventDate != null) {
            binding.playerTransferTime.text =
                binding.getRoot().context.formatTimeAgo(eventDate)
        } else {
            binding.playerTransferTime.text = ""
        }
    }
}
