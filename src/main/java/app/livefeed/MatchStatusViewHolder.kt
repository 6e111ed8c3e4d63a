/*
 * Binds one match-status row. It picks an icon from the event's status code and, when the event is
 * flagged to animate, scales and fades the row in from zero. When the fade ends, it passes the
 * event back through the callback.
 */
package app.livefeed

import androidx.recyclerview.widget.RecyclerView
import app.util.animateAlpha
import app.util.scaleUpAndRun
import app.events.LiveMatchStatusChangedEvent as LiveMatchStatusEvent
import app.model.PlayerStatus
import api.response.MatchStatus
import app.ui.binding.MatchEventItemBinding
import com.jalnetix.bundesliga.R

class MatchStatusViewHolder(private val binding: MatchEventItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        event: LiveMatchStatusEvent,
        onAnimationFinished: (LiveMatchStatusEvent) -> Unit) {
        // A null or unmapped code leaves the image view as it was.
        getStatusIcon(event.matchStatus)?.let { icon ->
            binding.matchTimeEventIconImageView.setImageResource(
                icon)
        }

        if (event.shouldAnimate == true) {
            binding.matchTimeItemLayout.scaleX = 0f
            binding.matchTimeItemLayout.scaleY = 0f
            animateIn(event, onAnimationFinished)
        }
    }

    private fun animateIn(
        event: LiveMatchStatusEvent,
        animationFinished: (LiveMatchStatusEvent) -> Unit
    ) {
        binding.matchTimeItemLayout.scaleUpAndRun(300)
        binding.matchTimeItemLayout.animateAlpha(
            300, 0f, 1f) {
            // Completion is reported from the 300 ms fade; the scale-up runs alongside it.
            animationFinished.invoke(event) }
    }

    /**
     * Match-status and player-status codes are matched against the same Int, so if two constants
     * share a value, the earlier branch wins.
     */
    private fun getStatusIcon(matchStatus: Int?): Int? =
        when (matchStatus) {
            MatchStatus.FIRST_HALF_FINISHED.status -> R.drawable.ic_match_event_half_time
            MatchStatus.FINISHED.status -> R.drawable.ic_match_event_end
            PlayerStatus.ON_BENCH.status -> R.drawable.ic_bench_player_center
            PlayerStatus.START_11.status -> R.drawable.ic_start_eleven_player_center
            PlayerStatus.NOT_IN_SQUAD.status -> R.drawable.ic_not_in_squad
            else -> null
        }
}
