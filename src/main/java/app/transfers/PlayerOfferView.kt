/*
 * Row view for a single transfer offer. Its binding is inflated and attached to the view itself
 * when the view is created. bind then wires the click callback and loads the bidder's avatar with
 * a thin border. It also fills in the bidder name and the formatted offer price.
 */
package app.transfers

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.BudgetFormatter
import app.util.dpToPxFloat
import app.util.resolveColor
import app.util.setOnClickAction
import app.ui.binding.LayoutTransferOfferBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem

class PlayerOfferView(context: Context) : ConstraintLayout(context) {

    var binding: LayoutTransferOfferBinding = LayoutTransferOfferBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(offer: PlayerProfileOfferItem, onOfferClicked: () -> Unit) {
        val context = binding.root.context
        binding.container.setOnClickAction(onOfferClicked)
        ImageLoader.loadBorderedImage(
            photoUrl = ImageUrlUtils.getManagerAvatarUrl(offer.userId),
            imageView = binding.managerImageView,
            placeholderImage = if ((offer.userId?.toIntOrNull() ?: -2) < 0) {
                R.drawable.ic_kickbase_rounded
            } else {
                R.drawable.ic_player_profile_base
            },
            borderWidth = context.dpToPxFloat(0.5f),
            borderColor = context.resolveColor(R.color.kb4_tertiary)
        )
        binding.bidderTextView.text = context.getString(R.string.sell_interaction__buyer_info, offer.userName)
        // A null offerPrice is formatted as 0.
        binding.amountTextView.text =
            BudgetFormatter.formatBudgetValue(context.resources.getString(R.string.budget_format), offer.offerPrice ?: 0L)
    }
}
