/*
 * Draws one transfer-history timeline entry: the manager's avatar and name, plus the date, event
 * text and icon for entries after the first. bind resets state that a recycled holder may carry,
 * sets the item width from its position role, and passes MIDDLE and END entries to
 * bindEventDetails. When an item asks to animate, tinted copies of the avatar and icon are shown
 * over the plain ones and faded away.
 */
package ui.transferhistory

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.formatBudgetShort
import app.util.formatIsoDate
import app.util.makeGone
import app.util.makeVisible
import app.util.fadeOut
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.model.TransferFeedData
import app.model.TransferOrderStatus
import app.ui.binding.TransfersHistoryEventBinding
import com.jalnetix.bundesliga.R

class TransferHistoryViewHolder(private val binding: TransfersHistoryEventBinding) :
    RecyclerView.ViewHolder(binding.root) {

    enum class ItemPosition { START, MIDDLE, END }

    fun bind(historyItem: TransferFeedData, viewPosition: ItemPosition, itemWidth: Int, onManagerClicker: (String) -> Unit) {
        with(binding) {
            // The click action is cleared first because holders are reused. It is added back only
            // for a non-blank user id whose number is zero or more, so a negative id gets the
            // other placeholder and no click.
            userImage.setOnClickListener(null)
            if (!historyItem.userId.isNullOrBlank()) {
                ImageLoader.loadManagerAvatar(
                    root.context,
                    historyItem.userId,
                    userImage,
                    if (historyItem.userId.toInt() < 0) R.drawable.ic_kickbase_rounded else R.drawable.ic_player_profile_base,
                )

                if (historyItem.userId.toInt() >= 0) userImage.setOnClickAction { notifyManagerClicked(onManagerClicker, historyItem) }
            } else {
                userImage.setImageDrawable(resolveDrawable(root.context, R.drawable.ic_kickbase_rounded))
            }

            // Made visible on every bind because bindEventDetails hides it for END, and a reused
            // holder could keep that state.
            endLine.makeVisible()

            val layoutParams = root.layoutParams

            when (viewPosition) {
                ItemPosition.START -> {
                    eventDetails.makeGone()

                    // The first entry uses a fixed width from resources and shows no event
                    // details, while other entries use the width given by the adapter.
                    layoutParams.width = root.context.resources.getDimension(R.dimen.first_transfer_history_item_width).toInt()



                }
                ItemPosition.MIDDLE,
                ItemPosition.END -> {
                    layoutParams.width = itemWidth

                    bindEventDetails(viewPosition, historyItem)
                }
            }

            // A null name falls back to a fixed string resource.
            userName.text = historyItem.userName ?: root.context.getString(R.string.kickbase_name)

        }
    }

    @DrawableRes
    private fun transferIconRes(transferType: Int?) = when (transferType) {
        TransferOrderStatus.DRAFT.status, TransferOrderStatus.RETURN.status, TransferOrderStatus.RESET.status -> R.drawable.ic_arrow_right_with_background_border
        else -> R.drawable.ic_transfers
    }

    /**
     * The three status types get fixed texts. Any other type shows the price in short budget form,
     * with a null price shown as 0.
     */
    private fun transferText(transferType: Int?, transferPrice: Long?) = when (transferType) {
        TransferOrderStatus.DRAFT.status -> binding.root.context.getString(R.string.player_profile_transfers__history_timeline__drafted)
        TransferOrderStatus.RETURN.status -> binding.root.context.getString(R.string.player_profile_transfers__history_timeline__returned)
        TransferOrderStatus.RESET.status -> binding.root.context.getString(R.string.player_profile_transfers__history_timeline__reset)
        else -> formatBudgetShort(transferPrice ?: 0L, false)
    }

    private fun notifyManagerClicked(function: (String) -> Unit, item: TransferFeedData) {
        // userId is non-null here because the click action is installed only for a non-blank
        // userId.
        function(item.userId!!)
    }

    private fun hideUserImage(holder: TransferHistoryViewHolder) {
        holder.binding.tintedUserImage.makeGone()
    }

    private fun hideEventIcon(holder: TransferHistoryViewHolder) {
        holder.binding.tintedEventIcon.makeGone()
    }

    private fun bindEventDetails(
        viewPosition: ItemPosition,
        historyItem: TransferFeedData
    ) {
        if (viewPosition == ItemPosition.END) binding.endLine.makeGone()

        binding.eventDetails.makeVisible()

        val context = binding.root.context

        binding.dateText.text = context.formatIsoDate(historyItem.eventDate)
        binding.event.text = transferText(
            transferType = historyItem.transferType,
            transferPrice = historyItem.transferPrice
        )

        val iconRes = transferIconRes(historyItem.transferType)
        binding.eventIcon.setImageResource(iconRes)
        // Both icons get the same resource so the tinted overlay matches the plain icon under it.
        binding.tintedEventIcon.setImageResource(iconRes)

        // A null shouldAnimate counts as no animation.
        if (historyItem.shouldAnimate == true) {
            binding.tintedUserImage.makeVisible()
            binding.tintedEventIcon.makeVisible()

            // The tinted copies fade out over 1200 ms and are made gone again when the fade ends.
            binding.tintedUserImage.fadeOut(1200L, 1f, 0f) { hideUserImage(holder = this)  }
            binding.tintedEventIcon.fadeOut(1200L, 1f, 0f) { hideEventIcon(holder = this) }
        }
    }
}
