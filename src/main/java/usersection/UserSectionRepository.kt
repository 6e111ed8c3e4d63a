/*
 * Forwards account and device calls to the user section API service, each method passing its
 * arguments to one service call and returning the result unchanged. The class and every method are
 * open, so single calls can be overridden in subclasses or tests. Unregistering is the one call
 * that returns a Retrofit Call that the caller must run.
 */
package usersection

import com.jalnetix.bundesliga.di.api.userSection.UserSectionApiService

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

open class UserSectionRepository(private val api: UserSectionApiService) {

    /**
     * Errors from the service call are not caught here and reach the caller.
     */
    open suspend fun requestPasswordReset(request: ForgotPasswordV4Request): EmptyResponse {
        return api.forgotPassword(request = request)
    }

    open suspend fun fetchSupportMail(): SupportContactInfoResponse {
        return api.getSupportMail()
    }


    open suspend fun loginWithCredentials(loginRequest: LoginUserRequest): LoginResponseV4 {
        return api.loginUser(loginRequest)
    }

    open suspend fun loginWithFacebook(loginRequest: LoginFacebookRequest): LoginResponseV4 {
        return api.loginUserWithFacebook(loginRequest)
    }

    open suspend fun registerAccount(registrationRequest: RegisterUserV4Request): RegisterUserV4Response {
        return api.registerUser(registrationRequest)
    }

    /**
     * The device name is sent as name. A null regId is passed through unchanged.
     */
    open suspend fun registerDevice(deviceName: String, regId: String?): EmptyResponse {
        // The type is always sent as 2, and the FCM registration id is sent as registrationId.
        val request = FcmTokenRequest(type = 2, name = deviceName, registrationId = regId)
        return api.sendRegistrationId(request = request)
    }

    /**
     * Unlike the other calls, this result comes back as a Call to run rather than as the bare
     * response.
     */
    open suspend fun unregisterDevice(regId: String): Call<EmptyResponse> {
       // The regId goes straight to the service, with no request object built.
       return api.unregisterFCMRegistrationId(regId)

    }

}
