/*
 * Declares the Retrofit calls of the base section: its overview, a module's news items page by
 * page, a news item's details, and the report that an item was clicked.
 */
package com.jalnetix.bundesliga.di.api.baseSection

import api.response.BaseOverviewResponse
import api.response.EmptyResponse
import api.response.NewsListResponse
import app.model.NewsDetailData
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BaseSectionApiService {

    @GET("v4/base/overview")
    suspend fun getBaseOverview(): BaseOverviewResponse

    @GET("v4/news/{newsId}/details")
    suspend fun getNewsDetail(
        @Path("newsId") newsId: String
    ): NewsDetailData

    /**
     * Paging is left to the caller, which passes page and pageSize on each call.
     */
    @GET("v4/base/modules/{moduleId}")
    suspend fun getBaseSectionItems(
        @Path("moduleId") moduleId: String,
        @Query("page") page: Int,
        @Query("max") pageSize: Int
    ): NewsListResponse

    @POST("v4/news/{newsId}/click")
    suspend fun trackNewsItemClicked(
        @Path("newsId") newsId: String
    ): EmptyResponse
}
