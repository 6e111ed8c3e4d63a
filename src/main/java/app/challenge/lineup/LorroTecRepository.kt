/*
 * Each of the four suspend methods runs one LorroTecApiService call inside coroutineScope and
 * returns the outcome as a value, not a thrown error. The methods share only the injected service,
 * so they can be called in any order.
 */
package app.challenge.lineup

import api.response.ChallengeSquadPlayerSelectionListResponse
import api.response.ClubsListResponse
import api.response.MyElevenResponse
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.challenge.LorroTecDetailData
import com.jalnetix.bundesliga.di.api.challengeSection.LorroTecApiService
import kotlinx.coroutines.coroutineScope

/**
 * Turns each LorroTecApiService call into a LoadResult: Success with the response, or ErrorResult
 * with whatever the call threw.
 */
class LorroTecRepository(
    private val apiService: LorroTecApiService
) {

    /**
     * The try block's value, Success or ErrorResult, is what coroutineScope returns.
     */
    suspend fun getChallengeLivePitch(
        challengeId: String
    ): LoadResult<MyElevenResponse> = coroutineScope {
        try {
            Success(apiService.getChallengeLivePitch(challengeId))
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    /**
     * Success wraps the service result without mapping, so the service already returns
     * LorroTecDetailData.
     */
    suspend fun getLineup(challengeId: String): LoadResult<LorroTecDetailData> = coroutineScope {
        try {
            Success(apiService.getLineup(challengeId))
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    /**
     * Keyed by competitionId, not challengeId.
     */
    suspend fun fetchClubsList(
        competitionId: String
    ): LoadResult<ClubsListResponse> = coroutineScope {
        try {
            Success(apiService.fetchClubsList(competitionId))
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    /**
     * Passes all eight arguments to the service in the same order, and changes only playerFilter.
     */
    @Suppress("LongParameterList")
    suspend fun fetchPlayersForLorroTecSelection(
        competitionId: String,
        page: Int,
        offset: Int,
        playerFilter: String,
        clubIds: List<String>,
        sortingOption: Int?,
        selectedPlayerId: String?,
        pageSize: Int
    ): LoadResult<ChallengeSquadPlayerSelectionListResponse> = coroutineScope {
        try {
            // An empty playerFilter is sent as null, so "" goes as null while "mid" goes as "mid".
            Success(
                apiService.fetchPlayersForLorroTecSelection(
                    competitionId, page, offset, playerFilter.ifEmpty { null }, clubIds,
                    sortingOption, selectedPlayerId, pageSize
                )
            )
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }
}
