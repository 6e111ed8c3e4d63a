/*
 * Declares the Retrofit endpoints for challenges: listing and joining them, challenge and live
 * tables, per-manager player lists, match-day summaries, reading, auto-completing and saving a
 * line-up, and pinning managers as favourites. Every method is a Kotlin suspend function seen from
 * Java. The Continuation comes last, where Retrofit looks for it, and the Object return lets the
 * call suspend until the body is decoded. No method returns a raw Response, so a non-2xx status
 * reaches the caller as a thrown exception.
 */
package com.jalnetix.bundesliga.di.api;

import api.response.MatchDaySummary;

import challenges.ChallengeDetails;
import api.response.ChallengesOverviewResponse;
import challenges.JoinChallengeRequest;
import api.response.JoinChallengeResponse;

import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.ChallengeManagerPlayersData;
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.LigaInsiderAnalyseResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.LineupResponseModel;
import com.jalnetix.bundesliga.modules.main.challenge.table.overview.model.ChallengeManagerPlayersResponse;
import com.jalnetix.bundesliga.modules.main.challenge.table.overview.model.ChallengeTablePlayersResponse;
import com.jalnetix.bundesliga.modules.main.challenge.table.search.model.ManagerFavoriteResponse;
import com.jalnetix.bundesliga.modules.main.challenge.table.search.model.ChallengeUsersResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

import kotlin.coroutines.Continuation;

import lineup.LineUpResponse;

import managerdetails.ManagerDetailsState;

public interface ChallengesApiService {

    /**
     * The leading slash resolves this path from the host root, while paths without one, such as
     * v2/challenges/overview, extend the base path. mode is a primitive int, so it is always sent.
     */
    @GET("/v2/leagues/{leagueId}/livechallengetable")
    Object getChallengeUsers(@Path("leagueId") String leagueId, @Query("mode") int mode, Continuation<? super ChallengeUsersResponse> continuation);

    /**
     * The request body is serialized through the Retrofit instance's converter; a null country
     * drops only the country query parameter, and the body is still sent.
     */
    @POST("v2/challenges/{challengeId}/join")
    Object joinChallenge(@Path("challengeId") String challengeId, @Query("country") String country,
                         @Body JoinChallengeRequest request, Continuation<? super JoinChallengeResponse> continuation);

    @GET("v2/challenges/overview")
    Object getChallenges(Continuation<? super ChallengesOverviewResponse> continuation);

    /**
     * Every queryMap entry becomes a query parameter via toString, an empty map adds none, and
     * Retrofit rejects a null key or value with an exception.
     */
    @GET("v2/leagues/{leagueId}/challengetable")
    Object getTablePlayers(@Path("leagueId") String leagueId, @QueryMap Map<String, Object> queryMap,
                           Continuation<? super ChallengeTablePlayersResponse> continuation);

    /**
     * matchDay is a primitive int, so this request always carries a matchDay value.
     */
    @GET("v2/leagues/{leagueId}/challengetable/{managerId}/players")
    Object getManagerPlayers(@Path("leagueId") String leagueId, @Path("managerId") String managerId, @Query("matchDay") int matchDay,
                             Continuation<? super ChallengeManagerPlayersResponse> continuation);

    @GET("v2/leagues/{leagueId}/livechallengetable/{userId}/players")
    Object getChallengePlayers(@Path("leagueId") String leagueId, @Path("userId") String userId,
                               Continuation<? super ChallengeManagerPlayersData> continuation);

    /**
     * Hits the same /leagues/{leagueId}/me resource as LeagueApiService.getMyLeague and decodes
     * the same GetLeagueMeResponse.
     */
    @GET("/leagues/{leagueId}/me")
    Object getMyLeague(@Path("leagueId") String leagueId, Continuation<? super GetLeagueMeResponse> continuation);

    @GET("v3/leagues/{leagueId}/challengematchdaysummary")
    Object getChampionshipMatchDaySummary(@Path("leagueId") String leagueId, @QueryMap Map<String, Object> queryMap,
                                          Continuation<? super MatchDaySummary> continuation);

    @POST("/sso/ligainsider")
    Object getLigaInsiderData(@Query("leagueId") String leagueId, Continuation<? super LigaInsiderAnalyseResponse> continuation);

    @GET("v2/leagues/{leagueId}/manager/squad")
    Object getLineUp(@Path("leagueId") String leagueId, Continuation<? super LineUpResponse> continuation);

    /**
     * Returns the same LineUpResponse type as getLineUp, so a fetched squad and an auto-completed
     * squad decode alike; this path, though, uses v3 and a leading slash.
     */
    @POST("/v3/leagues/{leagueId}/manager/autocompletelineup")
    Object autocompleteLineUp(@Path("leagueId") String leagueId, Continuation<? super LineUpResponse> continuation);

    /**
     * Saves by POSTing a LineupResponseModel, not the LineUpResponse that getLineUp reads; success
     * yields an EmptyResponse.
     */
    @POST("v2/leagues/{leagueId}/manager/lineup")
    Object setLineup(@Path("leagueId") String leagueId, @Body LineupResponseModel body, Continuation<? super EmptyResponse> continuation);

    /**
     * This POST pins, and the DELETE below unpins, the same pinnedusers resource; both decode a
     * ManagerFavoriteResponse.
     */
    @POST("v2/leagues/{leagueId}/pinnedusers/{managerId}")
    Object addManagerToFavorites(@Path("leagueId") String leagueId, @Path("managerId") String managerId,
                                 Continuation<? super ManagerFavoriteResponse> continuation);

    @DELETE("v2/leagues/{leagueId}/pinnedusers/{managerId}")
    Object removeManagerFromFavorites(@Path("leagueId") String leagueId, @Path("managerId") String managerId,
                                      Continuation<? super ManagerFavoriteResponse> continuation);

    @GET("v2/challenges/{challengeId}/overview")
    Object getChallengeById(@Path("challengeId") String challengeId, Continuation<? super ChallengeDetails> continuation);

    @GET("v3/leagues/{leagueId}/challengetable/{userId}")
    Object getChampionshipTable(@Path("leagueId") String leagueId, @Path("userId") String userId, Continuation<? super ManagerDetailsState> continuation);


}
