/*
 * Loads the detail of one achievement for a league and type through the injected GameRepository
 * and publishes it on detail, recording failures with CrashReporter instead. Both leagueId and
 * type must be set before loadDataFromBackend runs.
 */
package app.achievements.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.Success
import app.model.AchievementDetailData
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.game.GameRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class AchievementDetailViewModel : ViewModel() {
    @Inject
    lateinit var repository: GameRepository
    var leagueId: String? = null
    var type: Int? = null
    val detail = MutableLiveData<AchievementDetailData>()

    init {
        App.instance.component.inject(this)
    }

    private fun postDetail(data: AchievementDetailData) {
        // Uses setValue instead of postValue, which relies on viewModelScope running this on the
        // main thread.
        detail.value = data
    }

    private fun logError(error: Throwable?) {
        if (error != null) {
            CrashReporter.record(error)
        }
    }

    fun loadDataFromBackend() {
        viewModelScope.launch {
            // A null leagueId or type ends the load without a request, so detail keeps whatever
            // value it had.
            val id = leagueId ?: return@launch
            val achievementType = type ?: return@launch
            when (val result = repository.getAchievementDetail(id, achievementType)) {
                is Success -> postDetail(result.data)
                is ErrorResult -> logError(result.error)
            }
        }
    }
}
