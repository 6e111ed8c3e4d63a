package app.events

/**
 * Posted on the app event bus when the offers count of a player changes (or, with no fields, when
 * the user's account changed); squad and transfer lists update that player's offers by id.
 */
class AppEvent(val playerId: String? = null, val offersCount: Int? = null)
