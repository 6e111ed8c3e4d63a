/*
 * Declares Retrofit endpoints for the current account, which no method identifies by id. They
 * cover settings, email, verification mail, account deletion, external links and multipart image
 * uploads. Each call returns an RxJava Single that sends on subscription.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.UserResponse;
import com.jalnetix.bundesliga.data.model.entities_requests.ChangeEmailRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.SettingsChangeRequest;
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.ExternalLinksResponse;

import okhttp3.MultipartBody;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface SettingsApiService {


    @GET("/user/settings")
    Single<UserResponse> getUserSettings();

    @PUT("/user/settings")
    Single<EmptyResponse> changeUserSettings(@Body SettingsChangeRequest request);

    @POST("/user/changeemail")
    Single<EmptyResponse> changeUserEmail(@Body ChangeEmailRequest request);

    /**
     * Posts with no body, so Retrofit sends an empty request body.
     */
    @POST("/user/RequestVerification")
    Single<EmptyResponse> resendVerificationMail();

    @DELETE("/user")
    Single<EmptyResponse> deleteMyAccount();

    @GET("/v3/settings/externalLinks")
    Single<ExternalLinksResponse> getExternalLinks();

    @Multipart
    @POST("/user/image")
    Single<EmptyResponse> changeCoverPicture(@Part MultipartBody.Part image);

    @Multipart
    @POST("/user/image")
    Single<EmptyResponse> changeProfilePicture(@Part MultipartBody.Part image);

    @Multipart
    @POST("/leagues/{leagueId}/image")
    Single<EmptyResponse> changeLeagueCoverPicture(@Path("leagueId") String leagueId, @Part MultipartBody.Part image);

}
