/*
 * Declares what a profile settings screen does for ProfileSettingsPresenter, which drives it.
 * After a load it receives the name, email and picture paths, and the presenter opens dialogs only
 * once a user has loaded.
 */
package profilesettings

import com.jalnetix.bundesliga.data.model.User
import com.kbeanie.multipicker.api.entity.ChosenImage

interface ProfileSettingsView {
    fun initUi()
    fun showProgress()
    fun hideProgress()
    fun setUsername(name: String?)
    fun setEmail(name: String?)
    fun showAvatar(path: String?)
    fun showProfileBackground(path: String?)
    fun showPhotoOptions(user: User)
    fun showAccountOptions(user: User)
    fun openNameDialog(user: User)
    fun openEmailDialog(user: User)
    fun openDeleteDialog(user: User)
    fun openLogoutDialog(user: User)
    fun onStoragePermissionChecked()
    fun requestStoragePermission()
    fun showPermissionExplanation()
    fun savePickerPath()
    fun showBackgroundPicker()
    /**
     * isAvatar is true for a camera image meant for the avatar and false for a gallery image meant
     * for the background, as the presenter passes it.
     */
    fun cropChosenImage(image: ChosenImage?, isAvatar: Boolean)
    fun reloadProfile()
    fun showPhotoErrorMessage()
    fun showServerError()
    fun showPleaseTryAgain()
    fun navigateBack()
}
