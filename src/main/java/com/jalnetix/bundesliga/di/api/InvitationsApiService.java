/*
 * Three cold RxJava Single requests for invitations: fetch a league's code, validate a code, and
 * confirm by invitation id. Each relative path extends the base URL path.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.entities_responses.ConfirmInvitationResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.GetInvitationCodeResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.ValidateInvitationCodeResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InvitationsApiService {

    @GET("invitations/{leagueId}/code")
    Single<GetInvitationCodeResponse> getInvitationCode(@Path("leagueId") String leagueId);

    @POST("invitations/{code}/validate")
    Single<ValidateInvitationCodeResponse> validateInvitationCode(@Path("code") String invitationCode);

    @POST("invitations/{invitationId}/confirm")
    Single<ConfirmInvitationResponse> acceptInvitationCode(@Path("invitationId") String invitationId);
}
