package config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import javax.inject.Inject

/**
 * Loads the app configuration for the older screens, once unless asked again; all its LiveData names give the same
 * value. A failed load leaves the value as it was.
 */
class AppConfigurationViewModel : ViewModel() {
    @Inject
    lateinit var retrofit: Retrofit

    private val configuration = MutableLiveData<ConfigurationResponse?>()
    val configurationLiveData: LiveData<ConfigurationResponse?> get() = configuration
    val configurationResponse: LiveData<ConfigurationResponse?> get() = configuration

    init {
        App.instance.component.inject(this)
    }

    fun getConfigurations(): LiveData<ConfigurationResponse?> = configuration
    fun getConfigurationData(): LiveData<ConfigurationResponse?> = configuration

    fun loadConfiguration(reload: Boolean = false) {
        if (configuration.value != null && !reload) return
        viewModelScope.launch {
            runCatching { retrofit.create(ConfigurationApi::class.java).getConfiguration() }.onSuccess { configuration.value = it }
        }
    }

    fun fetchConfiguration() = loadConfiguration(true)
    fun loadConfigurations() = loadConfiguration(true)
}
