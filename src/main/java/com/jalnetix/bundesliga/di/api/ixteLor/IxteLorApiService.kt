/*
 * Declares the Retrofit endpoints for work inside a league: the transfer market and its offers,
 * rankings and team centers, the activity feed and its comments, player and manager profiles,
 * squad and lineup, the scouting list, budget and invite codes. Every call except the
 * recommended-leagues one takes a league id. Retrofit fills each {name} placeholder from the @Path
 * argument with that name, not from the argument's position. Calls suspend and return the decoded
 * body, and calls that return no useful data are read as EmptyResponse.
 */
package com.jalnetix.bundesliga.di.api.ixteLor

import api.request.PlaceAnOfferRequest
import api.request.SaveLineUpRequest
import api.request.SendLeagueActivityCommentRequest
import api.request.SetTargetPriceRequest
import api.response.EmptyResponse
import api.response.InviteFriendsCodeResponse
import api.response.LeagueActivitiesActivityDetailsResponse
import api.response.LeagueActivitiesResponse
import api.response.LeagueActivityCommentsResponse
import api.response.LeagueRankingResponse
import api.response.ManagerDashboardResponse
import api.response.ManagerPerformanceResponse
import api.response.ManagerSquadResponse
import api.response.CalroRexResponse
import api.response.MyElevenResponse
import api.response.MyPlayersResponse
import api.response.PlaceBidResponse
import api.response.SyreLorResponse
import api.response.DranoZoResponse
import api.response.PlayerProfileHistory
import api.response.PlayerResponse
import api.response.PlayerTransfersResponse
import api.response.PlayersOnTransferResponse
import api.response.RecommendedLeaguesResponse
import api.response.ScoutPlayersListResponse
import api.response.TeamCenterResponse
import api.response.TeamProfileResponse
import api.response.UrlDataResponse
import com.jalnetix.bundesliga.data.response.BudgetResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IxteLorApiService {

    /**
     * Accept and decline use the same offer path and differ only in the last segment. Both
     * identify the offer by league, player and offer id together.
     */
    @POST("v4/leagues/{leagueId}/market/{playerId}/offers/{offerId}/accept")
    suspend fun acceptManagerOffer(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String,
        @Path("offerId") offerId: String
    ): PlaceBidResponse

    @POST("v4/leagues/{leagueId}/market/{playerId}/offers/{offerId}/decline")
    suspend fun declineManagerOffer(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String,
        @Path("offerId") offerId: String
    ): PlaceBidResponse

    /**
     * Unlike the two calls above, this takes no offer id: the sell segment addresses only the
     * player, and the reply is the same PlaceBidResponse type.
     */
    @POST("v4/leagues/{leagueId}/market/{playerId}/sell")
    suspend fun acceptKickbaseOffer(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String
    ): PlaceBidResponse

    /**
     * Withdrawal sends DELETE to the offer resource itself instead of using an action segment, and
     * its reply is read as EmptyResponse.
     */
    @DELETE("v4/leagues/{leagueId}/market/{playerId}/offers/{offerId}")
    suspend fun withdrawOffer(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String,
        @Path("offerId") offerId: String
    ): EmptyResponse

    /**
     * The path carries only the league id, so everything else about the listing is sent in the
     * SetTargetPriceRequest body.
     */
    @POST("v4/leagues/{leagueId}/market")
    suspend fun setPlayerTransferPrice(
        @Path("leagueId") leagueId: String,
        @Body request: SetTargetPriceRequest
    ): PlaceBidResponse

    /**
     * Sends DELETE to the player's market entry, which uses the same market path as the listing
     * calls above.
     */
    @DELETE("v4/leagues/{leagueId}/market/{playerId}")
    suspend fun removePlayerFromMarket(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String
    ): PlaceBidResponse

    @POST("v4/leagues/{leagueId}/market/{playerId}/offers")
    suspend fun placeAnOffer(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String,
        @Body request: PlaceAnOfferRequest
    ): PlaceBidResponse

    /**
     * When matchDay is null, Retrofit leaves out dayNumber, so the request carries no day
     * selection.
     */
    @GET("v4/leagues/{leagueId}/ranking")
    suspend fun getLeagueRanking(
        @Path("leagueId") leagueId: String,
        @Query("dayNumber") matchDay: Int?
    ): LeagueRankingResponse

    @GET("v4/leagues/{leagueId}/users/{userId}/teamcenter")
    suspend fun getTeamCenterOfManager(
        @Path("leagueId") leagueId: String,
        @Path("userId") userId: String,
        @Query("dayNumber") dayNumber: Int?
    ): TeamCenterResponse

    /**
     * start and max are non-null Int, so every request carries both paging values, unlike the
     * nullable paging values elsewhere.
     */
    @GET("v4/leagues/{leagueId}/activitiesFeed")
    suspend fun getLeagueActivitiesFeed(
        @Path("leagueId") leagueId: String,
        @Query("start") startIndex: Int,
        @Query("max") maxItems: Int
    ): LeagueActivitiesResponse

    @GET("v4/leagues/{leagueId}/activitiesFeed/{activityId}")
    suspend fun getLeagueActivityData(
        @Path("leagueId") leagueId: String,
        @Path("activityId") activityId: String
    ): LeagueActivitiesActivityDetailsResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not below any path in
     * the base URL. The POST below uses the same form.
     */
    @GET("/v4/leagues/{leagueId}/activitiesFeed/{activityId}/comments")
    suspend fun getLeagueActivityComments(
        @Path("leagueId") leagueId: String,
        @Path("activityId") activityId: String,
        @Query("start") startIndex: Int,
        @Query("max") maxItems: Int
    ): LeagueActivityCommentsResponse

    /**
     * Apart from the two path ids, everything is sent in the request body, and the reply is read
     * as EmptyResponse.
     */
    @POST("/v4/leagues/{leagueId}/activitiesFeed/{activityId}/comments")
    suspend fun sendLeagueActivityComment(
        @Path("leagueId") leagueId: String,
        @Path("activityId") activityId: String,
        @Body request: SendLeagueActivityCommentRequest
    ): EmptyResponse

    @GET("v4/leagues/{leagueId}/players/{playerId}/performance")
    suspend fun getDranoZo(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String
    ): DranoZoResponse

    @GET("v4/leagues/{leagueId}/players/{playerId}")
    suspend fun getPlayer(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String
    ): PlayerResponse

    @GET("v4/leagues/{leagueId}/me/budget")
    suspend fun fetchBudget(
        @Path("leagueId") leagueId: String
    ): BudgetResponse

    /**
     * Reads the squad path, while getMyPlayersLineUp below reads the lineup path. Both decode into
     * the same MyPlayersResponse type.
     */
    @GET("v4/leagues/{leagueId}/squad")
    suspend fun getMyPlayers(
        @Path("leagueId") leagueId: String?
    ): MyPlayersResponse

    @GET("v4/leagues/{leagueId}/lineup")
    suspend fun getMyPlayersLineUp(
        @Path("leagueId") leagueId: String
    ): MyPlayersResponse

    /**
     * Takes no arguments, and because of its leading slash it resolves from the host root.
     */
    @GET("/v4/leagues/recommended")
    suspend fun getRecommendedLeagues(): RecommendedLeaguesResponse

    /**
     * timeframe is written into the URL as a path segment in its string form, not sent as a query
     * value.
     */
    @GET("v4/leagues/{leagueId}/players/{playerId}/marketValue/{timeframe}")
    suspend fun getSyreLor(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String,
        @Path("timeframe") timeframe: Int?
    ): SyreLorResponse

    @GET("v4/leagues/{leagueId}/players/{playerId}/transfers")
    suspend fun getPlayerTransfers(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String
    ): PlayerTransfersResponse

    /**
     * start is the only paging value sent. No max is passed, so the server decides the page size.
     */
    @GET("v4/leagues/{leagueId}/players/{playerId}/transferHistory")
    suspend fun getPlayerTransferHistory(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String,
        @Query("start") startPosition: Int
    ): PlayerProfileHistory

    @GET("v4/leagues/{leagueId}/market")
    suspend fun getPlayersOnTransfer(
        @Path("leagueId") leagueId: String
    ): PlayersOnTransferResponse

    @GET("v4/leagues/{leagueId}/teams/{teamId}/teamprofile")
    suspend fun getTeamProfileData(
        @Path("leagueId") leagueId: String,
        @Path("teamId") teamId: String
    ): TeamProfileResponse

    @GET("v4/leagues/{leagueId}/managers/{managerId}/dashboard")
    suspend fun getManagerProfileDashboard(
        @Path("managerId") managerId: String?,
        @Path("leagueId") leagueId: String?
    ): ManagerDashboardResponse

    @GET("v4/leagues/{leagueId}/managers/{managerId}/squad")
    suspend fun getManagerSquadDetails(
        @Path("managerId") managerId: String?,
        @Path("leagueId") leagueId: String?

    ): ManagerSquadResponse

    @GET("v4/leagues/{leagueId}/managers/{managerId}/performance")
    suspend fun getManagerPerformance(
        @Path("managerId") managerId: String,
        @Path("leagueId") leagueId: String
    ): ManagerPerformanceResponse

    /**
     * Uses the same argument order as the dashboard call, with start as a non-null query value for
     * paging.
     */
    @GET("v4/leagues/{leagueId}/managers/{managerId}/transfer")
    suspend fun getManagerProfileTransfers(
        @Path("managerId") managerId: String,
        @Path("leagueId") leagueId: String,
        @Query("start") startPosition: Int
    ): CalroRexResponse

    /**
     * The scouting list uses one path for everything: GET reads it, POST with a player id adds a
     * player, DELETE without an id clears the list, and DELETE with an id removes a single player.
     */
    @GET("v4/leagues/{leagueId}/scoutedplayers")
    suspend fun getScoutPlayersList(
        @Path("leagueId") leagueId: String
    ): ScoutPlayersListResponse

    @POST("v4/leagues/{leagueId}/scoutedplayers/{playerId}")
    suspend fun addPlayerToScoutList(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String
    ): EmptyResponse

    @DELETE("v4/leagues/{leagueId}/scoutedplayers")
    suspend fun clearAllScoutPlayersList(
        @Path("leagueId") leagueId: String
    ): EmptyResponse

    @DELETE("v4/leagues/{leagueId}/scoutedplayers/{playerId}")
    suspend fun removePlayerFromScoutList(
        @Path("leagueId") leagueId: String,
        @Path("playerId") playerId: String
    ): EmptyResponse

    /**
     * The leading slash again makes this path resolve from the host root.
     */
    @GET("/v4/leagues/{leagueId}/teamcenter/myeleven")
    suspend fun getMyEleven(
        @Path("leagueId") leagueId: String
    ): MyElevenResponse

    /**
     * The lineup is read through getMyPlayersLineUp and written here with POST on the same path,
     * with the new lineup sent in the request body.
     */
    @POST("v4/leagues/{leagueId}/lineup")
    suspend fun saveLineUp(
        @Path("leagueId") leagueId: String,
        @Body request: SaveLineUpRequest
    ): EmptyResponse

    /**
     * target is URL-encoded into a single path segment after sso, while the league id is sent as a
     * query value.
     */
    @GET("v4/sso/{target}")
    suspend fun getLigaInsiderData(
        @Path("target") target: String,
        @Query("leagueId") leagueId: String
    ): UrlDataResponse

    /**
     * The invite code sits under invitations, not under leagues, with the league id as its path
     * segment.
     */
    @GET("v4/invitations/{leagueId}/code")
    suspend fun getInviteFriendsCode(
        @Path("leagueId") leagueId: String
    ): InviteFriendsCodeResponse

}
