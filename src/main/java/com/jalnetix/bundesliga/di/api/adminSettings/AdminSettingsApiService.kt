/*
 * Declares the Retrofit calls of a league's admin settings. Each call names the league by its id
 * in the path, which Retrofit URL-encodes, and suspends until the parsed body arrives or throws on
 * failure.
 */
package com.jalnetix.bundesliga.di.api.adminSettings

import api.request.ResetRequest
import api.request.SaveLeagueAdminSettingsRequest
import api.response.EmptyResponse
import api.response.LeagueSettingsResponse
import api.response.ResetResponse
import app.model.AdminSettingsManager
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AdminSettingsApiService {

    @GET("v4/leagues/{leagueId}/settings")
    suspend fun getLeagueSettings(
        @Path("leagueId") leagueId: String
    ): LeagueSettingsResponse

    @GET("v4/leagues/{leagueId}/settings/managers")
    suspend fun getManagers(
        @Path("leagueId") leagueId: String
    ): AdminSettingsManager

    /**
     * Both resets take the same ResetRequest body and answer with a ResetResponse; only the path
     * tells a league reset from a team reset.
     */
    @POST("v4/leagues/{leagueId}/reset")
    suspend fun resetLeague(
        @Path("leagueId") leagueId: String,
        @Body request: ResetRequest
    ): ResetResponse

    @POST("v4/leagues/{leagueId}/resetteams")
    suspend fun resetTeam(
        @Path("leagueId") leagueId: String,
        @Body request: ResetRequest
    ): ResetResponse

    @POST("v4/leagues/{leagueId}/settings")
    suspend fun saveLeagueData(
        @Path("leagueId") leagueId: String,
        @Body request: SaveLeagueAdminSettingsRequest
    ): EmptyResponse

    /**
     * Both ids fill the path, so neither may be null.
     */
    @POST("v4/leagues/{leagueId}/matchdays/{matchdayId}/unlock")
    suspend fun unlockMatchdayPoints(
        @Path("leagueId") leagueId: String,
        @Path("matchdayId") matchdayId: String
    ): EmptyResponse
}
