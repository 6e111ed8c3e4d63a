/*
 * Checks the e-mail locally, then asks the repository for a reset mail and reports SUCCESS or
 * API_ERROR through result. isLoading is true for the length of the request.
 */
package com.jalnetix.bundesliga.modules.appstart.recoverpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.ForgotPasswordV4Request
import app.util.isValidEmail
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.launch

/**
 * Recover password screen: asks the backend to send a reset mail, and looks up the support
 * address for "contact support" (emitted on [email]; null when it can't be had).
 */
class RecoverPasswordViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val result = MutableLiveData<RecoverPasswordResult>()
    val email = MutableLiveData<String?>()

    /**
     * A getter, so the component is asked for the repository on each use.
     */
    private val repository get() = App.instance.component.userSectionRepository()

    fun recoverPassword(email: String) {
        // An invalid address never reaches the backend and leaves isLoading untouched.
        if (!isValidEmail(email)) {
            result.value = RecoverPasswordResult.INVALID_INPUT_ERROR
            return
        }
        isLoading.value = true
        viewModelScope.launch {
            try {
                repository.requestPasswordReset(ForgotPasswordV4Request(email))
                result.value = RecoverPasswordResult.SUCCESS
            } catch (e: Exception) {
                result.value = RecoverPasswordResult.API_ERROR
            } finally {
                isLoading.value = false
            }
        }
    }

    fun contactSupport() {
        viewModelScope.launch {
            // Any exception while fetching becomes null on email rather than an error state.
            email.value = try {
                repository.fetchSupportMail().supportMail
            } catch (e: Exception) {
                null
            }
        }
    }
}
