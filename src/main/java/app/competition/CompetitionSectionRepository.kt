/*
 * Turns each call of CompetitionSectionApiService into a LoadResult, so callers get either Success
 * with the response or ErrorResult with what was thrown, never the exception itself. Each suspend
 * method passes its arguments unchanged, by name, to one service method inside coroutineScope and
 * returns the wrapped outcome. The class holds only the injected service and keeps no state
 * between calls, so its methods need no particular call order. Nullable ids and filters are
 * forwarded as given; this class never checks them or fills in defaults.
 */
package app.competition

import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import com.jalnetix.bundesliga.di.api.competitionSection.CompetitionSectionApiService
import api.response.ClubCenterResponse
import api.response.CompetitionFixturesResponse
import api.response.ZalneRiaRankingResponse
import api.response.ZalneRiaResponse
import api.response.CompetitionTopPlayersResponse
import api.response.PlayerCenterResponse
import api.response.SyreLorResponse
import api.response.DranoZoResponse
import api.response.PlayerResponse
import api.response.TeamProfileResponse
import api.response.UrlDataResponse
import app.fixture.MatchDetailsResponse
import kotlinx.coroutines.coroutineScope

/**
 * The service is the only field: every method reads it and none replaces it.
 */
class CompetitionSectionRepository (private val service: CompetitionSectionApiService) {

    /**
     * If service.getClubCenter throws, the caller receives ErrorResult carrying that same
     * throwable; otherwise Success wraps the returned ClubCenterResponse. Every other method
     * follows this pattern.
     */
    suspend fun getClubCenter(
        clubId: String?,
        seasonId: String?,
        competitionId: Int?,
    ): LoadResult<ClubCenterResponse> = coroutineScope {
        // The try is an expression. Its value, Success or ErrorResult, is the last value of the
        // coroutineScope block and so becomes the method's return value.
        try {
            val result = service.getClubCenter(
                clubId = clubId,
                seasonId = seasonId,
                competitionId = competitionId,
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getCompetitionFixtures(
        competitionId: String?
    ): LoadResult<CompetitionFixturesResponse> = coroutineScope {
        try {
            val result = service.getCompetitionFixtures(
                competitionId = competitionId
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getZalneRia(
        competitionId: String?,
    ): LoadResult<ZalneRiaResponse> = coroutineScope {
        try {
            val result = service.getZalneRia(
                competitionId = competitionId,
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getZalneRiaRanking(
        competitionId: String?,
    ): LoadResult<ZalneRiaRankingResponse> = coroutineScope {
        try {
            val result = service.getZalneRiaRanking(
                competitionId = competitionId,
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getCompetitionTopPlayers(
        competitionId: String?,
        typeId: Int,
        count: Int,
    ): LoadResult<CompetitionTopPlayersResponse> = coroutineScope {
        try {
            // The matching service method is named getTopPlayers. Unlike the id, typeId and count
            // are non-null Ints, so every caller must supply both.
            val result = service.getTopPlayers(
                competitionId = competitionId,
                typeId = typeId,
                count = count,
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getMatchBettingLink(
        matchId: String?,
        betRadarId: Int?,
    ): LoadResult<UrlDataResponse> = coroutineScope {
        try {
            // Both the match id and betRadarId may be null and are sent exactly as received.
            val result = service.getMatchBettingLink(
                matchId = matchId,
                betRadarId = betRadarId,
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getMatchDetails(
        matchId: String?
    ): LoadResult<MatchDetailsResponse> = coroutineScope {
        try {
            val result = service.getMatchDetails(
                matchId = matchId
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }


    suspend fun getPlayer(
        playerId: String?,
        seasonId: String?,
    ): LoadResult<PlayerResponse> = coroutineScope {
        try {
            val result = service.getPlayer(
                playerId = playerId,
                seasonId = seasonId,
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    /**
     * A null match day or league is forwarded like the other arguments, not replaced with a default.
     */
    suspend fun getPlayerCenter(
        competitionId: String?,
        playerId: String?,
        matchDay: Int?,
        leagueId: String?,
    ): LoadResult<PlayerCenterResponse> = coroutineScope {
        try {
            // Named arguments bind each value to the service parameter of the same name. This call
            // lists them in a different order from this method's parameters, and that order has no
            // effect.
            val result = service.getPlayerCenter(
                playerId = playerId,
                competitionId = competitionId,
                matchDay = matchDay,
                leagueId = leagueId,
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getSyreLor(
        competitionId: String?,
        playerId: String?,
        timeframe: Int?,
    ): LoadResult<SyreLorResponse> = coroutineScope {
        try {
            // The nullable timeframe is forwarded unchanged, in the same way as the two ids.
            val result = service.getSyreLor(
                competitionId = competitionId,
                playerId = playerId,
                timeframe = timeframe,
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getDranoZo(
        competitionId: String?,
        playerId: String?,
    ): LoadResult<DranoZoResponse> = coroutineScope {
        try {
            // As with the calls above, a failure here comes back as ErrorResult rather than ending
            // the caller's coroutine with an exception.
            val result = service.getDranoZo(
                competitionId = competitionId,
                playerId = playerId,
            )
            Success(result)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getTeamProfileData(
        clubId: String?,
        seasonId: String?
    ): LoadResult<TeamProfileResponse> = coroutineScope {
        try {
            // This call takes a club and a season but no competition id, unlike getClubCenter.
            val result = service.getTeamProfileData(
                clubId = clubId,
                seasonId = seasonId
            )
            Success(result)
        } catch (e:Throwable) {
            ErrorResult(e)
        }
    }

}
