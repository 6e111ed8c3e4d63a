/*
 * Declares Retrofit endpoints for player data inside a league, covering profile, stats, feeds and
 * status updates. It also has a league-independent points lookup and a competition player search.
 * Each method returns an RxJava Single that sends its request on subscription.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.GetFeedResponse;
import com.jalnetix.bundesliga.data.model.LeaguePlayer;
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats;
import com.jalnetix.bundesliga.data.model.entities_requests.UpdateStatusRequest;
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.GetPlayerPointsResponse;

import api.response.CompetitionPlayersResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface PlayerProfileApiService {

    @GET("/leagues/{leagueId}/players/{playerId}")
    Single<LeaguePlayer> getPlayer(@Path("leagueId") String leagueId, @Path("playerId") String playerId);

    /**
     * The options map is appended as query parameters as given. Retrofit rejects a null map, key
     * or value with an exception before anything is sent.
     */
    @GET("/leagues/{leagueId}/players/{playerId}/feed")
    Single<GetFeedResponse> getPlayerFeed(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @QueryMap Map<String, String> options);

    /**
     * This path carries no league id, so points are looked up by player id alone.
     */
    @GET("/players/{playerId}/points")
    Single<GetPlayerPointsResponse> getPlayerPoints(@Path("playerId") String playerId);

    @POST("/leagues/{leagueId}/players/{playerId}/updatestatus")
    Single<EmptyResponse> updatePlayerStatus(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Body UpdateStatusRequest updateStatusRequest);

    @GET("/leagues/{leagueId}/users/{userId}/feed")
    Single<GetFeedResponse> getUserMatchDayFeed(@Path("leagueId") String leagueId, @Path("userId") String userId, @QueryMap Map<String, String> options);

    /**
     * Sent as a POST with no body: the search text travels only in the query string, and Retrofit
     * supplies an empty request body.
     */
    @POST("/competition/search")
    Single<CompetitionPlayersResponse> searchCompetitionPlayers(@Query("query") String query);

    @GET("/leagues/{leagueId}/players/{playerId}/stats")
    Single<LeaguePlayerStats> getPlayerStats(@Path("leagueId") String leagueId, @Path("playerId") String playerId);

}
