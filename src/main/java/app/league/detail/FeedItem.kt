package app.league.detail

/**
 * Base for feed rows; subclasses pass their type and update time up.
 */
open class FeedItem(private val feedType: Int, val lastUpdatedAt: String)
