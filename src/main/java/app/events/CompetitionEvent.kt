package app.events

/**
 * Posted on the app event bus when a competition's live matchday starts.
 */
data class CompetitionEvent(val competitionId: String?)
