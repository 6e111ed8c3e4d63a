/*
 * Fetches the detail of one news item on request and posts the repository's LoadResult to
 * newsDetailLiveData. Call loadNewsDetail with an item id; each call launches a new fetch.
 */
package ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LoadResult
import app.basesection.repository.BaseSectionRepository
import app.model.NewsDetailData
import com.jalnetix.bundesliga.App
import javax.inject.Inject
import kotlinx.coroutines.launch

class NewsItemDetailViewModel : ViewModel() {

    val newsDetailLiveData = MutableLiveData<LoadResult<NewsDetailData>>()

    @Inject
    lateinit var baseSectionRepository: BaseSectionRepository

    private var itemId: String? = null

    init {
        App.instance.component.inject(this)
    }

    /**
     * The id is stored before fetching because fetchNewsDetail reads it from the field.
     */
    fun loadNewsDetail(itemId: String) {
        this.itemId = itemId
        fetchNewsDetail()
    }

    private fun fetchNewsDetail() {
        viewModelScope.launch {
            // A null or empty id launches the coroutine but posts nothing.
            itemId?.takeIf { it.isNotEmpty() }?.let {
                newsDetailLiveData.value = baseSectionRepository.getNewsDetail(it)
            }
        }
    }
}
