package feed

import java.io.Serializable

/** An item of a league's news feed as the older feed screens read it: its id and what it tells of. */
class NewsFeedItem : Serializable {
    val id: String? = null
    val meta: NewsFeedMeta? = null
}
