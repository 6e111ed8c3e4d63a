/*
 * Declares an empty response class with no fields or members.
 */
package playstats

class PlayStatsResponse
