package app.events

/**
 * Asks the lineup screen to draw its current lineup again.
 */
class LineupRefreshEvent
