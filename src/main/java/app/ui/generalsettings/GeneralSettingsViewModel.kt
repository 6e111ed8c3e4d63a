/*
 * Loads the subscription status once at creation, turns it into settings rows and publishes them
 * through items. Failures are recorded to the crash reporter and leave the previous items
 * unchanged. reload repeats the same load.
 */
package app.ui.generalsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.SettingsItemsBuilder
import app.util.Success
import app.model.SubscriptionStatusData
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import settings.general.GeneralSettingsData

class GeneralSettingsViewModel : ViewModel() {

    @Inject
    lateinit var generalSectionRepository: GeneralSectionRepository

    private val itemsLiveData = MutableLiveData<List<GeneralSettingsData>>()

    val items: LiveData<List<GeneralSettingsData>>
        get() = itemsLiveData

    init {
        // Must run before the load, because generalSectionRepository is lateinit and throws until
        // it is injected.
        App.instance.component.inject(this)
        loadSubscriptionStatusFromBackend()
    }

    private fun publishData(data: SubscriptionStatusData) {
        val settingsData = SettingsItemsBuilder.buildSettingsItems(data)
        // Set directly with value, which LiveData allows only on the main thread. viewModelScope
        // launches on the main dispatcher.
        itemsLiveData.value = settingsData
    }

    private fun logError(error: Throwable?) {
        // An error result with a null throwable records nothing.
        if (error != null) {
            CrashReporter.record(error)
        }
    }

    private fun handleResult(result: LoadResult<SubscriptionStatusData>) {
        // Results that are neither Success nor ErrorResult are ignored.
        when (result) {
            is Success<SubscriptionStatusData> -> publishData(result.data)
            is ErrorResult -> logError(result.error)
        }
    }

    private fun loadSubscriptionStatusFromBackend() {
        viewModelScope.launch {
            val result = generalSectionRepository.getSubscriptionStatus()
            handleResult(result)
        }
    }

    /**
     * Each call launches a separate coroutine without cancelling earlier ones, so among
     * overlapping successful loads the last to finish sets the items.
     */
    fun reload() {
        loadSubscriptionStatusFromBackend()
    }
}
