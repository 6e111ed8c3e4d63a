/*
 * Binds one player-event row. It shows the points with their size and color, looks up the event
 * name in the shared event-type catalog, adds a subtitle and icon for key events, and shows the
 * match minute. It can then animate the row in. Styling is applied in layers, so the call order in
 * bind decides the points color: setPlayerPoints sets it first, applyEventStyle overrides it for
 * withdrawn or changed events, and bindEventDetails sets it again for key events. bindWithdrawn is
 * the payload path and only re-tints the icon and applies the withdrawn styling.
 */
package app.livefeed

import androidx.recyclerview.widget.RecyclerView
import app.util.animateAlpha
import app.util.disableWithAlpha
import app.util.formatPlayerPoints
import app.util.getKeyEventIconAndFlag
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.scaleUpAndRun
import app.util.tintDrawable
import app.events.MatchPlayerEvent as LivePlayerEvent
import app.ui.binding.PlayerCenterEventBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.jalnetix.bundesliga.R
import api.response.LiveEventTypesResponse
import playercenter.EventAttribute
import app.util.CrashReporter
import java.util.Locale

class PlayerEventViewHolder(private val binding: PlayerCenterEventBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(livePlayerEvent: LivePlayerEvent, onAnimationFinished: (LivePlayerEvent) -> Unit) {
        setPlayerPoints(livePlayerEvent.playerPoints ?: 0)
        // Zero points count as positive here, while setPlayerPoints gives 0 the alert color.
        val isWithdrawn = livePlayerEvent.isWithdrawn ?: false
        val isPlayerPointsPositive = (livePlayerEvent.playerPoints ?: 0) >= 0
        // Withdrawn and changed events get a secondary-tinted key-event icon.
        val isCorrection =
            isWithdrawn || livePlayerEvent.eventAttribute == EventAttribute.CHANGED.type

        // Must follow setPlayerPoints; both set the points color and the later call wins.
        applyEventStyle(isPlayerPointsPositive, isWithdrawn, livePlayerEvent.eventAttribute)
        bindEventDetails(
            livePlayerEvent.eventTypeId,
            livePlayerEvent.keyEvent,
            livePlayerEvent.detailDescriptionId,
            livePlayerEvent.detailDescriptionParameter,
            isCorrection,
            isPlayerPointsPositive)

        setMatchMinute(livePlayerEvent.matchTime ?: 0)

        if (livePlayerEvent.shouldAnimate == true) {
            binding.container.scaleX = 0f
            binding.container.scaleY = 0f
            animateIn(livePlayerEvent, onAnimationFinished)
        }
    }

    fun bindWithdrawn(event: LivePlayerEvent) {
        // Null and 0 both mean no key event, the same test bindEventDetails uses. Points, name,
        // subtitle and minute text are not rebound here.
        if (event.keyEvent != null && event.keyEvent != 0) {
            setKeyEventIcon(event.keyEvent, true)
        }
        showWithdrawn()
    }

    private fun bindEventDetails(
        eventTypeId: Int?,
        keyEvent: Int?,
        detailDescriptionId: String?,
        detailDescriptionParameter: Any?,
        isCorrection: Boolean,
        isPlayerPointsPositive: Boolean) {
        val eventName = getEventTypeName(eventTypeId)
        if (keyEvent != null && keyEvent != 0) {
            binding.normalEventNameTextView.makeGone()
            binding.keyEventTitleTextView.makeVisible()
            binding.keyEventTitleTextView.text = eventName
            // This color replaces whatever applyEventStyle chose for the points, including the
            // withdrawn secondary color.
            val textColorId =
                if (isPlayerPointsPositive) R.color.kb4_positive else R.color.kb4_alert
            binding.eventPointsTextView.setTextColor(
                binding.root.context.resolveColor(textColorId))
            val eventDetailText =
                buildDetailText(detailDescriptionId ?: "", detailDescriptionParameter)
            binding.keyEventSubTitleTextView.makeVisible()
            binding.keyEventSubTitleTextView.text = eventDetailText
            binding.keyEventIconContainer.makeVisible()
            setKeyEventIcon(keyEvent, isCorrection)
        }
        else {
            // Every view shown in the key branch is hidden again because rows are recycled between
            // key and normal events.
            binding.keyEventTitleTextView.makeGone()
            binding.keyEventSubTitleTextView.makeGone()
            binding.keyEventIconContainer.makeGone()
            binding.normalEventNameTextView.makeVisible()
            binding.normalEventNameTextView.text = eventName
        }
    }

    private fun animateIn(event: LivePlayerEvent, animationFinished: (LivePlayerEvent) -> Unit) {
        binding.container.animateAlpha(300, 0f, 1f)
        // Here completion is tied to the 300 ms scale-up, with the fade running alongside it.
        binding.container.scaleUpAndRun(300) { animationFinished.invoke(event) }
    }

    // Replaces the {key} placeholder of the event description with that key's value from the parameter JSON.
    private fun buildDetailText(eventDescriptionId: String, detailDescriptionParameter: Any?): String {
        // Only the first brace pair is used. Example: a description "Goal from {distance} m" with
        // parameter {"distance":25} gives the key distance and the value 25, then Goal from {25}
        // m, and after the braces and quotes are stripped, Goal from 25 m.
        val descriptionJson = LiveEventTypesResponse.instance.detailedEventInfo?.get(eventDescriptionId)?.toString() ?: ""
        val startIndex = descriptionJson.indexOf("{")
        val endIndex = descriptionJson.indexOf("}")
        val detailDescription =
            when {
                // A blank description, a missing key, a blank value or an unparsable parameter all
                // end in "-"; text without braces only loses its quotes.
                descriptionJson.isBlank() -> "-"
                startIndex != -1 && endIndex != -1 -> {
                    val splitList = descriptionJson.substring(startIndex + 1, endIndex)
                    var paramsJson: JsonObject? = null
                    try {
                        // The parameter is parsed from its toString form; a syntax error leaves
                        // paramsJson null, which leads to "-".
                        paramsJson =
                            Gson().fromJson(detailDescriptionParameter?.toString(), JsonObject::class.java)
                    } catch (ex: JsonSyntaxException) {
                        CrashReporter.e(ex)
                    }
                    // A JSON string value keeps its quotes in toString; the final replace strips
                    // them.
                    val detailParameterDetailText = paramsJson?.get(splitList)?.toString() ?: ""
                    if (splitList.isBlank() || detailParameterDetailText.isBlank()) {
                        "-"
                    } else {
                        var description = descriptionJson.replace(splitList, detailParameterDetailText)
                        description = description.replace("{", "")
                        description = description.replace("}", "")
                        description.replace("\"", "")
                    }
                }
                else -> {
                    val description = descriptionJson.replace("\"", "")
                    description
                }
            }
        return detailDescription
    }

    private fun getEventTypeName(eventTypeId: Int?): String {
        // The first type with an equal id wins; a missing catalog or no match gives an empty name.
        return LiveEventTypesResponse.instance
            .eventTypes
            ?.firstOrNull { it.eventTypeId == eventTypeId }
            ?.eventName
            ?: ""
    }

    private fun applyEventStyle(
        isPlayerPointsPositive: Boolean,
        isWithdrawn: Boolean,
        eventAttribute: Int?
    ) {
        // Withdrawn takes precedence over CHANGED. Other events keep the points colors set by
        // setPlayerPoints and get the plain name, icon and minute styling back.
        when {
            isWithdrawn -> showWithdrawn()
            eventAttribute == EventAttribute.CHANGED.type -> {
                val pointColorId =
                    if (isPlayerPointsPositive) R.color.kb4_medium
                    else R.color.kb4_alert
                val pointColor = binding.root.context.resolveColor(pointColorId)
                val nameColor = binding.root.context.resolveColor(R.color.kb4_primary)
                binding.eventPointsTextView.setTextColor(pointColor)
                binding.normalEventNameTextView.setTextColor(nameColor)
                binding.keyEventTitleTextView.setTextColor(nameColor)
                binding.correctionIcon.makeVisible()
                binding.correctionIcon.setImageResource(R.drawable.ic_correction_plus)
                binding.eventMinuteTextView.makeGone()
            }
            else -> {
                // Undoes everything showWithdrawn changes, because a recycled view may have shown
                // a withdrawn event.
                val nameColor = binding.root.context.resolveColor(R.color.kb4_primary)
                binding.normalEventNameTextView.setTextColor(nameColor)
                binding.keyEventTitleTextView.setTextColor(nameColor)
                binding.keyEventIcon.isEnabled = true
                binding.keyEventIcon.alpha = 1f
                binding.correctionIcon.makeGone()
                binding.eventMinuteTextView.makeVisible()
            }
        }
    }

    private fun setMatchMinute(matchTime: Int) {
        // A null match time arrives here as 0 and is formatted with the device locale.
        binding.eventMinuteTextView.text = String.format(
            Locale.getDefault(),
            binding.root.resources.getString(R.string.kb4_player_center_event_minute_format),
            matchTime)
    }

    private fun setPlayerPoints(playerPoints: Int) {
        // Example: 15 and -15 get 15sp, while 16 and -16 get 18sp.
        val textSize = when {
            playerPoints in 0..15 || (-1 downTo -15).contains(playerPoints) -> 15.0f
            else -> 18.0f
        }
        binding.eventPointsTextView.text = binding.root.context.formatPlayerPoints(playerPoints)
        binding.eventPointsTextView.textSize = textSize
        if (playerPoints > 0) {
            binding.eventPointsTextView.setTextColor(
                binding.root.context.resolveColor(R.color.kb4_medium))
        } else {
            binding.eventPointsTextView.setTextColor(
                binding.root.context.resolveColor(R.color.kb4_alert))
        }
    }

    private fun showWithdrawn() {
        val secondaryTextColor = binding.root.context.resolveColor(R.color.kb4_secondary)
        binding.eventPointsTextView.setTextColor(secondaryTextColor)
        binding.normalEventNameTextView.setTextColor(secondaryTextColor)
        binding.keyEventTitleTextView.setTextColor(secondaryTextColor)
        // Also called alone from bindWithdrawn, so it must set the whole withdrawn look itself.
        binding.keyEventIcon.disableWithAlpha()
        binding.correctionIcon.makeVisible()
        binding.correctionIcon.setImageResource(R.drawable.ic_correction_minus)
        binding.eventMinuteTextView.makeGone()
    }

    private fun setKeyEventIcon(
        keyEvent: Int?,
        isCorrection: Boolean) {
        // A null key event is looked up as 0. Without an icon resource, the current image stays.
        // The correction tint takes precedence over the primary tint that the pair's second value
        // asks for; with neither, the drawable is used untinted.
        val eventIconData = getKeyEventIconAndFlag(keyEvent ?: 0)
        eventIconData.first?.let { icon ->
            var eventIcon = binding.root.context.resolveDrawable(icon)
            when {
                isCorrection -> {
                    eventIcon =
                        eventIcon?.tintDrawable(
                            binding.root.context.resolveColor(R.color.kb4_secondary))
                }
                eventIconData.second -> {
                    eventIcon =
                        eventIcon?.tintDrawable(
                            binding.root.context.resolveColor(R.color.kb4_primary))
                }
            }
            binding.keyEventIcon.setImageDrawable(eventIcon)
        }
    }
}
