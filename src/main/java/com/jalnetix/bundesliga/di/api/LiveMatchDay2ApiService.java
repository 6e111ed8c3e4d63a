/*
 * Two suspend-style Retrofit requests, one for a league's live table and one for its live players.
 * Only the players path has a leading slash, so it alone resolves from the host root.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.modules.main.live.components.league.LiveTableResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

import liveplayers.LivePlayersResponse;

public interface LiveMatchDay2ApiService {

    @GET("v2/leagues/{leagueId}/livetable")
    Object getLiveTable(@Path("leagueId") String leagueId, Continuation<? super LiveTableResponse> continuation);

    @GET("/v2/leagues/{leagueId}/liveplayers")
    Object getLivePlayers(@Path("leagueId") String leagueId, Continuation<? super LivePlayersResponse> continuation);

}
