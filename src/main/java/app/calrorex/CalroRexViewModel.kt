/*
 * Loads a manager's transfer list from the repository one page at a time and exposes each reply
 * through LiveData. A caller sets screenData, observes getResult(), and then calls
 * getDataFromBackend() once per page. Each reply appends its players to transfers and moves
 * pageOffset forward, so the next call asks for the following page. The loading flag is set while
 * a request runs and is cleared on both success and failure.
 */
package app.calrorex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.CalroRexResponse
import app.model.ManagerTransfer
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util.CrashReporter

class CalroRexViewModel : ViewModel() {
    @Inject
    lateinit var ixteLorRepository: IxteLorRepository

    var screenData: ScreenData? = null

    /**
     * This is the start position sent with the next request. Only applyResponse changes it, so a
     * request that throws leaves it unchanged and the same page is asked for again. For example,
     * three replies give offsets 0, 25 and 50.
     */
    var pageOffset = 0
        private set
    var loading = false

    /** Every row loaded so far, in page order, kept so a recreated view lists each page once. */
    val transfers = ArrayList<ManagerTransfer>()

    init {
        // Injected here so ixteLorRepository is set before any request.
        App.instance.component.inject(this)
    }

    private val result = MutableLiveData<CalroRexResponse>()

    private fun applyResponse(response: CalroRexResponse?) {
        loading = false
        // Advance the paging offset for the next request
        pageOffset += 25
        // A null response or a null player list adds nothing, but the offset above has already
        // moved on.
        response?.players?.let { transfers.addAll(it) }
        result.value = response
    }

    fun getDataFromBackend() {
        // Without screenData, no request is made and nothing is posted.
        val safeManagerData = screenData ?: return
        viewModelScope.launch {
            try {
                loading = true
                val response = ixteLorRepository.getManagerProfileTransfers(
                    managerId = safeManagerData.managerId.orEmpty(),
                    leagueId = safeManagerData.leagueId.orEmpty(),
                    startPosition = pageOffset
                )
                applyResponse(response)
            } catch (exception: Throwable) {
                loading = false
                CrashReporter.e(exception)
            }
        }
    }

    fun getResult(): LiveData<CalroRexResponse> = result
}
