/*
 * Retrofit request for achievements as a cold Single; a null leagueId drops the leagueId query
 * parameter.
 */
package com.jalnetix.bundesliga.di.api;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

import api.response.AchievementsResponse;

public interface AchievementApiService {

    @GET("user/achievements")
    Single<AchievementsResponse> getAchievements(@Query("leagueId") String leagueId);
}
