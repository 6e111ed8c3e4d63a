/*
 * Holds the state of a lineup screen: loadLineup fetches the lineup for the current screenData's
 * challenge into lineupResult. saveLineup builds a changed player list from that result, saves it
 * through IxteLorRepository, then reloads. screenData must be set before loading, or an empty
 * challenge id is used, and saveLineup does nothing until lineupResult holds a Success. The
 * permission flag and match-day start are kept apart from the lineup.
 */
package app.challenge.lineup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData

import api.request.SaveLineUpRequest
import app.util.LoadResult
import app.util.Success
import app.challenge.LorroTecDetailData
import app.enums.FeatureFlag2
import app.ixtelor.repository.IxteLorRepository
import app.model.AppConfigData as AppConfig

import kotlinx.coroutines.launch

class LorroTecViewModel(
	private val datastore: DatastoreHelper,
	private val repository: LorroTecRepository,
	private val ixteLorRepository: IxteLorRepository
) : ViewModel()
{
	var screenData: ScreenData? = null
	val lineupResult = MutableLiveData<LoadResult<LorroTecDetailData>>()
	var livePitchAllowed = false
	val liveMatchDayStart = MutableLiveData<String>()
	
	init
	{
		App.instance.component.inject(this)
	}
	
	fun refreshPermission()
	{
		viewModelScope.launch {
			// livePitchAllowed is a plain field set only when this coroutine finishes, so it reads
			// false until then, and also stays false when there is no current user.
			livePitchAllowed = datastore.getCurrentUser()?.hasPermission( FeatureFlag2.LIVE_PITCH ) ?: false
		}
	}
	
	fun updateLiveMatchDayStart(appConfigData: AppConfig?)
	{
		liveMatchDayStart.value = appConfigData?.liveMatchDayStartDate
	}
	
	fun loadLineup()
	{
		viewModelScope.launch { lineupResult.value = repository.getLineup(screenData?.challengeId.orEmpty()) }
	}
	
	/** Saves the lineup with [playerId] in slot [lineupOrder] (null empties it, no slot empties all), then reloads it. */
	fun saveLineup(lineupOrder: Int?, playerId: String?)
	{
		val lineup = (lineupResult.value as? Success)?.data ?: return
		// E.g. players [a, b, c] with lineupOrder 1 and playerId x give [a, x, c]; lineupOrder
		// null gives [null, null, null].
		val players = lineup.linedUpPlayers.orEmpty().mapIndexed { index, player ->
			if (lineupOrder == null) null else if (index == lineupOrder) playerId else player.playerId
		}
		viewModelScope.launch {
			ixteLorRepository.saveLineUp(lineup.leagueId.orEmpty(), SaveLineUpRequest(lineup.currentFormation, players))
			loadLineup()
		}
	}
}
