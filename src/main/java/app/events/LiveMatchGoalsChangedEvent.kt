package app.events

import app.annotations.JsonKey

/**
 * Goal counts stay null when their keys are absent; equality ignores the inherited fields.
 */
data class LiveMatchGoalsChangedEvent(

    @JsonKey("mi") val matchId: String?,
    @JsonKey("t1g") val clubOneGoals: Int? = null,
    @JsonKey("t2g") val clubTwoGoals: Int? = null

) : LiveEvent()
