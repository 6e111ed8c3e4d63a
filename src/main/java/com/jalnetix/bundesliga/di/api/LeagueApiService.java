/*
 * Declares the Retrofit endpoints for leagues. They cover stats and tables, scout lists, the feed
 * and its comments, creating, joining, leaving and resetting leagues, settings, manager profiles
 * and removal, live overviews, notifications, line-ups and news details. Several resources are
 * reached through two methods, one returning Single and one suspend-style. Examples are the
 * settings POST, the league me GET and the user players GET, so either calling style can reach
 * them. Nothing is cached or shared here; every invocation or subscription issues a fresh HTTP
 * request.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.CreateLeagueResponse;
import com.jalnetix.bundesliga.data.model.GetLeagueInformationResponse;
import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse;
import com.jalnetix.bundesliga.data.model.GetLeaguePlayersResponse;
import com.jalnetix.bundesliga.data.model.GetLeagueUsersResponse;
import com.jalnetix.bundesliga.data.model.GetLeaguesResponse;
import com.jalnetix.bundesliga.data.model.JoinRandomLeagueResponse;
import com.jalnetix.bundesliga.data.model.LeagueManager;
import com.jalnetix.bundesliga.data.model.SearchLeagueResponse;
import com.jalnetix.bundesliga.data.model.entities_requests.AddFeedCommentRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.CreateLeagueRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.JoinRandomLeagueRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.LeagueSettingsChangeRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.ResetLeagueRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.ResetTeamsRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.SearchLeagueRequest;
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.FeedCommentsResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.GetLeagueQuickStatsResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.GetLeagueUserCompleteStatsResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.JoinLeagueResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.LeagueMatchDayStatsAllDaysResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.LeagueNewFeedItemsResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.LigaInsiderAnalyseResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.LineupResponseModel;
import com.jalnetix.bundesliga.modules.main.team.details.scout.ScoutListResponse;

import notifications.NotificationsResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

import liveleague.LiveLeagueResponse;

import kotlin.coroutines.Continuation;

import leaguetable.MatchDayTable;

import lineup.LineUpResponse;

import playerstable.PlayersTableResponse;

import playstats.PlayStatsResponse;

import pelvomex.LeaguesSelectionResponse;

import news.NewsDetailsResponse;

import stats.StatsEntry;

import retrofit2.Response;

/**
 * Calls returning Single sit beside suspend-style calls, which take a trailing Continuation and
 * return Object. Paths with a leading slash resolve from the host root; the others extend the base
 * URL's path.
 */
public interface LeagueApiService {

    /**
     * The root /leagues/{leagueId}/stats and the v2 stats path below are different resources with
     * different response types.
     */
    @GET("/leagues/{leagueId}/stats")
    Single<LeagueMatchDayStatsAllDaysResponse> getLeagueStats(@Path("leagueId") String leagueId);

    @GET("v2/leagues/{leagueId}/stats")
    Single<StatsEntry> getV2StatsResponse(@Path("leagueId") String leagueId);

    /**
     * A null matchDay String drops the parameter entirely. getLeagueTable below takes the same
     * arguments and decodes the same MatchDayTable from v3, but suspends instead of returning a
     * Single.
     */
    @GET("v2/leagues/{leagueId}/table")
    Single<MatchDayTable> getV2MatchDayTable(@Path("leagueId") String leagueId, @Query("matchDay") String matchDay);

    @GET("v3/leagues/{leagueId}/table")
    Object getLeagueTable(@Path("leagueId") String leagueId, @Query("matchDay") String matchDay, Continuation<? super MatchDayTable> continuation);

    @GET("/leagues/{leagueId}/quickstats")
    Single<GetLeagueQuickStatsResponse> getQuickStats(@Path("leagueId") String leagueId);

    /**
     * Reads the scouted-player list whose entries BundesligaApiService adds and removes on the
     * same v3 scoutedplayers path.
     */
    @GET("v3/leagues/{leagueId}/scoutedplayers")
    Single<ScoutListResponse> getScoutList(@Path("leagueId") String leagueId);

    /**
     * The fixed filter list sits inside the template, and Retrofit appends start after it. For
     * example, start=20 gives ...feed?filter=1,3,5,13,15,16,17,18,20,21&start=20. start is a
     * primitive, so it is always sent.
     */
    @GET("/v2/leagues/{leagueId}/feed?filter=1,3,5,13,15,16,17,18,20,21")
    Object getLeagueFeed(@Path("leagueId") String leagueId, @Query("start") int start, Continuation<? super LeagueNewFeedItemsResponse> continuation);

