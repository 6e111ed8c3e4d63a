package app.playerprofile.offers

import androidx.recyclerview.widget.RecyclerView
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.ui.binding.TransferOfferBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem
import java.util.Locale

/**
 * OfferViewHolder is responsible for binding the data for an offer item.
 */
class OfferViewHolder(
    private val binding: TransferOfferBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds the data of the [offerItem] to the view.
     * @param offerItem the offer item data to bind.
     * @param onItemClicked a lambda to be invoked when the item is tapped.
     */
    fun bind(offerItem: PlayerProfileOfferItem, onItemClicked: (PlayerProfileOfferItem) -> Unit) {
        binding.root.setOnClickAction { onItemClicked(offerItem) }

        if (offerItem.userId.equals("-1")) {
            // “Quicksell” offer
            binding.userImage.setImageDrawable(binding.root.context.resolveDrawable(R.drawable.ic_kickbase_rounded))
            binding.offerDetails.text = binding.root.context.getString(R.string.player_profile_transfers__offers__quicksell)
        } else {
            // Load manager avatar
            ImageLoader.loadManagerAvatar(
                binding.root.context,
                offerItem.userId,
                binding.userImage,
                if ((offerItem.userId?.toInt()  ?: -2) < 0) R.drawable.ic_kickbase_rounded else R.drawable.ic_player_profile_base
            )
            if (offerItem.userId.equals("-2")) {
                // “Kickbase offer”
                binding.offerDetails.text = binding.root.context.getString(R.string.player_profile_transfers__offers__kickbase_offer)
            } else {
                // “Manager offer”
                binding.offerDetails.text = String.format(
                    Locale.getDefault(),
                    binding.root.context.getString(R.string.player_profile_transfers__offers__manager_offer),
                    offerItem.userName ?: ""
                )
            }
        }

        // Format the budget text
        binding.offer.text = BudgetFormatter.formatBudgetValue(
            binding.root.context.resources.getString(R.string.budget_format),
            offerItem.offerPrice ?: 0L
        )
    }
}
