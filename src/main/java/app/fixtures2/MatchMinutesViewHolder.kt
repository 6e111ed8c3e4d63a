package app.fixtures2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fixturemodel.MatchMinutes
import app.ui.binding.ListItemFixturesMatchEventBinding
import com.jalnetix.bundesliga.R

class MatchMinutesViewHolder(private val binding: ListItemFixturesMatchEventBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: MatchMinutes) {
        val context = binding.root.context

        // Minutes are shown only for a live match with a known minute. When hidden, the previous
        // text is left in place.
        val isMinutesVisible = data.isLive && data.minute != null
        binding.matchMinutesTextView.visibility = if (isMinutesVisible) View.VISIBLE else View.GONE

        if (isMinutesVisible) {
            binding.matchMinutesTextView.text =
                String.format(context.getString(R.string.fixture_item_match_time_format), data.minute)
        }

        binding.eventImageView.setImageResource(data.iconRes)
    }
}
