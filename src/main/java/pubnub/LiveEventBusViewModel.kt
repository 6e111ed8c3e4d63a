package pubnub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.LiveEvent
import app.events.LiveEventBus
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The live events the app receives from PubNub (posted on the live event bus), while the screen is subscribed. */
class LiveEventBusViewModel : ViewModel() {
    @Inject
    lateinit var eventBus: LiveEventBus

    private val events = MutableLiveData<LiveEvent>()
    val liveEvents: LiveData<LiveEvent> get() = events
    private var collecting: Job? = null

    init {
        App.instance.component.inject(this)
    }

    fun subscribe() {
        if (collecting == null) collecting = viewModelScope.launch { eventBus.events.collect { events.value = it } }
    }

    fun unsubscribe() {
        collecting?.cancel()
        collecting = null
    }
}
