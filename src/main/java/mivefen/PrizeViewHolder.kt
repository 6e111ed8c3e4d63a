/*
 * Fills a prize row with its title and description, and loads its icon from the prize's icon file
 * ID into prizeImage.
 */
package mivefen

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.model.ChallengePrize
import app.ui.binding.ChallengePrizeBinding

class PrizeViewHolder(
    private val binding: ChallengePrizeBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindPrize(challengePrize: ChallengePrize) = with(binding) {
        prizeTitleText.text = challengePrize.title
        prizeDetailsText.text = challengePrize.description
        // The icon URL is loaded with corner radius 8.
        ImageLoader.loadLeagueIcon(prizeImage, challengePrize.iconFileId, 8)
    }
}
