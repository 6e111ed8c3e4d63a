/*
 * Declares the Retrofit endpoints for one league's game data, with leagueId as a path segment in
 * most calls: lineup and squad, player details and history, budget and ranking, the transfer
 * market and its offers, the scout list, manager profiles, the activity feed with comments, and
 * invitations. Each method is a Kotlin suspending function seen from Java, taking a Continuation
 * and returning Object. Requests with a @Body are serialized by Retrofit's configured converter,
 * and paths with a leading slash resolve from the host root rather than under the base URL's path.
 */
package com.jalnetix.bundesliga.version4.repository.remote.ixteLor;

import com.jalnetix.bundesliga.version4.data.response.BudgetResponse;

import kotlin.coroutines.Continuation;

import requests.CommentRequest;
import requests.LineUpRequest;
import requests.OfferRequest;
import requests.TransferPriceRequest;

import responses.ActivityCommentsResponse;
import responses.InviteCodeResponse;
import responses.LeagueActivitiesFeedResponse;
import responses.LeagueActivityResponse;
import responses.LeagueRankingResponse;
import responses.LigaInsiderDataResponse;
import responses.ManagerDashboardResponse;
import responses.ManagerPerformanceResponse;
import responses.ManagerSquadResponse;
import responses.ManagerTransfersResponse;
import responses.MarketActionResponse;
import responses.MarketResponse;
import responses.MyElevenResponse;
import responses.PlayerMarketValueResponse;
import responses.PlayerPerformanceResponse;
import responses.PlayerResponse;
import responses.PlayerTransferHistoryResponse;
import responses.PlayerTransfersResponse;
import responses.RecommendedLeaguesResponse;
import responses.ScoutedPlayersResponse;
import responses.SimpleResponse;
import responses.SquadResponse;
import responses.TeamCenterResponse;
import responses.TeamProfileResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IxteLorApiService {
    /**
     * Shares SquadResponse with getMyPlayers, so one parser serves both the lineup and the squad
     * paths.
     */
    @GET("v4/leagues/{leagueId}/lineup")
    Object getMyPlayersLineUp(@Path("leagueId") String leagueId, Continuation<? super SquadResponse> continuation);

    /**
     * Same path as the GET above; the POST replaces the lineup with the serialized LineUpRequest
     * and only a SimpleResponse comes back.
     */
    @POST("v4/leagues/{leagueId}/lineup")
    Object saveLineUp(@Path("leagueId") String leagueId, @Body LineUpRequest lineUpRequest, Continuation<? super SimpleResponse> continuation);

    @GET("v4/leagues/{leagueId}/players/{playerId}")
    Object getPlayer(@Path("leagueId") String leagueId, @Path("playerId") String playerId, Continuation<? super PlayerResponse> continuation);

    @GET("v4/leagues/{leagueId}/players/{playerId}/performance")
    Object getDranoZo(@Path("leagueId") String leagueId, @Path("playerId") String playerId, Continuation<? super PlayerPerformanceResponse> continuation);

    @GET("v4/leagues/{leagueId}/players/{playerId}/marketValue/{timeframe}")
    Object getSyreLor(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Path("timeframe") Integer timeframe, Continuation<? super PlayerMarketValueResponse> continuation);

    @GET("v4/leagues/{leagueId}/players/{playerId}/transfers")
    Object getPlayerTransfers(@Path("leagueId") String leagueId, @Path("playerId") String playerId, Continuation<? super PlayerTransfersResponse> continuation);

    /**
     * start is a primitive int, so the parameter is always sent, starting at whatever offset the
     * caller pages from.
     */
    @GET("v4/leagues/{leagueId}/players/{playerId}/transferHistory")
    Object getPlayerTransferHistory(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Query("start") int start, Continuation<? super PlayerTransferHistoryResponse> continuation);

    @GET("v4/leagues/{leagueId}/me/budget")
    Object fetchBudget(@Path("leagueId") String leagueId, Continuation<? super BudgetResponse> continuation);

    /**
     * dayNumber is nullable; when null the query parameter is omitted and the ranking is requested
     * without a day.
     */
    @GET("v4/leagues/{leagueId}/ranking")
    Object getLeagueRanking(@Path("leagueId") String leagueId, @Query("dayNumber") Integer dayNumber, Continuation<? super LeagueRankingResponse> continuation);

    @GET("v4/leagues/{leagueId}/squad")
    Object getMyPlayers(@Path("leagueId") String leagueId, Continuation<? super SquadResponse> continuation);

    @GET("v4/leagues/{leagueId}/market")
    Object getPlayersOnTransfer(@Path("leagueId") String leagueId, Continuation<? super MarketResponse> continuation);

    /**
     * Listing a player and removing the listing both return MarketActionResponse, unlike the
     * scout-list calls below, which return SimpleResponse.
     */
    @POST("v4/leagues/{leagueId}/market")
    Object setPlayerTransferPrice(@Path("leagueId") String leagueId, @Body TransferPriceRequest transferPriceRequest, Continuation<? super MarketActionResponse> continuation);

    @DELETE("v4/leagues/{leagueId}/market/{playerId}")
    Object removePlayerFromMarket(@Path("leagueId") String leagueId, @Path("playerId") String playerId, Continuation<? super MarketActionResponse> continuation);

    /**
     * Adding and removing one scouted player use the same path with POST versus DELETE; the DELETE
     * without a playerId clears the whole list.
     */
    @POST("v4/leagues/{leagueId}/scoutedplayers/{playerId}")
    Object addPlayerToScoutList(@Path("leagueId") String leagueId, @Path("playerId") String playerId, Continuation<? super SimpleResponse> continuation);

    @DELETE("v4/leagues/{leagueId}/scoutedplayers/{playerId}")
    Object removePlayerFromScoutList(@Path("leagueId") String leagueId, @Path("playerId") String playerId, Continuation<? super SimpleResponse> continuation);

    @GET("v4/leagues/{leagueId}/scoutedplayers")
    Object getScoutPlayersList(@Path("leagueId") String leagueId, Continuation<? super ScoutedPlayersResponse> continuation);

    @DELETE("v4/leagues/{leagueId}/scoutedplayers")
    Object clearAllScoutPlayersList(@Path("leagueId") String leagueId, Continuation<? super SimpleResponse> continuation);

    /**
     * Offer calls build on the market path: placing posts an OfferRequest for playerId, and the
     * calls after it address a single offer by offerId.
     */
    @POST("v4/leagues/{leagueId}/market/{playerId}/offers")
    Object placeAnOffer(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Body OfferRequest offerRequest, Continuation<? super MarketActionResponse> continuation);

    /**
     * Withdrawing returns a SimpleResponse, whereas accepting or declining an offer returns
     * MarketActionResponse.
     */
    @DELETE("v4/leagues/{leagueId}/market/{playerId}/offers/{offerId}")
    Object withdrawOffer(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Path("offerId") String offerId, Continuation<? super SimpleResponse> continuation);

    @POST("v4/leagues/{leagueId}/market/{playerId}/offers/{offerId}/accept")
    Object acceptManagerOffer(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Path("offerId") String offerId, Continuation<? super MarketActionResponse> continuation);

    /**
     * Takes no offerId and no body, so the sale is addressed only by league and player.
     */
    @POST("v4/leagues/{leagueId}/market/{playerId}/sell")
    Object acceptKickbaseOffer(@Path("leagueId") String leagueId, @Path("playerId") String playerId, Continuation<? super MarketActionResponse> continuation);

    @POST("v4/leagues/{leagueId}/market/{playerId}/offers/{offerId}/decline")
    Object declineManagerOffer(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Path("offerId") String offerId, Continuation<? super MarketActionResponse> continuation);

    /**
     * Has no leagueId; the leading slash roots it at the host.
     */
    @GET("/v4/leagues/recommended")
    Object getRecommendedLeagues(Continuation<? super RecommendedLeaguesResponse> continuation);

    @GET("v4/leagues/{leagueId}/users/{userId}/teamcenter")
    Object getTeamCenterOfManager(@Path("leagueId") String leagueId, @Path("userId") String userId, @Query("dayNumber") Integer dayNumber, Continuation<? super TeamCenterResponse> continuation);

    @GET("v4/leagues/{leagueId}/teams/{teamId}/teamprofile")
    Object getTeamProfileData(@Path("leagueId") String leagueId, @Path("teamId") String teamId, Continuation<? super TeamProfileResponse> continuation);

    /**
     * start and max are primitive ints, so both are always sent; paging forward means raising
     * start by max, e.g. start=0, max=25 then start=25, max=25.
     */
    @GET("v4/leagues/{leagueId}/activitiesFeed")
    Object getLeagueActivitiesFeed(@Path("leagueId") String leagueId, @Query("start") int start, @Query("max") int max, Continuation<? super LeagueActivitiesFeedResponse> continuation);

    @GET("v4/leagues/{leagueId}/activitiesFeed/{activityId}")
    Object getLeagueActivityData(@Path("leagueId") String leagueId, @Path("activityId") String activityId, Continuation<? super LeagueActivityResponse> continuation);

    @GET("/v4/leagues/{leagueId}/activitiesFeed/{activityId}/comments")
    Object getLeagueActivityComments(@Path("leagueId") String leagueId, @Path("activityId") String activityId, @Query("start") int start, @Query("max") int max, Continuation<? super ActivityCommentsResponse> continuation);

    @POST("/v4/leagues/{leagueId}/activitiesFeed/{activityId}/comments")
    Object sendLeagueActivityComment(@Path("leagueId") String leagueId, @Path("activityId") String activityId, @Body CommentRequest commentRequest, Continuation<? super SimpleResponse> continuation);

    /**
     * target selects the path segment under "v4/sso/", while the league is passed as a query
     * parameter rather than in the path.
     */
    @GET("v4/sso/{target}")
    Object getLigaInsiderData(@Path("target") String target, @Query("leagueId") String leagueId, Continuation<? super LigaInsiderDataResponse> continuation);

    @GET("v4/leagues/{leagueId}/managers/{managerId}/squad")
    Object getManagerSquadDetails(@Path("managerId") String managerId, @Path("leagueId") String leagueId, Continuation<? super ManagerSquadResponse> continuation);

    @GET("v4/leagues/{leagueId}/managers/{managerId}/dashboard")
    Object getManagerProfileDashboard(@Path("managerId") String managerId, @Path("leagueId") String leagueId, Continuation<? super ManagerDashboardResponse> continuation);

    /**
     * Like the transfer history above, start is a primitive int and always sent.
     */
    @GET("v4/leagues/{leagueId}/managers/{managerId}/transfer")
    Object getManagerProfileTransfers(@Path("managerId") String managerId, @Path("leagueId") String leagueId, @Query("start") int start, Continuation<? super ManagerTransfersResponse> continuation);

    @GET("v4/leagues/{leagueId}/managers/{managerId}/performance")
    Object getManagerPerformance(@Path("managerId") String managerId, @Path("leagueId") String leagueId, Continuation<? super ManagerPerformanceResponse> continuation);

    /**
     * The league id sits under "v4/invitations/" rather than "v4/leagues/".
     */
    @GET("v4/invitations/{leagueId}/code")
    Object getInviteFriendsCode(@Path("leagueId") String leagueId, Continuation<? super InviteCodeResponse> continuation);

    /**
     * The leading slash roots this path at the host, as with the activity comment calls above.
     */
    @GET("/v4/leagues/{leagueId}/teamcenter/myeleven")
    Object getMyEleven(@Path("leagueId") String leagueId, Continuation<? super MyElevenResponse> continuation);
}
