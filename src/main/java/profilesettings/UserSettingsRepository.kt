/*
 * Wraps the settings service's Retrofit calls so that each runs on the IO scheduler and hands its
 * result to the caller's observer on the main thread. Each method returns that observer as a
 * Disposable, which the caller keeps so it can cancel the call; ProfileSettingsPresenter adds it
 * to its CompositeDisposable.
 */
package profilesettings

import android.os.Handler
import android.os.Looper
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.data.model.UserResponse
import com.jalnetix.bundesliga.data.model.entities_requests.ChangeEmailRequest
import com.jalnetix.bundesliga.data.model.entities_requests.SettingsChangeRequest
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse
import com.jalnetix.bundesliga.di.api.SettingsApiService
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import javax.inject.Inject

/** The older screens' account calls, through the game's settings service; answers arrive on the main thread. */
class UserSettingsRepository @Inject constructor(retrofit: Retrofit) {
    /**
     * The service is created once per repository from the injected Retrofit.
     */
    private val api = retrofit.create(SettingsApiService::class.java)

    /**
     * Each result is posted through a new main-looper Handler, so the observer runs on the main
     * thread after the work already queued there.
     */
    private fun <T : Any> Single<T>.deliver(observer: DisposableSingleObserver<T>): Disposable =
        subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }).subscribeWith(observer)

    fun loadUser(observer: DisposableSingleObserver<UserResponse>) = api.getUserSettings().deliver(observer)

    /**
     * Sends only the user's email.
     */
    fun updateEmail(user: User, observer: DisposableSingleObserver<EmptyResponse>) =
        api.changeUserEmail(ChangeEmailRequest(user.email)).deliver(observer)

    /** Saves the user's name, or with [withPassword] also the password the user set. */
    fun updateUser(user: User, withPassword: Boolean, observer: DisposableSingleObserver<EmptyResponse>) =
        api.changeUserSettings(SettingsChangeRequest().apply {
            // Every field is copied from the user on each save, so the user must carry current
            // values for all of them.
            name = user.name
            setBirthday(user.birthday)
            setGender(user.gender)
            setNotifications(user.notifications)
            isEnableBeta = user.isBetaEnabled
            // Without withPassword the request leaves the password unset.
            if (withPassword) password = user.password
        }).deliver(observer)

    /**
     * Takes no user; the call names no account.
     */
    fun deleteAccount(observer: DisposableSingleObserver<EmptyResponse>) = api.deleteMyAccount().deliver(observer)
}
