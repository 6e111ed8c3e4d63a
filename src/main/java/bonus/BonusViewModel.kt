package bonus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.entities_responses.GiftResponse
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The sponsored daily bonus of the current league: its budget, then the collected bonus to count up, then the page
 * to open (the gift's first button link when asked for, else none, which closes the screen).
 */
open class BonusViewModel : ViewModel() {

    /** [currentLevel] is the bonus collected, [rewardAmount] the budget before it. */
    data class Reward(val currentLevel: Int, val rewardAmount: Long)

    private val repository get() = App.instance.component.get(GeneralSectionRepository::class.java)
    private val datastore get() = App.instance.component.get(DatastoreHelper::class.java)
    private val gift = MutableLiveData<GiftResponse>()
    private val counter = MutableLiveData<Long>()
    private val webUrl = MutableLiveData<String?>()
    private val reward = MutableLiveData<Reward>()
    private var nextUrl: String? = null

    fun giftLiveData(): LiveData<GiftResponse> = gift
    fun counterLiveData(): LiveData<Long> = counter
    fun webUrlLiveData(): LiveData<String?> = webUrl
    fun rewardLiveData(): LiveData<Reward> = reward

    fun setGiftResponse(giftResponse: GiftResponse) {
        gift.value = giftResponse
    }

    fun getDataFromBackend() {
        viewModelScope.launch {
            val leagueId = datastore.getCurrentLeagueId().first() ?: return@launch
            (repository.getUserLeagueInfo(leagueId) as? Success)?.data?.budget?.let { counter.value = it.toLong() }
        }
    }

    fun onAcceptAndKnowMoreClicked() = collect(gift.value?.firstButtonData?.url)

    fun onOnlyAcceptClicked() = collect(null)

    /** Nothing collected for the league (already collected today, or the call failed) moves straight on. */
    private fun collect(url: String?) {
        nextUrl = url
        viewModelScope.launch {
            val leagueId = datastore.getCurrentLeagueId().first()
            val league = (repository.collectDailyBonus() as? Success)?.data?.leagues?.firstOrNull { it.leagueId == leagueId }
            if (league == null) webUrl.value = url else reward.value = Reward(league.amount, league.budget?.toLong() ?: 0L)
        }
    }

    fun onRewardAnimationEnd() {
        webUrl.value = nextUrl
    }
}
