/*
 * Declares Retrofit endpoints for the in-app store: fetching the product list and posting a
 * purchase to the server for validation.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.entities_requests.ValidatePurchaseRequest;
import com.jalnetix.bundesliga.data.model.entities_responses.ProductDataListResponse;
import com.jalnetix.bundesliga.data.model.entities_responses.ValidatePurchaseResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface PaymentApiService {

    /**
     * The sort value is a primitive int, so it is always present in the query string.
     */
    @GET("/store/products")
    Single<ProductDataListResponse> getStoreProducts(@Query("s") int sort);

    @POST("/store/validate")
    Single<ValidatePurchaseResponse> validatePurchase(@Body ValidatePurchaseRequest request);

    /**
     * Same /store/validate request as validatePurchase, but as a Kotlin suspend function resumed
     * with the parsed response.
     */
    @POST("/store/validate")
    Object validatePurchaseV2(@Body ValidatePurchaseRequest request, Continuation<? super ValidatePurchaseResponse> continuation);
}
