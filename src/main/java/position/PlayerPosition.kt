/*
 * Aliases the app's PlayerPosition enum under this short name.
 */
package position

typealias PlayerPosition = app.enums.PlayerPosition
