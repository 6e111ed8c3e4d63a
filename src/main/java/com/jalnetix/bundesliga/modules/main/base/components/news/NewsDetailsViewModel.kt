/*
 * Dependencies are injected in init. setNewsId, and setOnErrorAction if failures should be heard,
 * must come before loadNews, which fetches the article in viewModelScope and publishes it through
 * article. getArticle and getNews return that same LiveData. The user is requested only on the
 * first getUser call.
 */
package com.jalnetix.bundesliga.modules.main.base.components.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.basesection.repository.BaseSectionRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.data.model.UserResponse
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.coroutines.launch
import preferences.read
import profilesettings.UserSettingsRepository
import javax.inject.Inject

/** Loads one news article by id (and, once asked, the signed-in user's account) for the older news screens. */
class NewsDetailsViewModel : ViewModel() {
    @Inject lateinit var repository: BaseSectionRepository
    @Inject lateinit var userRepository: UserSettingsRepository
    @Inject lateinit var datastore: DatastoreHelper

    private val article = MutableLiveData<ArticleState>()
    private var newsId: String? = null
    private var onErrorAction: (() -> Unit)? = null

    /**
     * Built lazily, so loadUser runs once, on the first getUser call, and later calls return the
     * same LiveData. An error, or a response with no user, leaves the LiveData empty.
     */
    private val user by lazy {
        MutableLiveData<User>().also { live ->
            userRepository.loadUser(object : DisposableSingleObserver<UserResponse>() {
                override fun onSuccess(response: UserResponse) {
                    response.user?.let { live.value = it }
                }

                override fun onError(e: Throwable) {}
            })
        }
    }

    init {
        App.instance.component.inject(this)
    }

    fun setNewsId(id: String?) {
        newsId = id
    }

    fun setOnErrorAction(action: () -> Unit) {
        onErrorAction = action
    }

    fun getArticle(): LiveData<ArticleState> = article

    fun getNews(): LiveData<ArticleState> = article

    fun getUser(): LiveData<User> = user

    /**
     * Compares the current league id with the league id of the current challenge flow, both read
     * from the datastore. A null or empty current id gives false.
     */
    fun isChallengeMode(): Boolean = read(datastore.getCurrentLeagueId()).let { !it.isNullOrEmpty() && it == read(datastore.getCurrentChallengeFlow()).leagueId }

    /** A failed load runs the error action; without an id nothing is asked. */
    fun loadNews() {
        // A null or empty id returns without calling the repository or the error action.
        val id = newsId?.takeIf { it.isNotEmpty() } ?: return
        viewModelScope.launch {
            val result = repository.getNewsDetail(id)
            if (result is Success) {
                // headLine becomes the subtitle and imageURL the image. url is not passed, so it
                // keeps its default of null.
                article.value = result.data.run { ArticleState(type, title, headLine, imageURL, content) }
            } else {
                // Any result that is not a Success runs the error action, if one was set.
                onErrorAction?.invoke()
            }
        }
    }
}
