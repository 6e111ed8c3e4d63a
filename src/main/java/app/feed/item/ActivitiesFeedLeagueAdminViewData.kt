/*
 * Immutable feed item for a league admin event, carrying the league's image URL and name, a
 * description, an image resource and a comment count; feed type and id are passed through to
 * FeedItem. It compares by value, so a changed comment count alone makes an otherwise identical
 * item unequal.
 */
package app.feed.item

class ActivitiesFeedLeagueAdminViewData(
    override val feedId: String,
    override val feedType: Int,
    val urlLeagueImage: String,
    val leagueName: String,
    val descriptionText: String,
    val leagueEventImageResource: Int,
    val countOfComments: Int
) : FeedItem(feedType, feedId) {

    /**
     * Identity check, then type check, then a field-by-field comparison in the same field order
     * that hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivitiesFeedLeagueAdminViewData) return false

        if (feedId != other.feedId) return false
        if (feedType != other.feedType) return false
        if (urlLeagueImage != other.urlLeagueImage) return false
        if (leagueName != other.leagueName) return false
        if (descriptionText != other.descriptionText) return false
        if (leagueEventImageResource != other.leagueEventImageResource) return false
        if (countOfComments != other.countOfComments) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds field hashes as result = 31 * result + next, starting from feedId, and overflow
        // wraps without error.
        var result = feedId.hashCode()
        result = 31 * result + feedType.hashCode()
        result = 31 * result + urlLeagueImage.hashCode()
        result = 31 * result + leagueName.hashCode()
        result = 31 * result + descriptionText.hashCode()
        result = 31 * result + leagueEventImageResource.hashCode()
        result = 31 * result + countOfComments.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivitiesFeedLeagueAdminViewData(feedId=$feedId, feedType=$feedType, urlLeagueImage=$urlLeagueImage, leagueName=$leagueName, descriptionText=$descriptionText, leagueEventImageResource=$leagueEventImageResource, countOfComments=$countOfComments)"
    }
}
