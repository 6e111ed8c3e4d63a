package betatesting

import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/** Whether the signed-in user tries the beta features: shown from the stored user, and stored with it when switched. */
class BetaTestingPresenter @Inject constructor(private val store: DatastoreHelper) {
    private var view: BetaTestingView? = null

    fun attachView(view: BetaTestingView) {
        this.view = view
    }

    fun start() {
        view?.renderBetaState(store.currentUser().isBetaEnabled)
    }

    /** The presenter keeps no work running, so there is nothing to stop. */
    fun stop() {}

    fun onBetaSwitchChanged(checked: Boolean) {
        view?.onBetaToggled(checked)
    }

    fun saveBetaEnabled(enabled: Boolean) = runBlocking {
        store.saveUser(store.currentUser().copy(isBetaEnabled = enabled))
    }
}
