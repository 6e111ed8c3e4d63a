/*
 * Binds an account-upgrade banner in a RecyclerView. bind picks the season or matchday ranking
 * description from the flag. A tap on the whole banner calls the show-info callback, and a tap on
 * the close button calls the closed callback.
 */
package calrivik.upgrade

import androidx.recyclerview.widget.RecyclerView
import app.util.setOnClickAction
import app.ui.binding.AccountUpgradeBannerBinding
import com.jalnetix.bundesliga.R

internal class UpsellViewHolder(
    private val binding: AccountUpgradeBannerBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        isSeasonOption: Boolean,
        onCalriVikShowInfoClicked: () -> Unit,
        onCalriVikBannerClosed: () -> Unit
    ) {
        binding.descriptionTextView.text = binding.root.context.getString(
            if (isSeasonOption) R.string.upselling_season_ranking_description else R.string.upselling_matchday_ranking_description
        )
        binding
            .root
            .setOnClickAction {
                onCalriVikShowInfoClicked.invoke()
            }
        binding
            .closeButton
            .setOnClickAction {
                onCalriVikBannerClosed.invoke()
            }
    }
}
