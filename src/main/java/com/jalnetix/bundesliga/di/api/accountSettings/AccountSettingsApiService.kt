/*
 * Declares the Retrofit calls of the account settings screen; each one suspends until the response
 * body is parsed and throws when the call fails or the server answers with an error status.
 */
package com.jalnetix.bundesliga.di.api.accountSettings

import api.request.EditPasswordRequest
import api.request.UpdateAccountSettingsRequest
import api.response.AccountSettingsOverviewResponse
import api.response.EmptyResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface AccountSettingsApiService {

    /**
     * Reading and saving the settings use the same path, with GET and PUT.
     */
    @GET("v4/user/settings")
    suspend fun getAccountSettingsOverview(): AccountSettingsOverviewResponse

    @PUT("v4/user/settings")
    suspend fun updateAccountSettings(
        @Body request: UpdateAccountSettingsRequest
    ): EmptyResponse

    /**
     * The image goes as one multipart form part built by the caller.
     */
    @Multipart
    @POST("v4/user/image")
    suspend fun setUserProfileImage(
        @Part image: MultipartBody.Part
    ): EmptyResponse

    @POST("v4/user/password")
    suspend fun editPassword(
        @Body request: EditPasswordRequest
    ): EmptyResponse

    @DELETE("v4/user")
    suspend fun deleteAccount(): EmptyResponse
}
