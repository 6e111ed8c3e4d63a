/*
 * Renders one match day as a single clickable text view. The status string picks the text, colour,
 * font and background: points on a filled background, points on a purple background, or a day
 * label on a stroked background. The click listener hands the bound item back to the caller.
 */
package ui.challenge

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.resolveColor
import app.enums.ListingStatus
import app.model.ChallengeMatchDay
import app.ui.binding.ChallengeMatchDayBinding
import com.jalnetix.bundesliga.R
import java.util.Locale

class ChallengeMatchDayViewHolder(
    private val binding: ChallengeMatchDayBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        challengeMatchDay: ChallengeMatchDay,
        onItemClicked: (ChallengeMatchDay) -> Unit,
    ) {
        val textView = binding.text

        // The listener is replaced on every bind, so a recycled view reports the item it currently
        // shows.
        textView.setOnClickListener {
            onItemClicked(challengeMatchDay)
        }

        // "%,d" groups thousands by the default locale, e.g. 12345 becomes "12,345" under an
        // English locale.
        val points = String.format(Locale.getDefault(), "%,d", challengeMatchDay.points)
        val fontSemiBold = ResourcesCompat.getFont(textView.context, R.font.kb_volksans_semi_bold)
        val fontPitchStill = ResourcesCompat.getFont(textView.context, R.font.kb_pitch_still)

        // An unknown or missing status falls through to the day title layout
        val status = challengeMatchDay.status
        when (status) {
            ListingStatus.DEFAULT.status -> {
                // When points are 0 or below, the row shows "×" instead of a number.
                textView.text = if (challengeMatchDay.points > 0) points else "×"
                textView.setTextColor(textView.context.resolveColor(R.color.kb4_secondary))
                textView.setTypeface(fontPitchStill)
                textView.setBackgroundResource(R.drawable.bg_match_day_filled)
            }
            ListingStatus.BEST.status -> {
                textView.text = points
                textView.setTextColor(textView.context.resolveColor(R.color.kb4_neutral_white))
                textView.setTypeface(fontPitchStill)
                textView.setBackgroundResource(R.drawable.bg_match_day_filled_purple)
            }
            else -> {
                // A null dayTitle falls back to "#" plus the day number, e.g. day 7 gives "#7".
                val dayTitle = challengeMatchDay.dayTitle ?: String.format(Locale.getDefault(), "#%d", challengeMatchDay.day)
                textView.text = dayTitle
                textView.setTextColor(textView.context.resolveColor(R.color.kb4_tertiary))
                textView.setTypeface(fontSemiBold)
                textView.setBackgroundResource(R.drawable.bg_match_day_with_stroke)
            }
        }
    }
}
