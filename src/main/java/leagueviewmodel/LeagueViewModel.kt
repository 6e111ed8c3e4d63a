/*
 * Fetches the active league's table on each getDataFromBackend call and publishes it. The display
 * mode is read once, when the model is created, so later mode changes do not reach midnightTheme.
 */
package leagueviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.DisplaySettingsManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.LeagueApiService
import kotlinx.coroutines.launch
import leaguetable.MatchDayTable
import retrofit2.Retrofit

/** The active league's table for the details screen, and whether the dark (midnight) display mode is chosen. */
class LeagueViewModel : ViewModel() {
    private val tables = MutableLiveData<MatchDayTable>()
    val managerEvents: LiveData<MatchDayTable> get() = tables
    val midnightTheme: LiveData<Boolean> = MutableLiveData(DisplaySettingsManager.getMode() == DisplaySettingsManager.DisplayMode.DarkMode.type)

    fun getDataFromBackend() {
        val api = App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java)
        viewModelScope.launch {
            // The table call gets null as its second argument. runCatching swallows a failure, and
            // the last table stays.
            runCatching { api.getLeagueTable(App.instance.getDataManager().getPrefs().getActiveLeagueId(), null) }.onSuccess(tables::setValue)
        }
    }
}
