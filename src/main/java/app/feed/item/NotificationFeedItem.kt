package app.feed.item

/**
 * A transfer row of the activities feed (offers, sales, new on market), as ActivityFeedMapper
 * builds it and NotificationViewHolder shows it. notificationType carries the player id handed on
 * when the row is tapped.
 */
class NotificationFeedItem(
    override val feedId: String,
    override val feedType: Int,
    val title: String,
    val description: String,
    val commentsCount: Int,
    val imageUrl: String?,
    val imageName: String?,
    val backgroundResource: Int?,
    val iconResource: Int?,
    val hasComments: Boolean,
    val isHighlighted: Boolean,
    val countText: String?,
    val countColors: Pair<Int, Int>?,
    val notificationType: String?,
    val playerOnScoutList: Boolean
) : FeedItem(feedType, feedId)
