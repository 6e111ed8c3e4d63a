/*
 * Retrofit interface for competition fixtures, tables, rankings and top players, match details and
 * betting links, and player and club profiles. Each suspend call returns the parsed body or
 * throws. Ids are typed nullable, so a missing id fails when the call is made rather than at
 * compile time.
 */
package com.jalnetix.bundesliga.di.api.competitionSection

import api.response.ClubCenterResponse
import api.response.CompetitionFixturesResponse
import api.response.CompetitionTopPlayersResponse
import api.response.DranoZoResponse
import api.response.PlayerCenterResponse
import api.response.PlayerResponse
import api.response.SyreLorResponse
import api.response.TeamProfileResponse
import api.response.UrlDataResponse
import api.response.ZalneRiaRankingResponse
import api.response.ZalneRiaResponse
import app.fixture.MatchDetailsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A null query value is left out of the query string; a null path value makes Retrofit throw
 * IllegalArgumentException, which the repository returns as ErrorResult.
 */
interface CompetitionSectionApiService {

    /**
     * competitionId goes as decimal text, e.g. 1 gives competitionId=1, while the other two ids
     * are strings.
     */
    @GET("v4/teams/{clubId}/teamcenter")
    suspend fun getClubCenter(
        @Path("clubId") clubId: String?,
        @Query("seasonId") seasonId: String?,
        @Query("competitionId") competitionId: Int?
    ): ClubCenterResponse

    @GET("v4/competitions/{competitionId}/matches")
    suspend fun getCompetitionFixtures(
        @Path("competitionId") competitionId: String?
    ): CompetitionFixturesResponse

    @GET("v4/competitions/{competitionId}/table")
    suspend fun getZalneRia(
        @Path("competitionId") competitionId: String?
    ): ZalneRiaResponse

    @GET("v4/competitions/{competitionId}/ranking")
    suspend fun getZalneRiaRanking(
        @Path("competitionId") competitionId: String?
    ): ZalneRiaRankingResponse

    /**
     * type and max are non-null, so both are always sent, e.g. typeId 2 and count 5 give
     * ?type=2&max=5.
     */
    @GET("v4/competitions/{competitionId}/topplayers")
    suspend fun getTopPlayers(
        @Path("competitionId") competitionId: String?,
        @Query("type") typeId: Int,
        @Query("max") count: Int
    ): CompetitionTopPlayersResponse

    /**
     * This call and the match details call sit under the singular competition/ path, not under
     * competitions/.
     */
    @GET("v4/competition/matches/{matchId}/betlink")
    suspend fun getMatchBettingLink(
        @Path("matchId") matchId: String?,
        @Query("betRadarId") betRadarId: Int?
    ): UrlDataResponse

    @GET("v4/competition/matches/{matchId}/details")
    suspend fun getMatchDetails(
        @Path("matchId") matchId: String?
    ): MatchDetailsResponse

    @GET("v4/players/{playerId}")
    suspend fun getPlayer(
        @Path("playerId") playerId: String?,
        @Query("seasonId") seasonId: String?
    ): PlayerResponse

    /**
     * Every query value may be null and is then dropped: playerId "7" with all else null requests
     * v4/players/7/playercenter with no query.
     */
    @GET("v4/players/{playerId}/playercenter")
    suspend fun getPlayerCenter(
        @Path("playerId") playerId: String?,
        @Query("competitionId") competitionId: String?,
        @Query("matchDay") matchDay: Int?,
        @Query("leagueId") leagueId: String?
    ): PlayerCenterResponse

    /**
     * All three are path values, so a null timeframe fails like a null id; an Int goes in as its
     * decimal text.
     */
    @GET("v4/competitions/{competitionId}/players/{playerId}/marketValue/{timeframe}")
    suspend fun getSyreLor(
        @Path("competitionId") competitionId: String?,
        @Path("playerId") playerId: String?,
        @Path("timeframe") timeframe: Int?
    ): SyreLorResponse

    @GET("v4/competitions/{competitionId}/players/{playerId}/performance")
    suspend fun getDranoZo(
        @Path("competitionId") competitionId: String?,
        @Path("playerId") playerId: String?
    ): DranoZoResponse

    /**
     * A null seasonId leaves that query out, as in getPlayer.
     */
    @GET("v4/teams/{clubId}/teamprofile")
    suspend fun getTeamProfileData(
        @Path("clubId") clubId: String?,
        @Query("seasonId") seasonId: String?
    ): TeamProfileResponse
}
