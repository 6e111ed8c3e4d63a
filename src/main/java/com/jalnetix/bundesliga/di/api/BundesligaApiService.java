/*
 * Declares the Retrofit endpoints for competitions, competition team players, challenge tables,
 * match bet links, scouted-player favourites and player search. Retrofit builds each request from
 * the annotated template, filling each {placeholder} from its @Path argument and appending @Query
 * and @QueryMap entries. Nothing here holds state: every call issues its own HTTP request, and a
 * Single-returning call starts only when subscribed.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;
import com.jalnetix.bundesliga.modules.main.challenge.table.search.model.ChallengeUsersResponse;

import competitionteam.CompetitionTeamPlayersResponse;

import competition.CompetitionOverviewResponse;
import api.response.ZalneRiaResponse;
import competition.CompetitionMatchesResponse;
import competition.CompetitionPlayersResponse;

import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

import kotlin.coroutines.Continuation;

import lineupplayers.LineUpPlayersResponse;

import betting.BettingLinkResponse;

import playersearch.SearchPlayersResponse;

/**
 * Two call styles are mixed here. Methods with a trailing Continuation and an Object return are
 * Kotlin suspend functions; the rest return Single.
 */
public interface BundesligaApiService {

    @GET("v3/competitions/{competitionId}/overview")
    Object getCompetitionOverview(@Path("competitionId") String competitionId, Continuation<? super CompetitionOverviewResponse> continuation);

    /**
     * Each map entry becomes one query parameter, with the integer rendered as text; Retrofit
     * throws on a null key or value in the map rather than skipping it.
     */
    @GET("v3/competitions/{competitionId}/players")
    Object getV3CompetitionPlayers(@Path("competitionId") String competitionId, @QueryMap Map<String, Integer> params,
                                   Continuation<? super CompetitionPlayersResponse> response);

    @GET("v3/competitions/{competitionId}/table")
    Object getV2ZalneRiaResponse(@Path("competitionId") String competitionId, @QueryMap Map<String, Integer> params,
                                         Continuation<? super ZalneRiaResponse> response);

    @GET("v3/competitions/{competitionId}/matches")
    Object getV2CompetitionMatches(@Path("competitionId") String competitionId, @QueryMap Map<String, Integer> params,
                                   Continuation<? super CompetitionMatchesResponse> response);

    @GET("v2/competitions/{competitionId}/teams/{teamId}/players")
    Single<CompetitionTeamPlayersResponse> getV2CompetitionTeamPlayers(@Path("competitionId") String competitionId,
                                                                    @Path("teamId") String teamId);


    @GET("v2/leagues/{leagueId}/challengetable")
    Single<ChallengeUsersResponse> getV2ChallengeManagers(@Path("leagueId") String leagueId, @QueryMap Map<String, Object> params);

    /**
     * choice is a primitive int, so the choice parameter is always sent; the BettingLinkResponse
     * arrives through the continuation.
     */
    @GET("v2/competition/matches/{matchId}/betlink")
    Object onBettingItemSelected(@Path("matchId") String matchId, @Query("choice") int choice, Continuation<? super BettingLinkResponse> continuation);

    /**
     * POST here adds, and DELETE below removes, the same scoutedplayers resource keyed by league
     * and player; both complete with an EmptyResponse.
     */
    @POST("v3/leagues/{leagueId}/scoutedplayers/{playerId}")
    Single<EmptyResponse> addPlayerToFavorites(@Path("leagueId") String leagueId, @Path("playerId") String playerId);

    @DELETE("v3/leagues/{leagueId}/scoutedplayers/{playerId}")
    Single<EmptyResponse> removePlayerFromFavorites(@Path("leagueId") String leagueId, @Path("playerId") String playerId);

    @GET("v2/challenges/players/search")
    Single<LineUpPlayersResponse> getV2LineUpPlayers(@QueryMap Map<String, Object> params);

    /**
     * With its leading slash, this path resolves from the host root rather than extending the base
     * path as the v2 and v3 paths do. searchText is URL-encoded into t, and a null text omits t.
     */
    @GET("/competitions/{competitionId}/search")
    Single<SearchPlayersResponse> searchCompetitionPlayers(@Path("competitionId") String competitionId, @Query("t")String searchText);



}
