/*
 * Told which comment's writer was tapped. The comment may be null.
 */
package comments

import com.jalnetix.bundesliga.data.model.FeedItemComment

interface OnUserClickListener {
    fun onUserClick(comment: FeedItemComment?)
}
