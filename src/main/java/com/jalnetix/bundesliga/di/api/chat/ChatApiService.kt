/*
 * Retrofit calls for the leagues offered for chat and for a new chat token; the token POST sends
 * no body.
 */
package com.jalnetix.bundesliga.di.api.chat

import api.response.ChatLeaguesResponse
import app.model.ChatToken
import retrofit2.http.GET
import retrofit2.http.POST

interface ChatApiService {

    @GET("v4/chat/leagueselection")
    suspend fun fetchAllChatLeagues(): ChatLeaguesResponse

    @POST("v4/user/refreshchattoken")
    suspend fun refreshChatToken(): ChatToken
}
