/*
 * Base view data for an event detail: its feed type and last update time.
 */
package app.league.detail

open class EventDetailViewData(private val feedType: Int, val lastUpdatedAt: String)
