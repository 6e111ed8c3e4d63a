/*
 * Declares a live players response type that carries no fields or behavior.
 */
package liveplayers

class LivePlayersResponse
