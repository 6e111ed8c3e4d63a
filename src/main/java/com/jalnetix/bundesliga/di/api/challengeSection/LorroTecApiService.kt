/*
 * Retrofit interface for a challenge's lineup and live pitch, and for a competition's clubs and
 * players. Each suspend call returns the parsed body or throws. In the player query, a null
 * filter, sorting or player id drops that parameter. An empty clubIds list adds no tms parameter
 * at all, while clubIds ["1","2"] gives tms=1&tms=2.
 */
package com.jalnetix.bundesliga.di.api.challengeSection

import api.response.ChallengeSquadPlayerSelectionListResponse
import api.response.ClubsListResponse
import api.response.MyElevenResponse
import app.challenge.LorroTecDetailData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LorroTecApiService {

    /**
     * The lineup is parsed straight into LorroTecDetailData rather than into a response wrapper.
     */
    @GET("v4/challenges/{challengeId}/lineup")
    suspend fun getLineup(
        @Path("challengeId") challengeId: String
    ): LorroTecDetailData

    @GET("v4/challenges/{challengeId}/lineup/live")
    suspend fun getChallengeLivePitch(
        @Path("challengeId") challengeId: String
    ): MyElevenResponse

    @GET("v4/competitions/{competitionId}/teams")
    suspend fun fetchClubsList(
        @Path("competitionId") competitionId: String
    ): ClubsListResponse

    /**
     * Null values leave their parameter out; the club ids go as one repeated query parameter.
     */
    @GET("v4/competitions/{competitionId}/players")
    suspend fun fetchPlayersForLorroTecSelection(
        @Path("competitionId") competitionId: String,
        @Query("page") page: Int,
        @Query("start") offset: Int,
        @Query("query") playerFilter: String?,
        @Query("tms") clubIds: List<String>,
        @Query("sorting") sortingOption: Int?,
        @Query("playerId") selectedPlayerId: String?,
        @Query("max") pageSize: Int
    ): ChallengeSquadPlayerSelectionListResponse
}
