/*
 * Reads a league's current gift state and collects the gift through two Retrofit calls returning
 * cold RxJava Singles; neither request runs until its Single is subscribed.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.GiftResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GiftApiService {

    @GET("leagues/{leagueId}/currentgift")
    Single<GiftResponse> getCurrentGiftState(@Path("leagueId") String leagueId);

    @POST("leagues/{leagueId}/collectgift")
    Single<EmptyResponse> acceptGift(@Path("leagueId") String leagueId);
}
