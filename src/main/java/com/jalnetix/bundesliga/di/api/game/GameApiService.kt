/*
 * Retrofit interface for leagues (search, join, create, overview, image upload), invitations,
 * battles and achievements. Each suspend call returns the parsed body or throws. The league search
 * takes max from the Kotlin default of 25 when Kotlin callers omit it; Java callers must pass it.
 */
package com.jalnetix.bundesliga.di.api.game

import api.request.CreateNewLeagueRequest
import api.response.AchievementsResponse
import api.response.AllCompetitionsResponse
import api.response.CreateNewLeagueResponse
import api.response.EmptyResponse
import api.response.GameLeaguesListResponse
import api.response.JoinLeagueResponse
import api.response.LeagueOverviewResponse
import api.response.ValidateInvitationCodeResponse
import app.model.AchievementDetailData
import app.model.BattleDetailData
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface GameApiService {

    /**
     * A POST with no body; the league id is the only input, and a null id makes Retrofit throw
     * before anything is sent.
     */
    @POST("v4/leagues/{leagueId}/join")
    suspend fun joinLeague(
        @Path("leagueId") leagueId: String?
    ): JoinLeagueResponse

    /**
     * A null search or status is left out of the query string.
     */
    @GET("v4/leagues/search")
    suspend fun getLeaguesWithDefaults(
        @Query("query") search: String?,
        @Query("status") status: String?,
        @Query("page") page: Int,
        @Query("max") maxItems: Int = 25
    ): GameLeaguesListResponse

    /**
     * The code is a path segment and must not be null; inviteLinkId is dropped from the query when
     * null.
     */
    @POST("v4/invitations/{code}/confirm")
    suspend fun joinPrivateLeague(
        @Path("code") code: String?,
        @Query("inviteLinkId") inviteLinkId: String?
    ): JoinLeagueResponse

    /**
     * refresh is always sent, as refresh=true or refresh=false.
     */
    @GET("v4/leagues/{leagueId}/overview")
    suspend fun getFenteRoData(
        @Path("leagueId") leagueId: String?,
        @Query("refresh") refresh: Boolean
    ): LeagueOverviewResponse

    @GET("v4/competitions")
    suspend fun getCompetitions(): AllCompetitionsResponse

    @POST("v4/leagues")
    suspend fun createLeague(
        @Body request: CreateNewLeagueRequest
    ): CreateNewLeagueResponse

    @Multipart
    @POST("v4/leagues/{leagueId}/image")
    suspend fun uploadImage(
        @Path("leagueId") leagueId: String,
        @Part image: MultipartBody.Part
    ): EmptyResponse

    @POST("v4/invitations/{code}/validate")
    suspend fun validateInvitationCode(
        @Path("code") code: String
    ): ValidateInvitationCodeResponse

    @GET("v4/battles/{battleId}")
    suspend fun getBattleDetail(
        @Path("battleId") battleId: String,
        @Query("round") round: Int
    ): BattleDetailData

    @GET("v4/user/{leagueId}/achievements")
    suspend fun fetchAchievements(
        @Path("leagueId") leagueId: String
    ): AchievementsResponse

    /**
     * Unlike fetchAchievements, this path puts the league id after achievements, and the level
     * query is filled from the type argument.
     */
    @GET("v4/user/achievements/{leagueId}")
    suspend fun fetchAchievementDetail(
        @Path("leagueId") leagueId: String,
        @Query("level") type: Int
    ): AchievementDetailData
}
