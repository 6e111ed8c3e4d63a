package app.fixtures2

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.activity2.getKeyEventIconAndFlag
import app.activity2.resolveColor
import app.activity2.resolveDrawable
import app.activity2.setOnClickAction
import app.activity2.tintDrawable
import app.fixturemodel.FixtureEvent
import app.ui.binding.PlayerEventTeamOneBinding
import com.jalnetix.bundesliga.R

/**
 * One event row of a fixture. A related event adds a second icon and name and makes the row
 * taller.
 */
class FixtureEventHolder(
    private val binding: PlayerEventTeamOneBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private fun setEventIcon(
        context: Context,
        imageView: ImageView,
        keyEvent: Int?,
        colorResource: Int
    ) {
        // A null keyEvent is looked up as 0. first is the icon resource or null, and second tells
        // whether to tint it.
        val resultPair = getKeyEventIconAndFlag(keyEvent ?: 0)
        resultPair.first?.let {
            val drawableWrapper = context.resolveDrawable(it)
            // The flag tells whether the icon gets tinted.
            val drawable = if (resultPair.second) {
                drawableWrapper?.tintDrawable(
                    context.resolveColor(colorResource)
                )
            } else {
                drawableWrapper
            }
            imageView.setImageDrawable(drawable)
        } ?: imageView.setImageDrawable(null)
    }

    private fun onEventClick(
        data: FixtureEvent,
        onEventClicked: (String) -> Unit
    ) {
        // Null or blank player IDs never fire the click. orEmpty only satisfies the non-null
        // parameter.
        if (!data.playerId.isNullOrBlank()) {
            onEventClicked(data.playerId.orEmpty())
        }
    }

    fun bind(data: FixtureEvent, onEventClicked: (String) -> Unit) {
        val context = binding.root.context

        binding.mainEventPlayerName.text = data.mainPlayerName

        // This format has no Locale argument, so it uses the default locale.
        val matchMinuteText =
            String.format(
                context.getString(R.string.fixture_item_match_time_format),
                data.minute,
            )

        binding.matchMinutes.text = matchMinuteText
        binding.layout.setOnClickAction { onEventClick(data, onEventClicked) }

        binding.matchMinutes.setTextColor(context.resolveColor(data.textColor))

        val res = if (data.isPositive) {
            R.drawable.ic_fixtures_event_positive_background
        } else {
            R.drawable.ic_fixtures_event_negative_background
        }
        binding.backgroundImage.setImageResource(res)

        if (data.hasRelatedEvent) {
            binding.relatedEventImage.visibility = View.VISIBLE
            binding.relatedEventPlayerName.visibility = View.VISIBLE
            binding.relatedEventPlayerName.text = data.relatedPlayerName

            // The height is set in both branches because holders are reused. Rows with a related
            // event use the taller dimension.
            val layoutParams = binding.layout.layoutParams
            layoutParams.height = context.resources
                .getDimensionPixelSize(R.dimen.live_fixtures_player_with_additional_event_item_height)
            binding.layout.layoutParams = layoutParams

            setEventIcon(context, binding.relatedEventImage, data.relatedKeyEvent, R.color.kb4_secondary)
        } else {
            val layoutParams = binding.layout.layoutParams
            layoutParams.height = context.resources
                .getDimensionPixelSize(R.dimen.live_fixtures_player_single_event_item_height)
            binding.layout.layoutParams = layoutParams

            binding.relatedEventImage.visibility = View.GONE
            binding.relatedEventPlayerName.visibility = View.GONE
        }

        // The main icon uses the primary colour and the related icon the secondary colour, when
        // the tint flag is set.
        setEventIcon(context, binding.mainEventImage, data.mainKeyEvent, R.color.kb4_primary)
    }
}
