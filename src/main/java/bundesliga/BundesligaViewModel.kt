/*
 * Gets its datastore by injection in init, before any read, and compares the stored current league
 * id with the challenge flow's league id.
 */
package bundesliga

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import preferences.read
import viewmodel.ViewModelEvent
import javax.inject.Inject

/** The older Bundesliga screens' state: whether the league open is the active challenge's. */
class BundesligaViewModel : ViewModel() {
    @Inject lateinit var datastore: DatastoreHelper

    init {
        App.instance.component.inject(this)
    }

    val events: LiveData<ViewModelEvent> = MutableLiveData()

    /**
     * Named challengeMode for Java, which keeps this getter from clashing with isChallengeMode().
     */
    @get:JvmName("challengeMode")
    val isChallengeMode: Boolean get() = isChallengeMode()

    /**
     * A null or empty league id is never challenge mode.
     */
    fun isChallengeMode(): Boolean = read(datastore.getCurrentLeagueId()).let { !it.isNullOrEmpty() && it == read(datastore.getCurrentChallengeFlow()).leagueId }
}
