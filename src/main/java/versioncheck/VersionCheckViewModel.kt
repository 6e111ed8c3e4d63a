/*
 * Reads the first value of the stored version flow, compares it with the running version and posts
 * the result to showKb4Welcome; the injection in init must finish before a check runs.
 */
package versioncheck

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

open class VersionCheckViewModel : ViewModel() {

    @Inject
    lateinit var dataStore: DatastoreHelper

    val showKb4Welcome = MutableLiveData<Boolean>()

    init {
        App.instance.component.inject(this)
    }

    fun checkIfShouldShowKB4WelcomePresentation(currentVersion: String) {
        viewModelScope.launch {
            val previousVersion = dataStore.appCurrentVersionFlow.first()

            // Example: stored "3.9.1" with current "4.0.1" posts true, while a missing or blank
            // stored version posts false.
            showKb4Welcome.value = when {
                previousVersion.isNullOrBlank() -> false
                previousVersion.contains("4.") -> false
                currentVersion.contains("4.") -> true
                else -> false
            }
        }
    }

    companion object
}
