/*
 * Turns each call on GeneralSectionApiService into a LoadResult, so callers get either data or an
 * error value instead of an exception. Every method has the same shape: inside coroutineScope it
 * awaits one service call, wraps the returned value in Success, and turns any Throwable thrown by
 * that call into ErrorResult. No state is kept between calls beyond the injected service, so the
 * methods can be called in any order and repeated. Arguments reach the service unchanged.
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
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.model.SubscriptionStatusData
import kotlinx.coroutines.coroutineScope

/**
 * The service is the only dependency and is held privately. The class is open, but only
 * getAppConfiguration, getUserLeagueInfo and setNewTeamSeen are open as well, so a subclass can
 * override just those three.
 */
open class GeneralSectionRepository(private val apiService: GeneralSectionApiService) {

    /**
     * A null configTimestamp is forwarded to the service as null, and the service decides what it
     * means.
     */
    open suspend fun getAppConfiguration(configTimestamp: Long?): LoadResult<GeneralInfoResponse> =
        coroutineScope {
            try {
                val data = apiService.getAppConfiguration(configTimestamp)
                Success(data)
            } catch (t: Throwable) {
                // Catching Throwable rather than Exception means failures of any kind, not only
                // I/O errors, come back as ErrorResult.
                ErrorResult(t)
            }
        }

    open suspend fun getUserLeagueInfo(leagueId: String): LoadResult<UserLeagueInfoResponse> =
        coroutineScope {
            try {
                val data = apiService.getUserLeagueInfo(leagueId)
                Success(data)
            } catch (t: Throwable) {
                ErrorResult(t)
            }
        }
    open suspend fun setNewTeamSeen(leagueId: String): LoadResult<EmptyResponse> =
        coroutineScope {
            try {
                val data = apiService.setNewTeamSeen(leagueId)
                Success(data)
            } catch (t: Throwable) {
                ErrorResult(t)
            }
        }
    suspend fun collectDailyBonus(): LoadResult<DailyBonusCollectionResponse> =
        coroutineScope {
            try {
                val data = apiService.collectDailyBonus()
                Success(data)
            } catch (t: Throwable) {
                ErrorResult(t)
            }
        }

    suspend fun fetchAllChallenges(): LoadResult<ChallengesOverviewResponse> = coroutineScope {
        try {
            val data = apiService.fetchAllChallenges()
            Success(data)
        } catch (t: Throwable) {
            ErrorResult(t)
        }
    }

    suspend fun fetchListOfMyChallenges(): LoadResult<MyChallengesResponse> = coroutineScope {
        try {
            val data = apiService.fetchMyChallenges()
            Success(data)
        } catch (t: Throwable) {
            ErrorResult(t)
        }
    }

    suspend fun fetchListOfMyLeagues(): LoadResult<MyLeaguesResponse> = coroutineScope {
        try {
            // The repository method and the service method have different names:
            // fetchListOfMyLeagues calls fetchV4MyLeagues, so search for that name on the service
            // when changing this call.
            val data = apiService.fetchV4MyLeagues()
            Success(data)
        } catch (t: Throwable) {
            ErrorResult(t)
        }
    }

    suspend fun getChallengesArchive(): LoadResult<ChallengesArchiveResponse> = coroutineScope {
        try {
            val data = apiService.getChallengesArchive()
            Success(data)
        } catch (t: Throwable) {
            ErrorResult(t)
        }
    }

    suspend fun getCompetitions(): LoadResult<AllCompetitionsResponse> = coroutineScope {
        try {
            val data = apiService.getCompetitions()
            Success(data)
        } catch (t: Throwable) {
            ErrorResult(t)
        }
    }

    suspend fun getLiveEventTypes(): LoadResult<LiveEventTypesResponse> = coroutineScope {
        try {
            val data = apiService.getLiveEventTypes()
            Success(data)
        } catch (t: Throwable) {
            ErrorResult(t)
        }
    }

    /**
     * offset and limit are nullable and are passed through as they are, so any paging defaults
     * come from the service, not from here.
     */
    suspend fun getSearchResult(
        phrase: String,
        leagueUid: String,
        sortType: String,
        offset: Int?,
        limit: Int?
    ): LoadResult<CompetitionSearchResponse> = coroutineScope {
        try {
            val data = apiService.getSearchResult(phrase, leagueUid, sortType, offset, limit)
            Success(data)
        } catch (t: Throwable) {
            ErrorResult(t)
        }
    }

    /**
     * Unlike the other methods, this one returns the app model SubscriptionStatusData rather than
     * an api.response type, so the service must return that type directly.
     */
    suspend fun getSubscriptionStatus(): LoadResult<SubscriptionStatusData> = coroutineScope {
        try {
            val data = apiService.getSubscriptionStatus()
            Success(data)
        } catch (t: Throwable) {
            ErrorResult(t)
        }
    }

    /**
     * The league hash goes first and the user hash second, as the service takes them; both are
     * String, so a swap would still compile.
     */
    suspend fun removeUserFromLeague(userLeagueHash: String, userHash: String): LoadResult<EmptyResponse> =
        coroutineScope {
            try {
                val data = apiService.removeUserFromLeague(userLeagueHash, userHash)
                Success(data)
            } catch (t: Throwable) {
                // As in every other method here, a failure is returned rather than thrown, so
                // callers must check for ErrorResult.
                ErrorResult(t)
            }
        }
}
