package matchsummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import feed.NewsFeedItem

/** Holds the match day summary feed item the older summary screen was opened for. */
class MatchSummaryViewModel : ViewModel() {
    private val selectedFeedItem = MutableLiveData<NewsFeedItem?>()

    fun onSelectedFeedItemAvailable(): MutableLiveData<NewsFeedItem?> = selectedFeedItem
}
