/*
 * Recycler row that shows a match day heading or, when there is no number, a market values update
 * notice. bindMatchDay picks the string resource based on whether the number is null.
 */
package app.transfers

import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import app.ui.binding.PlayerTransferTextUpdateBinding

class MatchDayViewHolder(
    private val binding: PlayerTransferTextUpdateBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindMatchDay(matchDayNumber: Int?) {
        with(binding.detailsTextView) {
            text = if (matchDayNumber != null) {
                context.getString(
                    R.string.matchday_number__long,
                    matchDayNumber
                )
            } else {
                context.getString(R.string.transfers__market_values_update)
            }
        }
    }
}
