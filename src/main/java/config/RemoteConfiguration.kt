package config

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preferences.Preferences
import retrofit2.Retrofit

/** The app configuration as the older screens read it outside a view model; asked for once, null until it has arrived. */
class RemoteConfiguration(retrofit: Retrofit, private val prefs: Preferences) {
    @Volatile private var adSettings: ConfigurationResponse? = null

    init {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { retrofit.create(ConfigurationApi::class.java).getConfiguration() }.onSuccess { adSettings = it }
        }
    }

    fun getAdSettings(): ConfigurationResponse? = adSettings

    fun getSelectedCompetitionId(): String? = prefs.competitionId
}
