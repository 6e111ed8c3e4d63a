package app.fixtures2

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.activity2.getKeyEventIconAndFlag
import app.activity2.makeVisible
import app.activity2.resolveColor
import app.activity2.resolveDrawable
import app.activity2.setOnClickAction
import app.activity2.tintDrawable
import app.fixturemodel.FixtureEvent
import app.ui.binding.PlayerEventTeamTwoItemBinding
import com.jalnetix.bundesliga.R

class FixtureEventViewHolder(private val binding: PlayerEventTeamTwoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: FixtureEvent, onEventClicked: (String) -> Unit) {
        val context = binding.root.context

        binding.mainEventPlayerNameTextView.text = data.mainPlayerName
        binding.matchMinutesTextView.text =
            String.format(context.getString(R.string.fixture_item_match_time_format), data.minute)

        binding.containerLayout.setOnClickAction {
            data.invokeIfNotBlank(onEventClicked)
        }

        binding.matchMinutesTextView.setTextColor(context.resolveColor(data.textColor))
        binding.backgroundImageView.setImageResource(
            if (data.isPositive) R.drawable.ic_fixtures_event_positive_background
            else R.drawable.ic_fixtures_event_negative_background
        )

        if (data.hasRelatedEvent) {
            binding.relatedEventImageView.visibility = View.VISIBLE
            binding.relatedEventPlayerNameTextView.visibility = View.VISIBLE
            binding.relatedEventPlayerNameTextView.text = data.relatedPlayerName
            // Row height is set in both branches because the other branch may have set it on this
            // holder earlier. The taller height leaves room for the related player line.
            binding.containerLayout.updateLayoutParams {
                this.height = context.resources.getDimensionPixelSize(R.dimen.live_fixtures_player_with_additional_event_item_height)
            }
            setEventIcon(context, binding.relatedEventImageView, data.relatedKeyEvent, R.color.kb4_secondary)
        } else {
            binding.containerLayout.updateLayoutParams {
                this.height = context.resources.getDimensionPixelSize(R.dimen.live_fixtures_player_single_event_item_height)
            }
            binding.relatedEventImageView.visibility = View.GONE
            binding.relatedEventPlayerNameTextView.visibility = View.GONE
        }

        setEventIcon(context, binding.mainEventImageView, data.mainKeyEvent, R.color.kb4_primary)
    }

    /**
     * Clicks do nothing when the event has no non-blank player id.
     */
    private fun FixtureEvent.invokeIfNotBlank(onEventClicked: (String) -> Unit) {
        if (!playerId.isNullOrBlank()) {
            onEventClicked(playerId)
        }
    }

    private fun setEventIcon(context: Context, imageView: ImageView, keyEvent: Int?, colorResource: Int) {
        // A null key event is looked up as 0. When the flag is set, the icon is tinted with
        // colorResource. A drawable that does not resolve leaves the view empty.
        val (icon, flag) = getKeyEventIconAndFlag(keyEvent ?: 0)
        icon?.also {
            imageView.setImageDrawable(
                if (flag) {
                    context.resolveDrawable(it)?.tintDrawable(context.resolveColor(colorResource))
                } else {
                    context.resolveDrawable(it)
                }
            )
            imageView.makeVisible()
        } ?: run {
            imageView.setImageDrawable(null)
        }
    }
}
