/*
 * Marks the team held in newTeamId as seen through the repository on the IO dispatcher, doing
 * nothing when the id is null or blank.
 */
package league.join

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BalanceViewModel(
    private val repository: GeneralSectionRepository,
) : ViewModel() {

    /**
     * This is read inside the coroutine, not when setNewTeamSeen is called, so a later change can
     * still take effect.
     */
    var newTeamId: String? = null

    fun setNewTeamSeen() {
        viewModelScope.launch(Dispatchers.IO) {
            val teamId = newTeamId.takeUnless { it.isNullOrBlank() }
            teamId?.let { repository.setNewTeamSeen(it) }
        }
    }
}
