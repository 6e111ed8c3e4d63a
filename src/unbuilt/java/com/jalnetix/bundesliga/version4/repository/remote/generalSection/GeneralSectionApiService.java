/*
 * Declares the Retrofit endpoints that sit outside the per-league market and squad calls:
 * competition lists, bonus and challenge data, the user's leagues and standing in one league, live
 * event types, subscription status, app configuration, removing a league member and player search.
 * Each method is a Kotlin suspending function seen from Java, so the caller supplies a
 * Continuation and gets the response through it. Only getCompetitions has a default argument,
 * which DefaultImpls resolves before delegating to the interface method.
 */
package com.jalnetix.bundesliga.version4.repository.remote.generalSection;

import kotlin.coroutines.Continuation;

import models.SubscriptionStatusResponse;

import responses.AppConfigurationResponse;
import responses.ChallengesArchiveResponse;
import responses.ChallengesOverviewResponse;
import responses.CompetitionsResponse;
import responses.DailyBonusResponse;
import responses.LiveEventTypesResponse;
import responses.MyChallengesResponse;
import responses.MyLeaguesResponse;
import responses.PlayerSearchResponse;
import responses.SimpleResponse;
import responses.UserLeagueInfoResponse;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GeneralSectionApiService {
    @GET("v4/competitions")
    Object getCompetitions(@Query("betaLeague") boolean betaLeague, Continuation<? super CompetitionsResponse> continuation);

    @GET("v4/bonus/collect")
    Object collectDailyBonus(Continuation<? super DailyBonusResponse> continuation);

    @GET("v4/challenges/overview")
    Object fetchAllChallenges(Continuation<? super ChallengesOverviewResponse> continuation);

    @GET("v4/challenges/selection")
    Object fetchMyChallenges(Continuation<? super MyChallengesResponse> continuation);

    @GET("v4/leagues/selection")
    Object fetchV4MyLeagues(Continuation<? super MyLeaguesResponse> continuation);

    @GET("v4/leagues/{leagueId}/me")
    Object getUserLeagueInfo(@Path("leagueId") String leagueId, Continuation<? super UserLeagueInfoResponse> continuation);

    @GET("v4/live/eventtypes")
    Object getLiveEventTypes(Continuation<? super LiveEventTypesResponse> continuation);

    @GET("v4/settings/subscriptionStatus")
    Object getSubscriptionStatus(Continuation<? super SubscriptionStatusResponse> continuation);

    @GET("v4/config")
    Object getAppConfiguration(@Query("ts") Long timestamp, Continuation<? super AppConfigurationResponse> continuation);

    @DELETE("v4/leagues/{leagueId}/users/{userId}")
    Object removeUserFromLeague(@Path("leagueId") String leagueId, @Path("userId") String userId, Continuation<? super SimpleResponse> continuation);

    /**
     * leagueId, query, start and max are all optional query parameters; for example start=20,
     * max=10 with leagueId null yields ".../players/search?query=...&start=20&max=10", with no
     * leagueId parameter.
     */
    @GET("v4/competitions/{competitionId}/players/search")
    Object getSearchResult(@Path("competitionId") String competitionId, @Query("leagueId") String leagueId, @Query("query") String query, @Query("start") Integer start, @Query("max") Integer max, Continuation<? super PlayerSearchResponse> continuation);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative "v4/..." paths above.
     */
    @GET("/v4/challenges/archive")
    Object getChallengesArchive(Continuation<? super ChallengesArchiveResponse> continuation);

    final class DefaultImpls {
        /**
         * Called when getCompetitions is invoked without its argument; bit 1 of mask means
         * betaLeague was omitted, so it becomes false.
         */
        public static Object getCompetitions$default(GeneralSectionApiService generalSectionApiService, boolean betaLeague, Continuation continuation, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCompetitions");
            }
            if ((mask & 1) != 0) {
                betaLeague = false;
            }
            return generalSectionApiService.getCompetitions(betaLeague, continuation);
        }
    }
}
