package events

import com.jalnetix.bundesliga.modules.main.navigation.overview.view.EventPoster
import feed.NewsFeedItem
import viewmodel.ViewModelEvent

/** Hands view model events to [listener]; live news items go onto the default bus as the home screen posts them. */
class EventDispatcher(private val listener: EventListener) {
    fun dispatchEvent(event: ViewModelEvent?) = listener.postEvent(event)

    fun dispatchNewsFeedItem(item: NewsFeedItem?) {
        item?.let(EventPoster)
    }
}
