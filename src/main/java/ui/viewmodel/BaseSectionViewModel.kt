/*
 * Loads the home overview for a news section screen and publishes it, with empty news sections
 * removed, through sectionLiveData. Construction starts the load. adsEnabledLiveData is set from
 * the current user before the repository call, so it is posted even when the overview fails. The
 * chat helpers read the chats list inherited from ChatLeaguesViewModel.
 */
package ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.response.BaseOverviewResponse
import api.response.UserV4
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.basesection.repository.BaseSectionRepository
import app.model.BaseNewsSectionData
import app.model.BaseStageData
import app.model.ChatLeagueData
import chat2.ChatLeaguesViewModel
import chat3.ChatRepository
import chat3.MessagesRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ConfigUrls
import kotlinx.coroutines.launch

class BaseSectionViewModel(
    private val baseSectionRepository: BaseSectionRepository,
    repository: ChatRepository,
    messagesRepository: MessagesRepository,
    private val datastore: DatastoreHelper
) : ChatLeaguesViewModel(repository, messagesRepository, datastore) {

    var configUrls: ConfigUrls? = null
    val sectionLiveData = MutableLiveData<LoadResult<BaseOverviewResponse>>()
    val adsEnabledLiveData = MutableLiveData<Boolean>()

    /**
     * The overview load starts at construction, so observers receive a value without calling
     * anything.
     */
    init {
        App.instance.component.inject(this)
        loadBaseOverview()
    }

    /**
     * True only when exactly one chat exists; zero or several chats give false.
     */
    fun hasSingleItem(): Boolean {
        return chats.size == 1
    }

    /**
     * Precondition: chats must not be empty, because first() throws on an empty list.
     */
    fun getNewsFlow(): ChatLeagueData = chats.first()

    private fun loadBaseOverview() {
        viewModelScope.launch {
            // Ads stay on unless isMember() is true; a missing user, or a null result, gives true.
            adsEnabledLiveData.value = datastore.getCurrentUser()?.isMember() != true
            val result = baseSectionRepository.getBaseOverview()



            // Only Success and ErrorResult post a value; any other result leaves sectionLiveData
            // as it was.
            when (result) {

                is Success -> {

                    sectionLiveData.value = Success(filterEmptySections(result.data))

                }

                is ErrorResult -> sectionLiveData.value = ErrorResult(result.error)
            }


        }
    }

     /**
      * Read again on every access, so it follows later user changes in the datastore.
      */
     val activeUser: UserV4?
    get() = datastore.getCurrentUser()

    fun trackNewsItemClicked(itemId: String) {
        viewModelScope.launch {
            baseSectionRepository.trackNewsItemClicked(itemId)
        }
    }

    /**
     * A missing user, or a null result, counts as not amateur.
     */
    fun isAmateurUser(): Boolean = datastore.getCurrentUser()?.isAmateur() == true

    /**
     * Stages are copied unchanged, and a null stage or section list becomes an empty list. Each
     * section is kept only if its newsItems list is neither null nor empty. Sections with 2, 0 and
     * null items leave only the first.
     */
    private fun filterEmptySections(data: BaseOverviewResponse): BaseOverviewResponse {
        val filteredStages = mutableListOf<BaseStageData>()
        val filteredNewsSections = mutableListOf<BaseNewsSectionData>()

        data.stages?.let { filteredStages.addAll(it) }

        data.newsSectionsList?.forEach { section ->
            if (!section.newsItems.isNullOrEmpty()) {
                filteredNewsSections.add(section)
            }
        }

        return BaseOverviewResponse(filteredStages,filteredNewsSections)
    }


}
