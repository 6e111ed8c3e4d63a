/*
 * Wraps each call to the section API service in a LoadResult. A returned value becomes Success,
 * and any Throwable the call throws becomes ErrorResult instead of propagating, so callers branch
 * on the result type. Each method runs inside its own coroutineScope, and the methods share no
 * state.
 */
package app.basesection.repository

import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.model.NewsDetailData
import api.response.BaseOverviewResponse
import api.response.NewsListResponse
import com.jalnetix.bundesliga.di.api.baseSection.BaseSectionApiService
import kotlinx.coroutines.coroutineScope

class BaseSectionRepository(
    private val apiService: BaseSectionApiService,
) {
    suspend fun getBaseOverview(): LoadResult<BaseOverviewResponse> = coroutineScope {
        return@coroutineScope try {
            Success(apiService.getBaseOverview())
        } catch (c: Throwable) {
            ErrorResult(c)
        }
    }

    suspend fun getNewsDetail(id: String): LoadResult<NewsDetailData> = coroutineScope {
        return@coroutineScope try {
            Success(apiService.getNewsDetail(id))
        } catch (c: Throwable) {
            ErrorResult(c)
        }
    }

    suspend fun getNewsList(moduleId: String, page: Int, pageSize: Int): LoadResult<NewsListResponse> =
        coroutineScope {
            return@coroutineScope try {
                Success(apiService.getBaseSectionItems(moduleId, page, pageSize))
            } catch (c: Throwable) {
                ErrorResult(c)
            }
        }

    /**
     * Unlike the other methods, a failure here is also sent to CrashReporter before it is
     * returned. On success any value the call returns is dropped, and the result is Success(Unit).
     */
    suspend fun trackNewsItemClicked(moduleId: String): LoadResult<Unit> = coroutineScope {
        return@coroutineScope try {
            apiService.trackNewsItemClicked(moduleId)
            Success(Unit)
        } catch (c: Throwable) {
            CrashReporter.logError(c)
            ErrorResult(c)
        }
    }
}
