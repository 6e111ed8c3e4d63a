/*
 * Wraps each account-settings call to AccountSettingsApiService in a suspend function that returns
 * Success with the server response or ErrorResult with whatever was thrown, so no exception
 * reaches callers. Only updateAccountSettings touches local state: after a successful update it
 * writes the new values onto the user held by DatastoreHelper. The methods do not depend on each
 * other and need no call order.
 */
package app.account

import api.request.EditPasswordRequest
import api.request.UpdateAccountSettingsRequest
import api.response.AccountSettingsOverviewResponse
import api.response.EmptyResponse
import app.util.LoadResult
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.di.api.accountSettings.AccountSettingsApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kotlinx.coroutines.coroutineScope

class AccountSettingsRepository(
    private val datastore: DatastoreHelper,
    private val apiService:AccountSettingsApiService
)
{

    suspend fun getAccountSettingsOverview(): LoadResult<AccountSettingsOverviewResponse> = coroutineScope {
        return@coroutineScope try {

            val response = apiService.getAccountSettingsOverview()
            return@coroutineScope app.util.Success(response)

        } catch (throwable: Throwable){
            return@coroutineScope app.util.ErrorResult(throwable)
        }
    }

    suspend fun updateAccountSettings(nickname: String?, email: String?): LoadResult<EmptyResponse> = coroutineScope {
        return@coroutineScope try {

            val response = apiService.updateAccountSettings(UpdateAccountSettingsRequest(
                email = email,
                username = nickname
            ))

            // A non-zero errorCode still yields Success, but the cached user is left unchanged, so
            // the caller must inspect errorCode to tell a rejection from an update.
            if(response.errorCode == 0){

                val user = datastore.getCurrentUser()

                // If no current user is stored, nothing is saved; null arguments are copied as
                // null, clearing the stored email or name.
                user?.let {
                    it.email = email
                    it.name = nickname
                    datastore.saveUser(it)
                }
            }

            return@coroutineScope app.util.Success(response)

        } catch (throwable: Throwable){
            return@coroutineScope app.util.ErrorResult(throwable)
        }
    }

    suspend fun setUserProfileImage(imageFile: File): LoadResult<EmptyResponse> = coroutineScope {
        return@coroutineScope try {

            // The body is always labelled image/png whatever the file holds, and it is sent as the
            // form part profileImage under the file's own name.
            val requestFile = imageFile.asRequestBody("image/png".toMediaTypeOrNull())
            val imageBody = MultipartBody.Part.createFormData("profileImage", imageFile.name, requestFile)

            val response = apiService.setUserProfileImage(imageBody)


            return@coroutineScope app.util.Success(response)

        } catch (throwable: Throwable){
            return@coroutineScope app.util.ErrorResult(throwable)
        }
    }

    suspend fun editPassword(oldPassword: String?, newPassword: String?): LoadResult<EmptyResponse> = coroutineScope {
        return@coroutineScope try {

            // Both passwords go to the server exactly as given, null included, and nothing is
            // stored locally.
            val response = apiService.editPassword(EditPasswordRequest(
                oldPassword = oldPassword,
                newPassword = newPassword
            ))


            return@coroutineScope app.util.Success(response)

        } catch (throwable: Throwable){
            return@coroutineScope app.util.ErrorResult(throwable)
        }
    }

    suspend fun deleteAccount():  LoadResult<EmptyResponse> = coroutineScope {
        return@coroutineScope try {

            // Only the server call happens here; the user saved in the datastore is not cleared.
            val response = apiService.deleteAccount()

            return@coroutineScope app.util.Success(response)

        } catch (throwable: Throwable){
            return@coroutineScope app.util.ErrorResult(throwable)
        }
    }

}
