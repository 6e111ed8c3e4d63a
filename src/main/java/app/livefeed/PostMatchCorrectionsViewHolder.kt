/*
 * Binds a post-match corrections row. It shows the player's point total with a text size and color
 * chosen from its value, fills a count line from a localized format string, and sends taps on the
 * container to the caller's callback. Null points and a null correction count are both shown as 0.
 */
package app.livefeed

import androidx.recyclerview.widget.RecyclerView
import app.util.formatPlayerPoints
import app.util.resolveColor
import app.util.setOnClickAction
import app.events.MatchPlayerEvent
import app.ui.binding.ListItemPlayerCenterPostMatchCorrectionsBinding
import com.jalnetix.bundesliga.R
import java.util.Locale

class PostMatchCorrectionsViewHolder(
    private val binding: ListItemPlayerCenterPostMatchCorrectionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindPlayerPoints(playerPoints: Int) {
        // Larger text for values outside -15..15
        val textSize = if (playerPoints !in 0..15 && playerPoints !in (-1 downTo -15)) {
            // The two ranges together cover -15..15, so 16 or -16 get 18 and 0, 15 or -15 get 15;
            // TextView reads these plain floats as sp.
            18f
        } else {
            15f
        }

        // Configure the TextView with the calculated values
        val textView = binding.playerCenterCorrectionPointsTextView

        val pointsText = binding.root.context.formatPlayerPoints(playerPoints)
        textView.text = pointsText

        // Adjust text size
        textView.textSize = textSize

        // Set text color based on positive or negative values
        if (playerPoints > 0) {
            textView.setTextColor(binding.root.context.resolveColor(R.color.kb4_medium))
        } else {
            // Zero lands here too, so a total of 0 takes the alert color just as negative totals
            // do.
            textView.setTextColor(binding.root.context.resolveColor(R.color.kb4_alert))
        }
    }

    fun bind(event: MatchPlayerEvent, onCorrectionsClicked: () -> Unit) {
        // Handle views
        bindPlayerPoints(event.playerPoints ?: 0)

        // Bind views
        binding.playerCenterNumberOfCorrectionsTextView.text = String.format(
            Locale.getDefault(),
            binding.root.resources.getString(R.string.player_center__number_of_corrections_format),
            event.numberOfCorrections ?: 0, // Inject the number of corrections
        )

        // Bind listeners
        binding.container.setOnClickAction {
            onCorrectionsClicked()
        }
    }
}
