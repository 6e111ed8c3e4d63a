/*
 * Lets this package refer to the lineup player model as Player.
 */
package player

typealias Player = app.model.LineupPlayer
