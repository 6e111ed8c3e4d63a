/*
 * Gathers league-creation input into one mutable CreateNewLeagueData, sends it through
 * GameRepository, and afterwards uploads an optional image and stores the new league as the active
 * one. getCompetitions builds the domestic competition list from App's configurations and selects
 * the first entry once the repository call returns. The setters write straight into leagueRequest,
 * and setName also refreshes validationLiveData. After a create call, uploadLeagueImage or
 * setLeagueResponse records the response that changeActiveLeague later saves. Each network result
 * is posted to its own LoadResult LiveData.
 */
package createLeague

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.mapToCreateLeagueRequest
import api.response.AllCompetitionsResponse
import api.response.CreateNewLeagueResponse
import api.response.EmptyResponse
import app.util.InputValidator
import app.util.LoadResult
import app.enums.CompetitionType
import app.enums.GameMode
import app.model.CompetitionConfiguration
import app.model.CreateNewLeagueData
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.di.api.game.GameRepository
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

class CreateNewLeagueViewModel: ViewModel(){
    @Inject
    lateinit var repository: GameRepository
    @Inject
    lateinit var datastore: DatastoreHelper
    var imageFile: File? = null
    private var leagueResponse: CreateNewLeagueResponse? = null

    val competitionsResultLiveData = MutableLiveData<LoadResult<AllCompetitionsResponse>>()
    val createLeagueResultLiveData = MutableLiveData<LoadResult<CreateNewLeagueResponse>>()
    val imageUploadResultLiveData = MutableLiveData<LoadResult<EmptyResponse>>()
    val validationLiveData = MutableLiveData<Boolean>()
    val selectedCompetitionLiveData = MutableLiveData<CompetitionConfiguration?>()
    var leagueRequest = CreateNewLeagueData()
        private set
    var domesticCompetitions = ArrayList<CompetitionConfiguration>()
        private set

    init {
        // Injection must run before any method uses repository or datastore, since reading a
        // lateinit property before it is set throws.
        App.instance.component.inject(this)
    }

    private fun validate() {
        // setName is the only caller, so the flag changes only when the name changes.
        validationLiveData.value = InputValidator.hasName(leagueRequest)
    }

    private fun loadDomesticCompetitions() {
        // Clearing first keeps repeated getCompetitions calls from duplicating entries.
        domesticCompetitions.clear()
        domesticCompetitions.addAll(App.instance.competitionConfigurations.filter {
            (it.competitionType == CompetitionType.Domestic.type)
        }.toList())
    }

    fun uploadLeagueImage(response: CreateNewLeagueResponse) {
        // The response is stored before the imageFile check, so changeActiveLeague has the league
        // id even when there is no image. With a null imageFile nothing is uploaded and
        // imageUploadResultLiveData is never set.
        leagueResponse = response
        val selectedLeagueId = response.leagueId
        val file = imageFile?: return
        viewModelScope.launch {
            imageUploadResultLiveData.value = repository.uploadImage(selectedLeagueId, file)
        }
    }

    fun setAchievementBonusEnabled(isEnabled: Boolean) {
        // The stored flag is inverted: enabling the bonus writes false.
        leagueRequest.achievementBonusDisabled = !isEnabled
    }

    fun changeActiveLeague() {
        viewModelScope.launch {
            // Without a stored response an empty string is saved as the league id.
            datastore.saveCurrentLeagueId(leagueResponse?.leagueId ?: "")
            // A null or blank competition id leaves the previously saved competition id untouched.
            leagueRequest.competitionId?.let {
                if (it.isNotBlank()) {
                    datastore.saveCurrentLeagueCompetitionId(it)
                }
            }
        }
    }

    fun setSelectedCompetition(competition: CompetitionConfiguration?) {
        selectedCompetitionLiveData.value = competition
        // Passing null clears both the selection and the request's competitionId.
        leagueRequest.competitionId = competition?.competitionId
    }

    fun selectCompetitionById(competitionId: String) {
        // An id not in the domestic list selects null and clears the current selection.
        val competition = domesticCompetitions.firstOrNull { it.competitionId == competitionId }
        setSelectedCompetition(competition)
    }

    fun createNewLeague() {
        // For a public league these three values are overwritten whatever the setters chose.
        // Because leagueRequest is changed in place, the overrides remain if setPublic(false) is
        // called later.
        if (leagueRequest.isPublic) {
            leagueRequest.playerLimitPerTeam = null
            leagueRequest.achievementBonusDisabled = false
            leagueRequest.gameplayMode = GameMode.WITH_TEAM.mode
        }
        viewModelScope.launch {
            createLeagueResultLiveData.value =
                repository.createLeague(leagueRequest.mapToCreateLeagueRequest())
        }
    }

    fun getCompetitions() {
        // The list comes synchronously from App's configurations, not from the repository
        // response.
        loadDomesticCompetitions()
        viewModelScope.launch {
            competitionsResultLiveData.value = repository.getCompetitions()
            // The first domestic entry is selected only after the request returns, replacing any
            // selection made while it was in flight.
            if (domesticCompetitions.isNotEmpty()) {
                setSelectedCompetition(domesticCompetitions[0])
            }
        }
    }

    fun getLeagueResponse(): CreateNewLeagueResponse? {
        return leagueResponse
    }

    fun setDescription(description: String?) {
        leagueRequest.description = description
    }

    fun setName(name: String?) {
        this.leagueRequest.name = name
        validate()
    }

    fun setPlayerLimitPerTeam(limit: Int?) {
        leagueRequest.playerLimitPerTeam = limit
    }

    fun setPublic(isPublic: Boolean) {
        leagueRequest.isPublic = isPublic
    }

    fun setLeagueResponse(response: CreateNewLeagueResponse) {
        this.leagueResponse = response
    }

    fun setSquadLimit(limit: Int?) {
        leagueRequest.squadLimit = limit
    }

    fun setGameplayMode(mode: Int) {
        leagueRequest.gameplayMode = mode
    }
}
