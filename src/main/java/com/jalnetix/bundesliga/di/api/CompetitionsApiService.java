/*
 * Suspend-style Retrofit request for the competition list; the primitive betaLeague flag is always
 * sent as true or false.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.entities_responses.CompetitionsResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface CompetitionsApiService {

    @GET("v4/competitions")
    Object getCompetitions(@Query("betaLeague") boolean isBetaLeague, Continuation<? super CompetitionsResponse> continuation);
}