    /**
     * The two resets differ by body type, ResetLeagueRequest here and ResetTeamsRequest on
     * resetteams, and both return only an EmptyResponse.
     */
    @POST("/leagues/{leagueId}/reset")
    Single<EmptyResponse> resetLeague(@Path("leagueId") String leagueId, @Body ResetLeagueRequest body);

    @POST("/leagues/{leagueId}/resetteams")
    Single<EmptyResponse> resetTeams(@Path("leagueId") String leagueId, @Body ResetTeamsRequest body);

    /**
     * Joins by league id with no body; joinRandomLeague below instead posts a
     * JoinRandomLeagueRequest to the fixed randomleague path.
     */
    @POST("/leagues/{leagueId}/join")
    Single<JoinLeagueResponse> joinLeague(@Path("leagueId") String leagueId);

    /**
     * Creates a league from the request body; leaveLeague below sends DELETE to the same /leagues
     * root with the id appended.
     */
    @POST("/leagues")
    Single<CreateLeagueResponse> createLeague(@Body CreateLeagueRequest body);

    @DELETE("/leagues/{leagueId}")
    Single<EmptyResponse> leaveLeague(@Path("leagueId") String leagueId);

    @POST("/leagues/randomleague")
    Single<JoinRandomLeagueResponse> joinRandomLeague(@Body JoinRandomLeagueRequest body);

    @GET("/v2/leagues/selection")
    Single<LeaguesSelectionResponse> getV2Leauges();

    /**
     * ext=true is fixed in the template, so every call sends it; searchLeague below does the same
     * while POSTing its criteria as the body.
     */
    @GET("/leagues?ext=true")
    Single<GetLeaguesResponse> getLeagues();

    @POST("/leagues/search?ext=true")
    Single<SearchLeagueResponse> searchLeague(@Body SearchLeagueRequest body);

    @POST("/leagues/{leagueId}/cancelrequest")
    Single<EmptyResponse> cancelJoinRequest(@Path("leagueId") String leagueId);

    @GET("/leagues/{leagueId}/info")
    Single<GetLeagueInformationResponse> getLeagueInfo(@Path("leagueId") String leagueId);

    @POST("/leagues/{leagueId}/settings")
    Single<EmptyResponse> changeLeagueSettings(@Path("leagueId") String leagueId, @Body LeagueSettingsChangeRequest body);

    /**
     * Same POST as changeLeagueSettings, but because it returns Response<EmptyResponse>, a non-2xx
     * status does not throw; the caller must check isSuccessful or the code.
     */
    @POST("/leagues/{leagueId}/settings")
    Object changeLeagueSettingsCoroutines(@Path("leagueId") String leagueId, @Body LeagueSettingsChangeRequest body, Continuation<? super Response<EmptyResponse>> continuation);

    @GET("/leagues/{leagueId}/users")
    Single<GetLeagueUsersResponse> getLeagueUsers(@Path("leagueId") String leagueId);

    /**
     * Unlike getLeagueUsers above, this path extends the base path. getManagerProfile below has
     * the same shape but decodes GetLeagueUserCompleteStatsResponse instead of LeagueManager.
     */
    @GET("leagues/{leagueId}/users/{userId}/stats")
    Single<LeagueManager> getManagerProfileStats(@Path("leagueId") String leagueId, @Path("userId") String userId);

    @GET("leagues/{leagueId}/users/{userId}/profile")
    Single<GetLeagueUserCompleteStatsResponse> getManagerProfile(@Path("leagueId") String leagueId, @Path("userId") String userId);

    /**
     * DELETE on the user resource; unlockManagerFromLeague at the end POSTs to that same resource
     * plus /unlock.
     */
    @DELETE("/leagues/{leagueId}/users/{userId}")
    Single<EmptyResponse> removeManagerFromLeague(@Path("leagueId") String leagueId, @Path("userId") String userId);

    @POST("v2/leagues/{leagueId}/acceptTerms")
    Single<EmptyResponse> acceptTermsAndConditions(@Path("leagueId") String leagueId);

    /**
     * This POST and acceptTermsAndConditions above carry no body and identify the league only
     * through the path.
     */
    @POST("v2/leagues/{leagueId}/me/seasonendseen")
    Single<EmptyResponse> seasonFinaleScreenShown(@Path("leagueId") String leagueId);

    /**
     * getMyLeaguePlayers and getPlayersForLeague send the identical GET and decode the same type;
     * only the calling style differs.
     */
    @GET("/leagues/{leagueId}/users/{userId}/players")
    Single<GetLeaguePlayersResponse> getMyLeaguePlayers(@Path("leagueId") String leagueId, @Path("userId") String userId);

    @GET("/leagues/{leagueId}/users/{userId}/players")
    Object getPlayersForLeague(@Path("leagueId") String leagueId, @Path("userId") String userId, Continuation<? super GetLeaguePlayersResponse> continuation);

