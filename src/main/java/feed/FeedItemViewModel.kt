package feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the news feed item an older detail screen was opened for. */
class FeedItemViewModel : ViewModel() {
    @get:JvmName("feedItem")
    val feedItem = MutableLiveData<NewsFeedItem?>()

    fun getFeedItem(): LiveData<NewsFeedItem?> = feedItem

    fun setFeedItem(item: NewsFeedItem) {
        feedItem.value = item
    }

    fun loadFeedItem(item: NewsFeedItem) = setFeedItem(item)
}
