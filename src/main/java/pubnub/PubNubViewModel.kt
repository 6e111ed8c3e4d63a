/*
 * Listens to the injected PubNub client through one callback and posts each message, parsed with
 * Gson into a NewsFeedItem, to newsItems. resumeUpdates removes the callback before it adds it, so
 * repeated calls leave a single registration. pauseUpdates and onCleared remove it. subscribe,
 * connect and their opposites only add or remove this listener and do not change channel
 * subscriptions.
 */
package pubnub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import feed.NewsFeedItem
import javax.inject.Inject

/** Turns the messages on the app's subscribed PubNub channels into news feed items while a screen listens. */
class PubNubViewModel : ViewModel() {
    @Inject lateinit var pubNub: PubNub

    val newsItems = MutableLiveData<NewsFeedItem>()
    val events: LiveData<NewsFeedItem> get() = newsItems

    private val callback = object : SubscribeCallback() {
        // Status changes are ignored.
        override fun status(pubnub: PubNub, pnStatus: PNStatus) {}

        override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
            // postValue can be called from any thread; of several values posted before the main
            // thread runs, observers see only the last.
            newsItems.postValue(Gson().fromJson(pnMessageResult.message, NewsFeedItem::class.java))
        }
    }

    init {
        App.instance.component.inject(this)
    }

    fun getNewsFeedItem(): LiveData<NewsFeedItem> = newsItems

    fun resumeUpdates() {
        pubNub.removeListener(callback)
        pubNub.addListener(callback)
    }

    fun pauseUpdates() {
        pubNub.removeListener(callback)
    }

    fun subscribe() = resumeUpdates()

    fun unsubscribe() = pauseUpdates()

    fun connect() = resumeUpdates()

    fun disconnect() = pauseUpdates()

    override fun onCleared() = pauseUpdates()
}
