/*
 * Loads a page of a news section and posts it to newsListLiveData. Callers set sectionId and
 * currentPage, then call fetchNewsListsFromBackend. The ads flag is first set from the current
 * user at construction, and it is set again during a fetch if it has no value yet.
 */
package ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.NewsListResponse
import app.util.LoadResult
import app.basesection.repository.BaseSectionRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import javax.inject.Inject
import kotlinx.coroutines.launch

class NewsListViewModel : ViewModel() {

    @Inject
    lateinit var datastore: DatastoreHelper

    @Inject
    lateinit var baseSectionRepository: BaseSectionRepository

    val newsListLiveData = MutableLiveData<LoadResult<NewsListResponse>>()
    val adsEnabledLiveData = MutableLiveData<Boolean>()

    var currentPage = 0
    /**
     * Passed as the page size on every request.
     */
    val pageSize = 20
    var sectionId: String? = null
    var isLoading = false

    init {
        App.instance.component.inject(this)
        loadFromDataStore()
    }

    private fun loadFromDataStore() {
        viewModelScope.launch {
            adsEnabledLiveData.value = datastore.getCurrentUser()?.isMember() != true
        }
    }

    fun fetchNewsListsFromBackend() {
        viewModelScope.launch {
            // Computes the flag only if nothing has been posted yet, so a value already set is
            // kept.
            if (adsEnabledLiveData.value == null) {
                adsEnabledLiveData.value = datastore.getCurrentUser()?.isMember()!= true
            }
            // While sectionId is null, nothing is requested and isLoading stays as it was.
            sectionId?.let {
                isLoading=true
                // The request uses the current page and pageSize; currentPage 0 with pageSize 20
                // asks for the first 20 items.
                newsListLiveData.value = baseSectionRepository.getNewsList(it , currentPage, pageSize)
            }
        }
    }



    fun trackNewsItemClicked(itemId: String) {
        viewModelScope.launch {
            baseSectionRepository.trackNewsItemClicked(itemId)
        }
    }

}
