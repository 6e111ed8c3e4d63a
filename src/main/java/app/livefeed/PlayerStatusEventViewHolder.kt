/*
 * Binds one match event row in a RecyclerView list: it picks a status icon from the event's type
 * id and, when the event asks for it, runs an entry animation on the row. The animation calls the
 * alpha helper and the scale helper with 300 ms each. The caller's callback is handed only to the
 * scale helper's completion block, so it is never invoked for events whose shouldAnimate is false
 * or null.
 */
package app.livefeed

import androidx.recyclerview.widget.RecyclerView
import app.util.animateAlpha
import app.util.scaleUpAndRun
import app.events.MatchPlayerEvent
import app.ui.binding.MatchEventItemBinding
import com.jalnetix.bundesliga.R
import playercenter.PlayerStatus

class PlayerStatusEventViewHolder(private val binding: MatchEventItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun playEventAnimation(
        event: MatchPlayerEvent,
        onAnimationFinished: (MatchPlayerEvent) -> Unit
    ) {
        binding.matchTimeItemLayout.animateAlpha(300L, 0f, 1f)
        binding.matchTimeItemLayout.scaleUpAndRun(300L) {
            onAnimationFinished(event)
        }
    }

    /**
     * Both substitution directions share one icon, and any id not listed, including the 0 used for
     * a null type, returns null so that bind clears the image.
     */
    private fun iconForType(type: Int): Int? {
        return when (type) {
            PlayerStatus.STARTING_ELEVEN.type -> R.drawable.ic_start_eleven_squad
            PlayerStatus.BENCH.type -> R.drawable.ic_match_event_bench
            PlayerStatus.SUBSTITUTION_IN.type -> R.drawable.ic_match_event_substitution
            PlayerStatus.SUBSTITUTION_OUT.type -> R.drawable.ic_match_event_substitution
            PlayerStatus.HALF_TIME.type -> R.drawable.ic_match_event_half_time
            PlayerStatus.END_OF_MATCH.type -> R.drawable.ic_match_event_end
            else -> null
        }
    }

    fun bind(event: MatchPlayerEvent, onAnimationFinished: (MatchPlayerEvent) -> Unit) {
        // A null type is looked up as 0. Types with no icon clear the image view.
        iconForType(event.eventTypeId ?: 0)?.let {
            binding.matchTimeEventIconImageView.setImageResource(it)
        } ?: binding.matchTimeEventIconImageView.setImageDrawable(null)
        if (event.shouldAnimate == true) {
            // Zeroing both scales first gives the scale-up helper an empty row to grow from.
            binding.matchTimeItemLayout.scaleX = 0f
            binding.matchTimeItemLayout.scaleY = 0f
            playEventAnimation(event, onAnimationFinished)
        }

    }
}
