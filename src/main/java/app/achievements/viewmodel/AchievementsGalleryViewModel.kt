/*
 * Fetches the achievements of one group and publishes them on achievements as view data, ordered
 * by order index, with hidden entries removed. groupId must be set before loadDataFromBackend, the
 * repository is injected in init, and errors are only recorded with CrashReporter, leaving the
 * list unchanged.
 */
package app.achievements.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AchievementMapper
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.Success
import app.model.AchievementData
import api.response.AchievementsResponse
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.game.GameRepository
import com.jalnetix.bundesliga.ui.achievements.AchievementViewData
import javax.inject.Inject
import kotlinx.coroutines.launch

class AchievementsGalleryViewModel : ViewModel() {
    @Inject
    lateinit var repository: GameRepository
    var groupId: String? = null
    val achievements = MutableLiveData<List<AchievementViewData>>()

    init {
        App.instance.component.inject(this)
    }

    private fun postAchievements(data: AchievementsResponse) {
        // Achievements with order index -1 are not shown in the gallery
        val list = data.achievements.sortedWith(OrderIndexComparator()).filter { it.getOrderIndex() != -1 }
        val viewData = AchievementMapper.mapAchievements(list)
        achievements.value = viewData
    }

    private class OrderIndexComparator : Comparator<AchievementData> {
        override fun compare(o1: AchievementData, o2: AchievementData): Int {
            // Ascending order, with compareValues handling the comparison of the two indices.
            return compareValues(o1.getOrderIndex(), o2.getOrderIndex())
        }
    }

    private fun logError(error: Throwable?) {
        if (error != null) {
            CrashReporter.record(error)
        }
    }

    fun loadDataFromBackend() {
        viewModelScope.launch {
            // Without a groupId nothing is requested and achievements keeps its previous value.
            val id = groupId ?: return@launch
            when (val result = repository.getAchievements(id)) {
                is Success -> postAchievements(result.data)
                is ErrorResult -> logError(result.error)
            }
        }
    }
}
