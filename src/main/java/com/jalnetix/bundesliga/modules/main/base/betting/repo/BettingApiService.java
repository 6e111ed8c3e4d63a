/*
 * Retrofit description of the betting endpoints: fetching a league's base cards, placing a bet on
 * one of them, and starting single sign-on for a target.
 */
package com.jalnetix.bundesliga.modules.main.base.betting.repo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import requests.BetRequest;

import responses.BetResponse;
import responses.BaseCardsResponse;
import sso.SsoResponse;

/**
 * A trailing Continuation with an Object return is how a Kotlin suspend function looks from Java,
 * so callers must invoke these from coroutines.
 */
public interface BettingApiService {
    @GET("/v2/leagues/{leagueId}/basecards")
    Object getBaseCards(@Path("leagueId") String leagueId, Continuation<? super BaseCardsResponse> continuation);

    @POST("/v2/leagues/{leagueId}/basecards/bet")
    Object placeBetOnTeam(@Path("leagueId") String leagueId, @Body BetRequest betRequest, Continuation<? super BetResponse> continuation);

    /**
     * The league is passed as a query parameter here, not as a path segment as in the other two
     * calls.
     */
    @POST("/sso/{target}")
    Object initiateSSO(@Path("target") String target, @Query("leagueId") String leagueId, Continuation<? super SsoResponse> continuation);
}
