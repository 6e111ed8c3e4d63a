/*
 * Wraps each call of a challenge-section API service in a suspend method that turns the outcome
 * into a LoadResult: Success holding the service's response, or ErrorResult holding whatever was
 * thrown. Every method has the same shape. It opens a coroutineScope, calls one service method
 * with its arguments forwarded unchanged, and catches any Throwable. The class holds no state of
 * its own besides the injected service, so its methods can be called in any order.
 */
package app.challenge.lineup

import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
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
import com.jalnetix.bundesliga.di.api.challengeSection.ChallengeSectionApiService
import com.jalnetix.bundesliga.matchday.MatchDaySummaryResponse
import kotlinx.coroutines.coroutineScope

/**
 * No caching, retrying or input checks happen here. Ids, pages and match days reach the service
 * exactly as given, so any validation belongs to the caller or the service.
 */
class ChallengeSectionRepository(
    private val apiService: ChallengeSectionApiService
) {

    @Suppress("LongParameterList")
    suspend fun addManagerToFavorites(
        challengeId: String
    ): LoadResult<EmptyResponse> = coroutineScope {
        try {
            // The challenge id is the only input and is wrapped into AddFavoriteRequest as the
            // request body. removeManagerFromFavorites instead passes a manager id directly, so
            // callers must supply the kind of id each call takes.
            Success(apiService.addManagerToFavorites(AddFavoriteRequest(challengeId)))
        } catch (throwable: Throwable) {
            // Any Throwable from building the request or from the service call lands here. The
            // failure comes back as a value instead of propagating, so callers tell success from
            // failure only by the result type.
            ErrorResult(throwable)
        }
    }

    suspend fun getChallengeData(
        challengeId: String
    ): LoadResult<ChallengeProfileResponse> = coroutineScope {
        try {
            Success(apiService.getChallengeData(challengeId = challengeId))
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    @Suppress("LongParameterList")
    suspend fun getChallengeManagerProfile(
        challengeId: String,
        managerId: String
    ): LoadResult<ChallengeManagerProfileResponse> = coroutineScope {
        try {
            Success(
                apiService.getChallengeManagerProfile(
                    challengeId = challengeId,
                    managerId = managerId
                )
            )
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    @Suppress("LongParameterList")
    suspend fun getChallengeMatchDayPerformance(
        challengeId: String,
        matchDay: Int?
    ): LoadResult<ChallengeMatchDayPerformanceResponse> = coroutineScope {
        try {
            // A null matchDay is forwarded unchanged and no default match day is chosen here.
            // Which match day null selects is up to the service.
            Success(
                apiService.getChallengeMatchDayPerformance(
                    challengeId = challengeId,
                    matchDay = matchDay
                )
            )
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    @Suppress("LongParameterList")
    suspend fun getChallengeMatchDayRanking(
        challengeId: String,
        matchDay: Int?
    ): LoadResult<ChallengeMatchDayRankingResponse> = coroutineScope {
        try {
            // Takes the same challengeId and matchDay pair as the performance and summary calls,
            // so a screen showing one match day can pass identical values to all three.
            Success(
                apiService.getChallengeMatchDayRanking(
                    challengeId = challengeId,
                    matchDay = matchDay
                )
            )
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    suspend fun getChallengeMatchDaySummary(
        challengeId: String,
        matchDay: Int?
    ): LoadResult<MatchDaySummaryResponse> = coroutineScope {
        try {
            Success(apiService.getChallengeMatchDaySummary(challengeId = challengeId, matchDay = matchDay))
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    suspend fun getChallengeOverview(
        challengeId: String
    ): LoadResult<ChallengeOverviewResponse> = coroutineScope {
        try {
            Success(apiService.getChallengeOverview(challengeId = challengeId))
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    @Suppress("LongParameterList")
    suspend fun getFavoriteManagers(
        challengeId: String,
        page: Int
    ): LoadResult<ChallengeFavoriteManagersResponse> = coroutineScope {
        try {
            // The page number is sent without a bounds check, so a value such as 0 or -1 reaches
            // the service as is.
            Success(
                apiService.getFavoriteManagers(
                    challengeId = challengeId,
                    page = page
                )
            )
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    suspend fun getRecommendedChallenges(): LoadResult<RecommendedChallengesResponse> = coroutineScope {
        try {
            // This is the only call without parameters, so its result does not depend on any
            // challenge.
            Success(apiService.getRecommendedChallenges())
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    @Suppress("LongParameterList")
    suspend fun getTopRankingManagers(
        challengeId: String,
        page: Int
    ): LoadResult<TopRankingManagersResponse> = coroutineScope {
        try {
            Success(
                apiService.getTopRankingManagers(
                    challengeId = challengeId,
                    page = page
                )
            )
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    @Suppress("LongParameterList")
    suspend fun joinChallenge(
        challengeId: String,
        request: BelveTroRequest
    ): LoadResult<JoinChallengeResponse> = coroutineScope {
        try {
            // The request object is passed through untouched alongside the challenge id. Nothing
            // in it is read or altered here.
            Success(apiService.joinChallenge(challengeId = challengeId, request = request))
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    suspend fun removeManagerFromFavorites(
        managerId: String
    ): LoadResult<EmptyResponse> = coroutineScope {
        try {
            // Keyed by the manager id alone, with no challenge id, unlike the add call above.
            Success(apiService.removeManagerFromFavorites(managerId = managerId))
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    @Suppress("LongParameterList")
    suspend fun searchManager(
        challengeId: String,
        name: String,
        page: Int,
        pageSize: Int
    ): LoadResult<ChallengeSearchManagersResponse> = coroutineScope {
        try {
            // Paging is left entirely to the service. For example, page 2 with pageSize 20 is sent
            // as exactly those two numbers, with no offset computed here. The name is also sent as
            // given, without trimming or checks.
            Success(
                apiService.searchManagers(
                    challengeId = challengeId,
                    name = name,
                    page = page,
                    pageSize = pageSize
                )
            )
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }
}
