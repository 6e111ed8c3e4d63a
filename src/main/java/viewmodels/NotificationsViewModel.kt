/*
 * Loads the active league's notifications from the league API on an IO thread and hands each
 * result to the main thread through three LiveData streams. loadNotifications publishes the mapped
 * list and, when that list is empty, also fires emptyResponses. markAsRead fires refreshRequests
 * once the server accepts the seen call. Both calls go through onMain, which adds every
 * subscription to one CompositeDisposable that onCleared clears, so answers arriving after the
 * view model is gone are dropped.
 */
package viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.LeagueApiService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import notifications.NotificationItem
import retrofit2.Retrofit

/**
 * The user's notifications of the active league. An empty list is reported (nothing left to see); a notification
 * marked read asks the screens to refresh.
 */
class NotificationsViewModel : ViewModel() {
    private val api = App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java)
    private val disposables = CompositeDisposable()
    private val notifications = MutableLiveData<List<NotificationItem>>()
    private val refreshRequests = MutableLiveData<Unit>()
    private val emptyResponses = MutableLiveData<Unit>()

    fun notifications(): LiveData<List<NotificationItem>> = notifications
    fun refreshRequests(): LiveData<Unit> = refreshRequests
    fun emptyResponses(): LiveData<Unit> = emptyResponses

    /**
     * The result is delivered through a scheduler that posts to the main looper, so the setValue
     * calls in onSuccess run on the main thread. The error consumer is empty, so a failed call
     * publishes nothing and leaves earlier values in place.
     */
    private fun <T : Any> Single<T>.onMain(onSuccess: (T) -> Unit) = disposables.add(
        subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }).subscribe(onSuccess) { })

    fun loadNotifications() {
        // With no active league stored, the request is still sent, with the fallback id.
        val leagueId = App.instance.getDataManager().getPrefs().getActiveLeagueId() ?: ""
        api.getV2Notifications(mapOf("leagueId" to leagueId)).onMain { response ->
            val items = response.notifications.orEmpty().map(::NotificationItem)
            // The list is set before the empty signal, so an observer of emptyResponses already
            // finds the empty list in notifications.
            notifications.value = items
            if (items.isEmpty()) emptyResponses.value = Unit
        }
    }

    fun markAsRead(item: NotificationItem) {
        // A notification without a record or id is skipped, and no request is sent.
        val id = item.record?.notificationId ?: return
        api.markV2NotificationSeen(id).onMain { refreshRequests.value = Unit }
    }

    override fun onCleared() = disposables.clear()
}
