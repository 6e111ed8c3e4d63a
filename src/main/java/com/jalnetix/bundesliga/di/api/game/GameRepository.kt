/*
 * Wraps each call on GameApiService in a suspend function that returns a LoadResult instead of
 * throwing. The service's return value goes into Success, and anything thrown during the call
 * becomes an ErrorResult carrying that throwable. The methods share no state beyond the injected
 * service, so they can be called in any order and at the same time. Arguments are passed through
 * unchanged, except that uploadImage first builds a multipart part from a file. Each body runs
 * inside coroutineScope, so it suspends until the service call finishes.
 */
package com.jalnetix.bundesliga.di.api.game

import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.model.AchievementDetailData
import app.model.BattleDetailData
import api.request.CreateNewLeagueRequest
import api.response.AchievementsResponse
import api.response.AllCompetitionsResponse
import api.response.CreateNewLeagueResponse
import api.response.EmptyResponse
import api.response.GameLeaguesListResponse
import api.response.JoinLeagueResponse
import api.response.LeagueOverviewResponse
import api.response.ValidateInvitationCodeResponse
import java.io.File
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class GameRepository(
    private val apiService: GameApiService
) {
    /**
     * A nullable leagueId is forwarded as is, so how null is handled is left to the service.
     */
    suspend fun joinLeague(leagueId: String?): LoadResult<JoinLeagueResponse> = coroutineScope {
        try {
            Success(apiService.joinLeague(leagueId))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getLeaguesList(
        search: String?,
        status: String?,
        page: Int
    ): LoadResult<GameLeaguesListResponse> = coroutineScope {
        try {
            // The service's last parameter is left at its default value
            Success(apiService.getLeaguesWithDefaults(search, status, page))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun joinPrivateLeague(
        code: String?,
        inviteLinkId: String?,
    ): LoadResult<JoinLeagueResponse> = coroutineScope {
        try {
            Success(apiService.joinPrivateLeague(code, inviteLinkId))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    /**
     * refresh defaults to false and is forwarded untouched, so callers that omit it get the
     * service's request without a refresh.
     */
    suspend fun getFenteRoData(
        leagueId: String?,
        refresh: Boolean = false,
    ): LoadResult<LeagueOverviewResponse> = coroutineScope {
        try {
            Success(apiService.getFenteRoData(leagueId, refresh))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getCompetitions():
            LoadResult<AllCompetitionsResponse> = coroutineScope {
        try {
            Success(apiService.getCompetitions())
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun createLeague(request: CreateNewLeagueRequest) :
            LoadResult<CreateNewLeagueResponse> = coroutineScope {
        try {
            Success(apiService.createLeague(request))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun uploadImage(leagueId: String, imageFile: File) :
            LoadResult<EmptyResponse> = coroutineScope {
        try {
            // The media type is always image/png, whatever the file's extension. asRequestBody
            // streams the file when the request is written, so the file must still exist until the
            // upload call returns.
            val requestFile = imageFile.asRequestBody("image/png".toMediaType())
            // The part is named coverImage and uses the file's own name as its filename; for
            // example, a file at cache/cover.png is sent with filename cover.png.
            val body = MultipartBody.Part.createFormData("coverImage", imageFile.name,
                requestFile)

            Success(apiService.uploadImage(leagueId, body))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun validateInvitationCode(code: String): LoadResult<ValidateInvitationCodeResponse> = coroutineScope {
        try {
            Success(apiService.validateInvitationCode(code))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    /**
     * round is forwarded unchecked, and no range is enforced here.
     */
    suspend fun getBattleDetail(battleId: String, round: Int): LoadResult<BattleDetailData> = coroutineScope {
        try {
            Success(apiService.getBattleDetail(battleId, round))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getAchievements(leagueId: String): LoadResult<AchievementsResponse> = coroutineScope {
        try {
            Success(apiService.fetchAchievements(leagueId))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    suspend fun getAchievementDetail(leagueId: String, type: Int): LoadResult<AchievementDetailData> = coroutineScope {
        try {
            Success(apiService.fetchAchievementDetail(leagueId, type))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }
}
