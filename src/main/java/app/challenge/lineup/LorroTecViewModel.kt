package app.challenge.lineup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData

import app.enums.FeatureFlag2
import app.model.AppConfigData as AppConfig

import kotlinx.coroutines.launch

class LorroTecViewModel(private val datastore: DatastoreHelper) : ViewModel()
{
	var screenData: ScreenData? = null
	var livePitchAllowed = false
	val liveMatchDayStart = MutableLiveData<String>()
	
	init
	{
		App.instance.component.inject(this)
	}
	
	fun refreshPermission()
	{
		viewModelScope.launch {
			livePitchAllowed = datastore.getCurrentUser()?.hasPermission( FeatureFlag2.LIVE_PITCH ) ?: false
		}
	}
	
	fun updateLiveMatchDayStart(appConfigData: AppConfig?)
	{
		liveMatchDayStart.value = appConfigData?.liveMatchDayStartDate
	}
}
