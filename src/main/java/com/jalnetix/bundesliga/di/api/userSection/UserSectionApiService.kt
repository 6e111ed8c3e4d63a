/*
 * Declares the Retrofit endpoints for account registration, login, password reset, push-target
 * registration and support contact lookup. The suspend calls return the decoded body directly.
 * Removing a push target instead returns a Call, which the caller must run itself.
 */
package com.jalnetix.bundesliga.di.api.userSection

import api.request.FcmTokenRequest
import api.request.ForgotPasswordV4Request
import api.request.LoginFacebookRequest
import api.request.LoginUserRequest
import api.request.RegisterUserV4Request
import api.response.EmptyResponse
import api.response.LoginResponseV4
import api.response.RegisterUserV4Response
import api.response.SupportContactInfoResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserSectionApiService {

    @POST("v4/user/register")
    suspend fun registerUser(@Body request: RegisterUserV4Request): RegisterUserV4Response

    @POST("v4/user/login")
    suspend fun loginUser(@Body request: LoginUserRequest): LoginResponseV4

    /**
     * Posts to the same login endpoint as loginUser; the two calls differ only in the request body
     * they send.
     */
    @POST("v4/user/login")
    suspend fun loginUserWithFacebook(@Body request: LoginFacebookRequest): LoginResponseV4

    @POST("v4/user/forgotpassword")
    suspend fun forgotPassword(@Body request: ForgotPasswordV4Request): EmptyResponse

    @POST("v4/user/targets")
    suspend fun sendRegistrationId(@Body request: FcmTokenRequest): EmptyResponse

    @GET("v4/support/contactinfo")
    suspend fun getSupportMail(): SupportContactInfoResponse

    @DELETE("v4/user/targets/{connection}")
    fun unregisterFCMRegistrationId(@Path(value = "connection") regId: String): Call<EmptyResponse>

}
