/*
 * Keeps the settings tab's state in LiveData. The Firebase logging flag is read from private
 * preferences once and written back on each change. The user arrives through an Rx single whose
 * subscription is dropped in onCleared. Logout ends the stored session before it fires the welcome
 * event.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.UserResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import profilesettings.UserSettingsRepository

/** The older settings tab: the user from the settings service, the stored Firebase logging choice and sign-out. */
class MainManagerSettingsViewModel : ViewModel() {
    private val component = App.instance.component
    private val repository = component.get(UserSettingsRepository::class.java)
    private val settings = App.instance.getSharedPreferences("main_manager_settings", Context.MODE_PRIVATE)
    private val disposables = CompositeDisposable()
    /**
     * Starts as false when the flag was never stored.
     */
    private val firebaseLogging = MutableLiveData(settings.getBoolean(KEY_FIREBASE_LOGGING, false))
    private val userResponse = MutableLiveData<UserResponse>()
    private val welcomeUser = MutableLiveData<Unit>()
    private var navigatingHome = false

    fun firebaseLoggingState(): LiveData<Boolean> = firebaseLogging
    fun userResponseState(): LiveData<UserResponse> = userResponse
    fun welcomeUserEvent(): LiveData<Unit> = welcomeUser

    fun setNavigatingHome(navigating: Boolean) {
        navigatingHome = navigating
    }

    fun setFirebaseLogging(enabled: Boolean) {
        // An unchanged value is neither written nor emitted again.
        if (firebaseLogging.value == enabled) return
        settings.edit().putBoolean(KEY_FIREBASE_LOGGING, enabled).apply()
        firebaseLogging.value = enabled
    }

    fun getDataFromBackend() {
        disposables.add(repository.loadUser(object : DisposableSingleObserver<UserResponse>() {
            override fun onSuccess(response: UserResponse) {
                userResponse.value = response
            }

            // Errors are dropped, and the last loaded user stays published.
            override fun onError(e: Throwable) {}
        }))
    }

    fun logout() {
        component.datastoreHelper().logout()
        // Fired only after the datastore logout call has returned.
        welcomeUser.value = Unit
    }

    /**
     * Clearing disposes the pending user request, so its result never reaches a cleared model.
     */
    override fun onCleared() = disposables.clear()

    private companion object {
        const val KEY_FIREBASE_LOGGING = "firebase_logging"
    }
}
