/*
 * Declares Retrofit endpoints that are not limited to one league: challenge lists, competitions
 * and player search, app configuration, live event types, subscription status, the daily bonus and
 * the user's leagues. Each suspend call returns the decoded body, and Retrofit fills the path and
 * query values from the annotated arguments.
 */
package com.jalnetix.bundesliga.di.api.generalSection

import api.response.AllCompetitionsResponse
import api.response.ChallengesArchiveResponse
import api.response.ChallengesOverviewResponse
import api.response.CompetitionSearchResponse
import api.response.DailyBonusCollectionResponse
import api.response.EmptyResponse
import api.response.GeneralInfoResponse
import api.response.LiveEventTypesResponse
import api.response.MyChallengesResponse
import api.response.MyLeaguesResponse
import api.response.UserLeagueInfoResponse
import app.model.SubscriptionStatusData
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GeneralSectionApiService {

    @GET("v4/challenges/overview")
    suspend fun fetchAllChallenges(
    ): ChallengesOverviewResponse

    @GET("v4/challenges/selection")
    suspend fun fetchMyChallenges(
    ): MyChallengesResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped for this call, unlike the other challenge endpoints.
     */
    @GET("/v4/challenges/archive")
    suspend fun getChallengesArchive(
    ): ChallengesArchiveResponse

    @GET("v4/competitions")
    suspend fun getCompetitions(
        @Query("betaLeague") isBetaLeague: Boolean = false
    ): AllCompetitionsResponse

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for start or max
     * sends no paging values at all. The search text is URL-encoded into the query.
     */
    @GET("v4/competitions/{competitionId}/players/search")
    suspend fun getSearchResult(
        @Path("competitionId") competitionId: String,
        @Query("leagueId") leagueId: String,
        @Query("query") searchQuery: String,
        @Query("start") searchPageStartPosition: Int?,
        @Query("max") maxItemsPerPage: Int?
    ): CompetitionSearchResponse

    /**
     * A null timestamp leaves ts out of the URL entirely.
     */
    @GET("v4/config")
    suspend fun getAppConfiguration(@Query("ts") configTimestamp: Long?): GeneralInfoResponse

    @GET("v4/live/eventtypes")
    suspend fun getLiveEventTypes(): LiveEventTypesResponse

    @GET("v4/settings/subscriptionStatus")
    suspend fun getSubscriptionStatus(): SubscriptionStatusData

    @GET("v4/bonus/collect")
    suspend fun collectDailyBonus(): DailyBonusCollectionResponse

    @GET("v4/leagues/selection")
    suspend fun fetchV4MyLeagues(): MyLeaguesResponse

    @POST("v4/leagues/{leagueId}/setteamseen")
    suspend fun setNewTeamSeen(
        @Path("leagueId") leagueId: String
    ): EmptyResponse

    @GET("v4/leagues/{leagueId}/me")
    suspend fun getUserLeagueInfo(
        @Path("leagueId") leagueId: String
    ): UserLeagueInfoResponse

    @DELETE("v4/leagues/{leagueId}/users/{userId}")
    suspend fun removeUserFromLeague(
        @Path("leagueId") leagueId: String,
        @Path("userId") userId: String
    ): EmptyResponse

}