    @GET("/leagues/{leagueId}/me")
    Object getMyLeague(@Path("leagueId") String leagueId, Continuation<? super GetLeagueMeResponse> continuation);

    /**
     * Single counterpart of the suspend getMyLeague just above, on the same /leagues/{leagueId}/me
     * path.
     */
    @GET("/leagues/{leagueId}/me")
    Single<GetLeagueMeResponse> getMyLeagues(@Path("leagueId") String leagueId);


    @GET("v3/leagues/{leagueId}/live")
    Object getLiveLeague(@Path("leagueId") String leagueId, Continuation<? super LiveLeagueResponse> continuation);

    @GET("v3/leagues/{leagueId}/overview")
    Object getLiveLeagueOverview(@Path("leagueId") String leagueId, Continuation<? super LiveLeagueResponse> continuation);


    /**
     * Each map entry becomes a query parameter; an empty map sends none, and Retrofit throws on a
     * null key or value.
     */
    @GET("v2/notifications")
    Single<NotificationsResponse> getV2Notifications(@QueryMap Map<String, String> queryMap);

    /**
     * The boxed Integer is written into the path via toString; passing null makes Retrofit throw
     * instead of building a request.
     */
    @POST("v2/notifications/{notificationId}/read")
    Single<EmptyResponse> markV2NotificationSeen(@Path("notificationId") Integer notificationId);

    /**
     * Because matchDay is a boxed Integer, a null drops the query parameter. getMyPlayers below is
     * the suspend v3 counterpart with the same arguments and response type.
     */
    @GET("v2/leagues/{leagueId}/table/{userId}/players")
    Single<PlayersTableResponse> getV2LeaguePlayTableResponse(@Path("leagueId") String leagueId, @Path("userId") String userId,
                                                            @Query("matchDay") Integer matchDay);


    @GET("v3/leagues/{leagueId}/table/{userId}/players")
    Object getMyPlayers(@Path("leagueId") String leagueId, @Path("userId") String userId,
                                                               @Query("matchDay") Integer matchDay, Continuation<? super PlayersTableResponse> continuation);

    /**
     * type fills the {type} segment; for example, type 2 yields
     * v2/leagues/{leagueId}/stats/2/users.
     */
    @GET("v2/leagues/{leagueId}/stats/{type}/users")
    Single<PlayStatsResponse> getV2LeaguePlayStatsResponse(@Path("leagueId") String leagueId, @Path("type") Integer type);

    /**
     * Same root sso POST as the one in ChallengesApiService; leagueId travels as a query
     * parameter, not a path segment.
     */
    @POST("/sso/ligainsider")
    Object getLigaInsiderData(@Query("leagueId") String leagueId, Continuation<? super LigaInsiderAnalyseResponse> continuation);

    /**
     * getV2LineUp and setLineup use the same paths and types as getLineUp and setLineup in
     * ChallengesApiService.
     */
    @GET("v2/leagues/{leagueId}/manager/squad")
    Object getV2LineUp(@Path("leagueId") String leagueId, Continuation<? super LineUpResponse> continuation);

    @POST("v2/leagues/{leagueId}/manager/lineup")
    Object setLineup(@Path("leagueId") String leagueId, @Body LineupResponseModel lineup, Continuation<? super EmptyResponse> continuation);

    @GET("/news/{newsId}/details")
    Object getNewsDetails(@Path("newsId") String newsId, Continuation<? super NewsDetailsResponse> continuation);

    @POST("/news/{newsId}/click")
    Single<EmptyResponse> trackNewsV2ClickEvent(@Path("newsId") String newsId);

    @GET("/leagues/{leagueId}/feed/{feedItemId}/comments")
    Single<FeedCommentsResponse> getFeedComments(@Path("leagueId") String leagueId, @Path("feedItemId") String commentId);

    /**
     * The commentId argument fills the {feedItemId} segment, as in getFeedComments. The POST
     * decodes its reply into AddFeedCommentRequest, the same type it sends as the body.
     */
    @POST("/leagues/{leagueId}/feed/{feedItemId}/comments")
    Single<AddFeedCommentRequest> sendFeedComment(@Path("leagueId") String leagueId, @Path("feedItemId") String commentId,
                                               @Body AddFeedCommentRequest body);

    /**
     * Returns Response<EmptyResponse>, so an error status comes back as a value to inspect rather
     * than a thrown exception.
     */
    @POST("/leagues/{leagueId}/users/{userId}/unlock")
    Object unlockManagerFromLeague(@Path("leagueId") String leagueId, @Path("userId") String userId, Continuation<? super Response<EmptyResponse>> continuation);

}
