package profilesettings

import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.data.model.UserResponse
import com.kbeanie.multipicker.api.entity.ChosenImage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject

/**
 * The older profile settings: shows the user the settings service returns and opens the dialogs that change it.
 * A picture is taken with the camera for the avatar and picked from the gallery for the background, then cropped.
 */
class ProfileSettingsPresenter @Inject constructor(private val repository: UserSettingsRepository) {
    private var view: ProfileSettingsView? = null
    private val disposables = CompositeDisposable()
    private var user: User? = null
    private var isAvatar = false

    fun attachView(view: ProfileSettingsView) {
        this.view = view
    }

    fun loadProfile() {
        view?.showProgress()
        disposables.add(repository.loadUser(object : DisposableSingleObserver<UserResponse>() {
            override fun onSuccess(response: UserResponse) {
                view?.hideProgress()
                val loaded = response.user ?: return onError(IllegalStateException("no user"))
                user = loaded
                view?.setUsername(loaded.name)
                view?.setEmail(loaded.email)
                view?.showAvatar(loaded.profile)
                view?.showProfileBackground(loaded.cover)
            }

            override fun onError(e: Throwable) {
                view?.hideProgress()
                view?.showServerError()
            }
        }))
    }

    fun reloadProfile() = loadProfile()
    fun refreshData() = loadProfile()
    fun onProfileChanged() = loadProfile()

    fun pause() = disposables.clear()

    private fun withUser(open: (User) -> Unit) {
        user?.let(open) ?: view?.showPleaseTryAgain()
    }

    fun onAvatarClicked() = withUser { isAvatar = true; view?.showPhotoOptions(it) }

    fun onBackgroundClicked() = withUser { isAvatar = false; view?.onStoragePermissionChecked() }

    fun onUsernameClicked() = withUser { view?.openNameDialog(it) }
    fun onEmailClicked() = withUser { view?.openEmailDialog(it) }
    fun onPasswordClicked() = withUser { view?.showAccountOptions(it) }
    fun onDeleteAccountClicked() = withUser { view?.openDeleteDialog(it) }
    fun onDoneClicked() = view?.navigateBack()

    fun upload() = view?.onStoragePermissionChecked()

    /** The settings service has no call that removes a picture: only the placeholder is shown until the next load. */
    fun removeAvatar() = view?.showAvatar(null)

    fun showPermissionRationale() = view?.showPermissionExplanation()

    fun onPermissionDenied() = view?.showPhotoErrorMessage()

    fun pickImage() {
        if (isAvatar) view?.savePickerPath() else view?.showBackgroundPicker()
    }

    fun onCameraImageChosen(image: ChosenImage) = view?.cropChosenImage(image, true)
    fun onGalleryImageChosen(image: ChosenImage) = view?.cropChosenImage(image, false)

    fun resetImageSelection() {
        isAvatar = false
        view?.hideProgress()
    }
}
