/*
 * Keeps the three fields of a change-password form, validates them on every change, and publishes
 * per-field states and overall validity as LiveData. The setters store a value and revalidate
 * without showing field errors. updateValidation with true publishes errors for fields other than
 * the focused one, and later fields appear only after earlier ones have been published as valid.
 * editPassword calls the repository in viewModelScope and, on Success only, saves the new password
 * before posting the result.
 */
package app.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.EmptyResponse
import app.account.AccountSettingsRepository
import app.util.InputValidator
import app.util.LoadResult
import app.util.Success
import app.enums.PasswordChangeState
import app.enums.PasswordValidation
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import javax.inject.Inject
import kotlinx.coroutines.launch

class PasswordSettingsViewModel : ViewModel() {

    /**
     * Injection in init fills repository and userPreferences before any other method can run.
     */
    init {
        App.instance.component.inject(this)
    }

    @Inject
    lateinit var repository: AccountSettingsRepository

    @Inject
    lateinit var userPreferences: DatastoreHelper

    private var currentPassword: String? = null

    private var newPassword: String? = null
    private var repeatedNewPassword: String? = null

    /**
     * Set from viewModelScope, which runs on the main dispatcher, so value can be assigned
     * directly.
     */
    val resultLiveData = MutableLiveData<LoadResult<EmptyResponse>>()

    /**
     * Each holds a PasswordValidation state, published only through updateValidation with
     * showIsValidInput true.
     */
    val currentPasswordState = MutableLiveData<Int>()
    val newPasswordState = MutableLiveData<Int>()
    val repeatedPasswordState = MutableLiveData<Int>()
    val isValidLiveData = MutableLiveData<Boolean>()

    fun editPassword() {
        viewModelScope.launch {
            val result = repository.editPassword(currentPassword, newPassword)
            // the next start logs in with the stored password
            if (result is Success) userPreferences.savePassword(newPassword)
            resultLiveData.value = result
        }
    }

       /**
        * Checks run in order: empty, then short, then mismatch. "abc" compared with "abcdef" gives
        * SHORT, not DOES_NOT_MATCH. With a null passwordToCompare, the mismatch check is skipped.
        */
       private fun validatePassword(password: String?, passwordToCompare: String? = null) = when {
        password.isNullOrBlank() -> PasswordValidation.EMPTY.state
        !InputValidator.hasMinSixChars(password) -> PasswordValidation.SHORT.state
        passwordToCompare != null && !InputValidator.valuesEqual(passwordToCompare, password) -> PasswordValidation.DOES_NOT_MATCH.state
        else -> PasswordValidation.VALID.state
    }

    /**
     * Each setter passes false, so typing updates only isValidLiveData and shows no field error.
     */
    fun setNewPassword(newPassword: String?) {
        this.newPassword = newPassword
        updateValidation(false, PasswordChangeState.NEW_PASSWORD.state)
    }

    fun setCurrentPassword(oldPassword: String?) {
        this.currentPassword = oldPassword
        updateValidation(false, PasswordChangeState.CURRENT_PASSWORD.state)
    }

    fun setRepeatedNewPassword(repeatedNewPassword: String?) {
        this.repeatedNewPassword = repeatedNewPassword
        updateValidation(false, PasswordChangeState.REPEATED_NEW_PASSWORD.state)
    }

       /**
        * All three validations are recomputed on every call, whatever field has focus.
        */
       fun updateValidation(showIsValidInput: Boolean, passwordFieldFocusState: Int) {
        val currentPasswordValidation = validatePassword(currentPassword)
        val newPasswordValidation = validatePassword(newPassword)
        val newRepeatPasswordValidation = validatePassword(repeatedNewPassword, newPassword)

        // The focused field is never updated here, so the field being typed in shows no error.
        if (showIsValidInput) {
            if (passwordFieldFocusState != PasswordChangeState.CURRENT_PASSWORD.state) currentPasswordState.value = currentPasswordValidation
            // This gate reads the last published current-password state, not the fresh result, so
            // the new-password state waits until the current password has been shown as valid.
            if (currentPasswordState.value == PasswordValidation.VALID.state && passwordFieldFocusState != PasswordChangeState.NEW_PASSWORD.state) newPasswordState.value = newPasswordValidation
            if (currentPasswordState.value == PasswordValidation.VALID.state && newPasswordState.value == PasswordValidation.VALID.state && passwordFieldFocusState != PasswordChangeState.REPEATED_NEW_PASSWORD.state) repeatedPasswordState.value = newRepeatPasswordValidation
        }

        // Updated on every call, even when showIsValidInput is false, from the fresh results; the
        // repeated field counts only if it equals the new password.
        isValidLiveData.value = currentPasswordValidation == PasswordValidation.VALID.state
                && newPasswordValidation == PasswordValidation.VALID.state
                && newRepeatPasswordValidation == PasswordValidation.VALID.state
    }
}
