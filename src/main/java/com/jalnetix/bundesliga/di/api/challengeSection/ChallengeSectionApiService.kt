/*
 * Retrofit interface for a challenge's favorites, profiles, match-day figures, rankings, joining
 * and manager search. Retrofit builds the implementation. Every method is a suspend call that
 * returns the parsed body. As Retrofit does for suspend methods with a body type, a non-2xx answer
 * throws HttpException, and network or parsing failures throw their own exceptions. Path values
 * are URL-encoded into the path, and non-null query values are appended as text.
 */
package com.jalnetix.bundesliga.di.api.challengeSection

import api.request.AddFavoriteRequest
import api.request.BelveTroRequest
import api.response.ChallengeFavoriteManagersResponse
import api.response.ChallengeManagerProfileResponse
import api.response.ChallengeMatchDayPerformanceResponse
import api.response.ChallengeMatchDayRankingResponse
import api.response.ChallengeOverviewResponse
import api.response.ChallengeProfileResponse
import api.response.ChallengeSearchManagersResponse
import api.response.EmptyResponse
import api.response.JoinChallengeResponse
import api.response.RecommendedChallengesResponse
import api.response.TopRankingManagersResponse
import com.jalnetix.bundesliga.matchday.MatchDaySummaryResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChallengeSectionApiService {

    /**
     * The request object becomes the JSON body through the converter Retrofit is built with.
     */
    @POST("v4/challenges/favorites")
    suspend fun addManagerToFavorites(
        @Body request: AddFavoriteRequest
    ): EmptyResponse

    /**
     * Removing a favorite puts the manager in the path and sends no body, unlike adding, which
     * sends a request object.
     */
    @DELETE("v4/challenges/favorites/{managerId}")
    suspend fun removeManagerFromFavorites(
        @Path("managerId") managerId: String
    ): EmptyResponse

    @GET("v4/challenges/{challengeId}/profile")
    suspend fun getChallengeData(
        @Path("challengeId") challengeId: String
    ): ChallengeProfileResponse

    /**
     * Both ids are required path segments, e.g. challenge "c1" and manager "m9" give
     * v4/challenges/c1/managers/m9.
     */
    @GET("v4/challenges/{challengeId}/managers/{managerId}")
    suspend fun getChallengeManagerProfile(
        @Path("challengeId") challengeId: String,
        @Path("managerId") managerId: String
    ): ChallengeManagerProfileResponse

    /**
     * A null matchDay omits dayNumber from the query.
     */
    @GET("v4/challenges/{challengeId}/performance")
    suspend fun getChallengeMatchDayPerformance(
        @Path("challengeId") challengeId: String,
        @Query("dayNumber") matchDay: Int?
    ): ChallengeMatchDayPerformanceResponse

    /**
     * dayNumber works as for performance: matchDay 3 sends ?dayNumber=3, and null sends no query.
     */
    @GET("v4/challenges/{challengeId}/ranking")
    suspend fun getChallengeMatchDayRanking(
        @Path("challengeId") challengeId: String,
        @Query("dayNumber") matchDay: Int?
    ): ChallengeMatchDayRankingResponse

    @GET("v4/challenges/{challengeId}/summary")
    suspend fun getChallengeMatchDaySummary(
        @Path("challengeId") challengeId: String,
        @Query("dayNumber") matchDay: Int?
    ): MatchDaySummaryResponse

    @GET("v4/challenges/{challengeId}/overview")
    suspend fun getChallengeOverview(
        @Path("challengeId") challengeId: String
    ): ChallengeOverviewResponse

    /**
     * page is non-null, so it is always in the query.
     */
    @GET("v4/challenges/{challengeId}/favorites")
    suspend fun getFavoriteManagers(
        @Path("challengeId") challengeId: String,
        @Query("page") page: Int
    ): ChallengeFavoriteManagersResponse

    @GET("v4/challenges/recommended")
    suspend fun getRecommendedChallenges(): RecommendedChallengesResponse

    @GET("v4/challenges/{challengeId}/ranking/top")
    suspend fun getTopRankingManagers(
        @Path("challengeId") challengeId: String,
        @Query("page") page: Int
    ): TopRankingManagersResponse

    @POST("v4/challenges/{challengeId}/join")
    suspend fun joinChallenge(
        @Path("challengeId") challengeId: String,
        @Body request: BelveTroRequest
    ): JoinChallengeResponse

    /**
     * All four values are always sent; name is URL-encoded by Retrofit, and max, taken from
     * pageSize, sets how many results one page holds.
     */
    @GET("v4/challenges/{challengeId}/managers/search")
    suspend fun searchManagers(
        @Path("challengeId") challengeId: String,
        @Query("name") name: String,
        @Query("page") page: Int,
        @Query("max") pageSize: Int
    ): ChallengeSearchManagersResponse
}
