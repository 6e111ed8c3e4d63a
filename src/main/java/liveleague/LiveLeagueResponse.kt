/*
 * Declares an empty response type for live league data, with no fields.
 */
package liveleague

class LiveLeagueResponse
