package app.events

/**
 * Posted on the app event bus when a push reports a player's new status; squad, lineup and
 * transfer lists update that player's status icon by id.
 */
class PlayerStatusEvent(val playerId: String?, val playerStatus: Int?)
