/*
 * Loads the dashboard for a manager profile and exposes it, with the current user, through
 * LiveData. screenData must be assigned before loadManagerData runs, because that call returns
 * early while it is null. The two membership checks read the current user from the datastore on
 * every call.
 */
package app.managerprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.util.CrashReporter
import app.ixtelor.repository.IxteLorRepository

import api.response.ManagerDashboardResponse
import api.response.UserV4

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData

import kotlinx.coroutines.launch
import javax.inject.Inject

class ManagerProfileViewModel : ViewModel() {

    init {
        // Fills the @Inject fields at construction, so they can be used as soon as the view model
        // exists.
        App.instance.component.inject(this)
    }

    @Inject
    lateinit var ixteLorRepository: IxteLorRepository
    @Inject
    lateinit var datastore: DatastoreHelper

    private val currentUserData = MutableLiveData<UserV4>()
    val currentUserLiveData: LiveData<UserV4> get() = currentUserData

    var screenData: ScreenData? = null
    private val responseData = MutableLiveData<ManagerDashboardResponse>()
    val responseLiveData: LiveData<ManagerDashboardResponse> get() = responseData

    private fun setResponse(value: ManagerDashboardResponse) {
        responseData.value = value
    }

    fun loadManagerData() {
        // The local copy is what the coroutine uses, so a later change to the property does not
        // alter the ids sent in this request.
        val screenData = screenData ?: return
        viewModelScope.launch {
            currentUserData.value = datastore.getCurrentUser()
            viewModelScope.launch {
                // A failed fetch is only reported and leaves the previous response in place, so
                // observers get no new value.
                runCatching {
                    setResponse(ixteLorRepository.getManagerProfileDashboard(screenData.managerId, screenData.leagueId))
                }.onFailure {
                    CrashReporter.e(it)
                }

            }
        }
    }

    fun isManagerUser(): Boolean = datastore.getCurrentUser()?.userId == screenData?.managerId

    fun isNotMember(): Boolean {
        val currentUser = datastore.getCurrentUser()
        return currentUser == null || !currentUser.isMember()
    }
}
