/*
 * Wraps each admin-settings service call for a league in a LoadResult. The service's return value
 * becomes Success, and anything thrown during the call is returned as ErrorResult instead of
 * propagating. Every method repeats the same try/catch inside coroutineScope, so callers branch on
 * the result type. The injected service is the only shared state, and the methods need no call
 * order.
 */
package adminsettings

import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.model.AdminSettingsManager
import api.request.ResetRequest
import api.request.SaveLeagueAdminSettingsRequest
import kotlinx.coroutines.coroutineScope

/**
 * Repository which is responsible for interaction with [com.jalnetix.bundesliga.di.api.adminSettings.AdminSettingsApiService].
 * It is just a wrapper which performs error handling.
 */
class AdminSettingsRepository(
    private val apiService: com.jalnetix.bundesliga.di.api.adminSettings.AdminSettingsApiService
) {
    suspend fun getLeagueSettings(leagueId: String): LoadResult<api.response.LeagueSettingsResponse> = coroutineScope {
        try {
            Success(apiService.getLeagueSettings(leagueId))
        } catch (exception: Throwable) {
            // Catches Throwable rather than Exception, so errors and coroutine cancellation from
            // the service call also come back here as a value.
            ErrorResult(exception)
        }
    }

    /**
     * The service result is wrapped without any mapping, so the service must already return
     * AdminSettingsManager.
     */
    suspend fun getManagers(leagueId: String): LoadResult<AdminSettingsManager> = coroutineScope {
        try {
            Success(apiService.getManagers(leagueId))
        } catch (exception: Throwable) {
            ErrorResult(exception)
        }
    }

    /**
     * resetLeague and resetTeam take the same ResetRequest type but call different service
     * methods. Both yield a ResetResponse on success.
     */
    suspend fun resetLeague(
        leagueId: String,
        request: ResetRequest
    ): LoadResult<api.response.ResetResponse> = coroutineScope {
        try {
            Success(apiService.resetLeague(leagueId, request))
        } catch (exception: Throwable) {
            ErrorResult(exception)
        }
    }

    suspend fun resetTeam(
        leagueId: String,
        request: ResetRequest
    ): LoadResult<api.response.ResetResponse> = coroutineScope {
        try {
            Success(apiService.resetTeam(leagueId, request))
        } catch (exception: Throwable) {
            ErrorResult(exception)
        }
    }

    /**
     * On success the body is an EmptyResponse, so Success here only signals that the save
     * completed.
     */
    suspend fun saveLeagueData(
        leagueId: String,
        request: SaveLeagueAdminSettingsRequest
    ): LoadResult<api.response.EmptyResponse> = coroutineScope {
        try {
            Success(apiService.saveLeagueData(leagueId, request))
        } catch (exception: Throwable) {
            ErrorResult(exception)
        }
    }

    /**
     * matchdayId is passed to the service unchanged, together with leagueId.
     */
    suspend fun unlockMatchdayPoints(
        leagueId: String,
        matchdayId: String
    ): LoadResult<api.response.EmptyResponse> = coroutineScope {
        try {
            Success(apiService.unlockMatchdayPoints(leagueId, matchdayId))
        } catch (exception: Throwable) {
            ErrorResult(exception)
        }
    }
}
