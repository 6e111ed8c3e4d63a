/*
 * Declares Retrofit endpoints for account access: login, registration, password reset, push
 * registration ids and chat token refresh. Several endpoints come in more than one form: an RxJava
 * Single, a Retrofit Call, or a Kotlin suspend function with a trailing Continuation. The Call and
 * Continuation forms are what allow blocking or coroutine use of the same request.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.FirestoreChatToken;
import com.jalnetix.bundesliga.data.model.LoginResponse;
import com.jalnetix.bundesliga.data.model.entities_requests.FacebookLoginRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.ForgotPasswordRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.GCMTokenRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.LoginRequest;
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.UserRegisterResponse;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

import retrofit2.Call;

public interface UserApiService {

    @POST("/user/login")
    Single<LoginResponse> loginUser(@Body LoginRequest loginRequest);

    /**
     * Overloads loginUser through its extra Continuation parameter. Both forms post the same
     * LoginRequest body to /user/login.
     */
    @POST("/user/login")
    Object loginUser(@Body LoginRequest loginRequest, Continuation<? super LoginResponse> continuation);

    /**
     * Facebook login reaches the same /user/login URL as credential login, and only the serialized
     * body type differs.
     */
    @POST("/user/login")
    Single<LoginResponse> loginUserWithFacebook(@Body FacebookLoginRequest loginRequest);

    @POST("/user/login")
    Object loginUserWithFacebook(@Body FacebookLoginRequest loginRequest, Continuation<? super LoginResponse> continuation);

    /**
     * Returns a plain Call, so the caller chooses execute for a blocking request or enqueue for a
     * callback. A given Call runs once.
     */
    @POST("/user/targets")
    Call<EmptyResponse> sendGCMRegistrationId(@Body GCMTokenRequest gcmTokenRequest);

    @DELETE("/user/targets/{regId}")
    Call<EmptyResponse> unregisterGCMRegistrationId(@Path("regId") String regId);

    @POST("/user/forgotpassword")
    Single<EmptyResponse> forgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    @POST("/user/refreshchattoken")
    Single<FirestoreChatToken> refreshFirebaseChatToken();

    @POST("/user/refreshchattoken")
    Call<FirestoreChatToken> refreshFirebaseChatTokenSync();

    @POST("/user/refreshchattoken")
    Object refreshFirebaseChatTokenCR(Continuation<? super FirestoreChatToken> continuation);

    /**
     * Each text field goes as its own multipart part built from a RequestBody. refParams is a
     * JsonElement that the configured Retrofit converter serializes into its part.
     */
    @Multipart
    @POST("/user/register")
    Single<UserRegisterResponse> registerUser(
            @Part("name") RequestBody name,
            @Part("email") RequestBody email,
            @Part("password") RequestBody password,
            @Part("receiveEmailsKickbase") RequestBody receiveEmailsKickbase,
            @Part("refParams") JsonElement referreParameters);

    @POST("/user/trialexpirationapproval")
    Object saveMemberTrialFreeScreenSeen(Continuation<? super EmptyResponse> continuation);
}
