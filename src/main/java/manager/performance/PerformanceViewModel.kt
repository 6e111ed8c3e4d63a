/*
 * Holds the screen data for one manager and league and fetches that manager's performance into a
 * LiveData the fragment observes. setScreenData must come before loadPerformance, which otherwise
 * does nothing.
 */
package manager.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import kotlinx.coroutines.launch
import app.ixtelor.repository.IxteLorRepository
import api.response.ManagerPerformanceResponse
import app.util.CrashReporter
import javax.inject.Inject

class PerformanceViewModel : ViewModel() {

    @Inject
    lateinit var ixteLorRepository: IxteLorRepository

    init {
        // The repository is injected here because the default ViewModelProvider factory builds
        // this class with no constructor arguments.
        App.instance.component.inject(this)
    }

    private var screenData: ScreenData? = null

    private val performance = MutableLiveData<ManagerPerformanceResponse>()

    fun getPerformance(): LiveData<ManagerPerformanceResponse> = performance

    fun setScreenData(data: ScreenData) {
        screenData = data
    }


    fun loadPerformance() {
        screenData?.let {

            viewModelScope.launch {
                try {
                    // Missing ids are sent as empty strings.
                    val performanceResponse = ixteLorRepository.getManagerPerformance(
                        managerId = it.managerId.orEmpty(),
                        leagueId = it.leagueId.orEmpty()
                    )
                    postPerformance(performanceResponse)
                } catch (fetchFailed: Throwable) {
                    // On failure the error is only reported, and the last posted response stays in
                    // place.
                    CrashReporter.e(fetchFailed)
                }

            }
        }
    }

    private fun postPerformance(value: ManagerPerformanceResponse) {
        // viewModelScope runs on the main dispatcher, so setting value directly is permitted here.
        performance.value = value
    }

}
