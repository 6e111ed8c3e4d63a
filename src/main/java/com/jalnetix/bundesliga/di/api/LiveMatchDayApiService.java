/*
 * Declares the Retrofit GET endpoints that read live match-day data, keyed either by a league id
 * in the URL path or by a competition id in the query string. Each method returns an RxJava Single
 * that sends its request when subscribed and then emits one parsed response or an error.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.entities_responses.LinedUpPlayersResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.LiveMatchTopTenPlayersResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.NotLinedUpPlayersResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.TeamPlayersResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.TeamRankingResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import api.response.LiveHistoryResponse;
import api.response.LiveMatchDayOverviewResponse;

public interface LiveMatchDayApiService {

    /**
     * A null leagueId makes Retrofit throw before any request is sent, because path values must
     * not be null.
     */
    @GET("/leagues/{leagueId}/live")
    Single<LiveMatchDayOverviewResponse> getLiveMatchDayOverView(@Path("leagueId") String leagueId);

    @GET("/live/teams/{teamId}/players")
    Single<TeamPlayersResponse> getTeamPlayers(@Path("teamId") String teamId);

    /**
     * The match history and player history calls share LiveHistoryResponse and differ only in
     * whether the path names a match or a player.
     */
    @GET("/leagues/{leagueId}/live/matches/{matchId}")
    Single<LiveHistoryResponse> getLiveMatchEventsHistory(@Path("leagueId") String leagueId, @Path("matchId") String matchId);

    @GET("/leagues/{leagueId}/live/players/{playerId}")
    Single<LiveHistoryResponse> getLiveMatchPlayerHistory(@Path("leagueId") String leagueId, @Path("playerId") String playerId);

    @GET("/leagues/{leagueId}/live/notlinedupplayers")
    Single<NotLinedUpPlayersResponse> getLiveMatchNotLinedUpPlayers(@Path("leagueId") String leagueId);

    @GET("/leagues/{leagueId}/live/linedupplayers")
    Single<LinedUpPlayersResponse> getLiveMatchLinedUpPlayers(@Path("leagueId") String leagueId);

    @GET("/live/top10")
    Single<LiveMatchTopTenPlayersResponse> getLiveMatchTopTenPlayers(@Query("competitionId") String competitionId);

    @GET("/live/teamranking")
    Single<TeamRankingResponse> getTeamRanking(@Query("competitionId") String competitionId);
}
