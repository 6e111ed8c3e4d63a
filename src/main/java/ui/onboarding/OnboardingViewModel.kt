/*
 * Persists onboarding state through DatastoreHelper: the stored app version and the flag that
 * shows the onboarding screen, each written in its own fire-and-forget coroutine.
 */
package ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.launch

class OnboardingViewModel(
        private val datastore: DatastoreHelper
) : ViewModel() {

    init {
        App.instance.component.inject(this)
    }

    fun saveAppVersion(version: String) {
        viewModelScope.launch {
            datastore.saveAppCurrentVersion(version)
        }
    }

    fun disableOnboardingScreen() {
        // This only ever writes false; nothing here sets the flag back to true.
        viewModelScope.launch {
            datastore.saveShowOnboardingScreen(false)
        }
    }
}
