/*
 * Declares Retrofit endpoints for trading players in a league's market: sale listings, their
 * prices, offers on them, and a user's lineup. Methods that return Object and take a trailing
 * Continuation are Kotlin suspend functions. Retrofit runs these on a coroutine and resumes them
 * with the parsed body. The other methods return RxJava Singles that start the request on
 * subscription. Each path begins with a slash, so Retrofit resolves it from the root of the base
 * URL's host and drops any path in the base URL.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.Market;
import com.jalnetix.bundesliga.data.model.entities_requests.BidRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.SellPlayerRequest;
import com.jalnetix.bundesliga.data.model.entities_requests.ValidateOfferRequest;
import com.jalnetix.bundesliga.data.model.entities_responses.BidResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.LineupResponseModel;
import com.jalnetix.bundesliga.data.model.entities_responses.ValidateOfferResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface MarketApiService {

    @GET("/leagues/{leagueId}/market")
    Object getMarket(@Path("leagueId") String leagueId, Continuation<? super Market> continuation);

    @POST("/leagues/{leagueId}/market")
    Single<EmptyResponse> sellPlayer(@Path("leagueId") String leagueId, @Body SellPlayerRequest sellPlayerRequest);

    /**
     * Repricing and placing an offer both send a BidRequest body to the same player. The PUT on
     * the listing versus the POST to its /offers sub-path is what separates the two operations.
     */
    @PUT("/leagues/{leagueId}/market/{playerId}")
    Single<EmptyResponse> changePlayerPrice(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Body BidRequest bidRequest);

    /**
     * Withdrawal is a POST to a /delete sub-path, not an HTTP DELETE. Only the offer removal below
     * uses the DELETE verb.
     */
    @POST("/leagues/{leagueId}/market/{playerId}/delete")
    Object removePlayerFromMarket(@Path("leagueId") String leagueId, @Path("playerId") String playerId, Continuation<? super EmptyResponse> continuation);

    @GET("/leagues/{leagueId}/users/{userId}/lineup")
    Single<LineupResponseModel> getUserLineUp(@Path("leagueId") String leagueId, @Path("userId") String userId);

    @POST("/leagues/{leagueId}/market/{playerId}/offers")
    Single<BidResponse> placeOffer(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Body BidRequest bidRequest);

    /**
     * Offer actions address a single offer through three path segments. leagueId, playerId and
     * offerId must all be non-null, or Retrofit throws before sending.
     */
    @DELETE("/leagues/{leagueId}/market/{playerId}/offers/{offerId}/")
    Object removeOffer(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Path("offerId") String offerId, Continuation<? super EmptyResponse> continuation);

    @POST("/leagues/{leagueId}/market/{playerId}/offers/{offerId}/accept")
    Object acceptOffer(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Path("offerId") String offerId,  Continuation<? super EmptyResponse> continuation);

    @POST("/leagues/{leagueId}/market/{playerId}/offers/{offerId}/decline")
    Object declineOffer(@Path("leagueId") String leagueId, @Path("playerId") String playerId, @Path("offerId") String offerId,  Continuation<? super EmptyResponse> continuation);

    @POST("/leagues/{leagueId}/market/{playerId}/validateoffer")
    Single<ValidateOfferResponse> validateOffer(@Path("leagueId") String leagueId, @Path("playerId") String playerId,  @Body ValidateOfferRequest bidRequest);
}
