/*
 * Holds the state of the account settings form. Each setter records a new username, email or image
 * file and re-runs validation, which publishes whether the form may be submitted. save() uploads a
 * pending image and sends an update only when the compared fields differ from the saved baseline.
 * Each repository call runs in viewModelScope and puts its LoadResult into a LiveData that
 * observers read. The baseline comes from setSavedCredentials, and reset() adopts the submitted
 * values as the new baseline.
 */
package accountsettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.facebook.login.LoginManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

import api.response.AccountSettingsOverviewResponse
import api.response.EmptyResponse

import app.account.AccountSettingsRepository

import app.util.InputValidator
import app.util.LoadResult

class AccountSettingsViewModel : ViewModel() {
    /**
     * Both injected fields are filled by the App component in init, so they are set before any
     * other method can run.
     */
    @Inject
    lateinit var repository: AccountSettingsRepository
    @Inject
    lateinit var datastore: DatastoreHelper
    private val overviewData = MutableLiveData<LoadResult<AccountSettingsOverviewResponse>>()
    val updateData = MutableLiveData<LoadResult<EmptyResponse>>()
    val uploadData = MutableLiveData<LoadResult<EmptyResponse>>()
    val deleteData = MutableLiveData<LoadResult<EmptyResponse>>()
    val loggedOutData = MutableLiveData<Boolean>()

    val usernameValidData = MutableLiveData<Boolean>()
    val emailValidData = MutableLiveData<Boolean>()
    val formValidData = MutableLiveData<Boolean>()

    /**
     * Null means username and email are both checked; any set value drops the email from
     * validation and comparison.
     */
    private var provider: String? = null
    private var imageFile: File? = null
    private var newUsername: String? = null
    private var newEmail: String? = null
    private var savedUsername: String? = null
    private var savedEmail: String? = null

    init {
        App.instance.component.inject(this)
    }

    val overview: MutableLiveData<LoadResult<AccountSettingsOverviewResponse>>
        get() = overviewData

    val loginProvider: String?
        get() = provider

    private fun updateAccountSettings() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly after the
            // suspending call is allowed.
            updateData.value = repository.updateAccountSettings(newUsername, newEmail)
        }
    }

    private fun uploadImage() {
        // Nothing is launched when no image has been chosen.
        imageFile?.let {
            viewModelScope.launch {
                uploadData.value = repository.setUserProfileImage(it)
            }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            deleteData.value = repository.deleteAccount()
        }
    }

    fun setNewEmail(email: String?) {
        newEmail = email
        validateInput(false)
    }

    fun loadAccountSettingsOverview() {
        viewModelScope.launch {
            overviewData.value = repository.getAccountSettingsOverview()
        }
    }

    fun setImageFile(file: File) {
        imageFile = file
        validateInput(false)
    }

    fun save() {
        // The upload and the update are separate coroutines, so they may finish in either order
        // and report through uploadData and updateData independently.
        imageFile?.let {
            uploadImage()
        }
        // Accounts linked to a login provider only compare the username
        if (provider == null) {
            if (!InputValidator.valuesEqual(savedUsername, newUsername)
                || !InputValidator.valuesEqual(savedEmail, newEmail)
            )
                updateAccountSettings()
        } else {
            if (!InputValidator.valuesEqual(savedUsername, newUsername))
                updateAccountSettings()
        }
    }

    fun setSavedCredentials(username: String?, email: String?) {
        savedUsername = username
        savedEmail = email
    }

    /**
     * Clears the image and makes the submitted values the baseline, so the next validation sees no
     * pending change.
     */
    fun reset() {
        savedUsername = newUsername
        savedEmail = newEmail
        imageFile = null
    }

    fun setProvider(provider: String) {
        this.provider = provider
    }

    fun logout2() {
        datastore.logout()
        // The exact string "Facebook" is required; other providers only clear the datastore.
        if (provider == "Facebook") {
            LoginManager.getInstance().logOut()
        }
        loggedOutData.value = true
    }

    fun setNewUsername(username: String?) {
        newUsername = username
        validateInput(false)
    }

    /**
     * showIsValidInput only decides whether the per-field flags are published; formValidData is
     * updated on every call, and the setters pass false.
     */
    fun validateInput(showIsValidInput: Boolean) {
        val username = InputValidator.hasMinThreeChars(newUsername)
        val email = InputValidator.isValidEmail(newEmail)
        if (showIsValidInput) {
            usernameValidData.value = username
            if (provider == null) {
                emailValidData.value = email
            }
        }
        // Example: username "abc" with a valid email, both equal to the saved values and no image,
        // gives false; choosing an image makes it true.
        formValidData.value = if (provider == null) {
            username && email && ((!InputValidator.valuesEqual(savedUsername, newUsername)
                    || !InputValidator.valuesEqual(savedEmail, newEmail)) || imageFile != null)
        } else {
            // With a provider, an empty or invalid email never blocks saving.
            username && ((!InputValidator.valuesEqual(savedUsername, newUsername) || imageFile != null))
        }
    }
}
