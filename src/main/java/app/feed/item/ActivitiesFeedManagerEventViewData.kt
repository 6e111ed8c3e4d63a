/*
 * Immutable feed item for a manager event, shaped like the league admin item but with a manager
 * image URL and name in place of league ones. Feed type and id go to FeedItem, and equals,
 * hashCode and toString all cover the same seven fields.
 */
package app.feed.item

class ActivitiesFeedManagerEventViewData(
    override val feedId: String,
    override val feedType: Int,
    val urlManagerImage: String,
    val managerName: String,
    val descriptionText: String,
    val leagueEventImageResource: Int,
    val countOfComments: Int
    ) : FeedItem(feedType, feedId) {

    /**
     * Only another ActivitiesFeedManagerEventViewData can be equal, even when an item of another
     * class holds the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivitiesFeedManagerEventViewData) return false

        if (feedId != other.feedId) return false
        if (feedType != other.feedType) return false
        if (urlManagerImage != other.urlManagerImage) return false
        if (managerName != other.managerName) return false
        if (descriptionText != other.descriptionText) return false
        if (leagueEventImageResource != other.leagueEventImageResource) return false
        if (countOfComments != other.countOfComments) return false

        return true
    }

    override fun hashCode(): Int {
        // Builds the hash in the same field order as equals, multiplying by 31 before adding each
        // next field's hash, so equal items hash alike.
        var result = feedId.hashCode()
        result = 31 * result + feedType.hashCode()
        result = 31 * result + urlManagerImage.hashCode()
        result = 31 * result + managerName.hashCode()
        result = 31 * result + descriptionText.hashCode()
        result = 31 * result + leagueEventImageResource.hashCode()
        result = 31 * result + countOfComments.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivitiesFeedManagerEventViewData(feedId=$feedId, feedType=$feedType, urlManagerImage=$urlManagerImage, managerName=$managerName, descriptionText=$descriptionText, leagueEventImageResource=$leagueEventImageResource, countOfComments=$countOfComments)"
    }
}
