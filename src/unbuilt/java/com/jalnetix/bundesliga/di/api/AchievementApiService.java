package com.jalnetix.bundesliga.di.api;

import io.reactivex.u_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

import achievements.AchievementsResponse;

public interface AchievementApiService {

    /**
     * The path has no leading slash, so it resolves under the base URL's path. leagueId is a query
     * parameter, and a null value leaves it out.
     */
    @GET("user/achievements")
    u_2<AchievementsResponse> getAchievements(@Query("leagueId") String leagueId);
}
