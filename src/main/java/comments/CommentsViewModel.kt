/*
 * Keeps the comments of one feed item and the signed-in user in LiveData for a screen.
 * loadComments remembers the item id, asks the league API for that item's comments in the current
 * league, and asks the settings repository for the user. postComment sends text for the remembered
 * item. On success it sets commentAdded to true and loads again. API results are posted to the
 * main looper before they are set, and failures are dropped. The many same-meaning names give
 * callers the same three LiveData and the same actions.
 */
package comments

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.data.model.UserResponse
import com.jalnetix.bundesliga.data.model.entities_requests.AddFeedCommentRequest
import com.jalnetix.bundesliga.data.model.entities_responses.FeedCommentsResponse
import com.jalnetix.bundesliga.di.api.LeagueApiService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import preferences.Preferences
import profilesettings.UserSettingsRepository
import retrofit2.Retrofit
import javax.inject.Inject

/** The comments on a news feed item of the league open, and the signed-in user who writes new ones. */
class CommentsViewModel : ViewModel() {
    @Inject lateinit var retrofit: Retrofit
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var userRepository: UserSettingsRepository

    /**
     * JvmName gives the property getters the names comments(), user() and commentAdded().
     * Otherwise they would clash on the JVM with getComments(), getUser() and the like.
     */
    @get:JvmName("comments")
    val comments = MutableLiveData<FeedCommentsResponse>()

    @get:JvmName("user")
    val user = MutableLiveData<User>()

    @get:JvmName("commentAdded")
    val commentAdded = MutableLiveData<Boolean>()

    /**
     * Null until setFeedItemId or loadComments sets it. While it is null, postComment does
     * nothing.
     */
    private var feedItemId: String? = null
    private val disposables = CompositeDisposable()
    /**
     * Created on first use, after init has injected retrofit.
     */
    private val api by lazy { retrofit.create(LeagueApiService::class.java) }

    init {
        App.instance.component.inject(this)
    }

    fun getComments(): LiveData<FeedCommentsResponse> = comments

    fun getUser(): LiveData<User> = user

    fun getCommentPosted(): LiveData<Boolean> = commentAdded

    fun onFeedCommentsAvailable(): LiveData<FeedCommentsResponse> = comments

    fun onCurrentLoggedInUserAvailable(): LiveData<User> = user

    fun onCommentPostedSuccessfully(): LiveData<Boolean> = commentAdded

    fun setFeedItemId(id: String?) {
        feedItemId = id
    }

    fun onFeedItemAvailable(id: String?) = setFeedItemId(id)

    /** Loads the item's comments and the user; without an item id nothing is asked. */
    fun loadComments(feedItemId: String? = this.feedItemId) {
        // A null id, including the default when none was ever set, returns before any request.
        // Otherwise the id is remembered for later loads and posts.
        this.feedItemId = feedItemId ?: return
        deliver(api.getFeedComments(prefs.currentLeagueId, feedItemId)) { comments.value = it }
        // The user LiveData is set only when the response carries a user.
        userRepository.loadUser(observer<UserResponse> { response -> response.user?.let { user.value = it } }).let(disposables::add)
    }

    fun load() = loadComments()

    fun onCommentInputChanged() = loadComments()

    fun refresh() = loadComments()

    fun postComment(text: String?) {
        val id = feedItemId ?: return
        deliver(api.sendFeedComment(prefs.currentLeagueId, id, AddFeedCommentRequest(text))) {
            // commentAdded is set before the reload starts, so observers hear of the post before
            // the new list arrives.
            commentAdded.value = true
            loadComments()
        }
    }

    fun postCommentForLoggedInUser(text: String?) = postComment(text)

    fun sendComment(text: String?) = postComment(text)

    private fun <T : Any> deliver(call: Single<T>, onSuccess: (T) -> Unit) {
        // The executor posts each result to the main looper, so the LiveData values are set on the
        // main thread.
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribeWith(observer(onSuccess)))
    }

    private fun <T : Any> observer(onSuccess: (T) -> Unit) = object : DisposableSingleObserver<T>() {
        override fun onSuccess(value: T) = onSuccess(value)

        // On failure the LiveData keep their last values, and commentAdded is not set.
        override fun onError(e: Throwable) {}
    }

    /**
     * Disposing pending calls here keeps their results from reaching the LiveData after the view
     * model is cleared.
     */
    override fun onCleared() = disposables.clear()
}
