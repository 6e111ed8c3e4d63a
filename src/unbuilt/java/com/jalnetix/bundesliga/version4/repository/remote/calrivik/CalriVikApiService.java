/*
 * Declares two Retrofit endpoints, one listing products for a store type and one posting a
 * purchase for validation. Both are Kotlin suspending functions seen from Java: the result arrives
 * through the Continuation, and the Object return may be the coroutine suspension marker.
 * DefaultImpls fills in storeType when a caller omits it.
 */
package com.jalnetix.bundesliga.version4.repository.remote.calrivik;

import kotlin.coroutines.Continuation;

import models.ProductsResponse;

import requests.PurchaseRequest;

import responses.PurchaseValidationResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CalriVikApiService {
    @GET("v4/products")
    Object getProducts(@Query("storeType") int storeType, Continuation<? super ProductsResponse> continuation);

    @POST("v4/products/purchase")
    Object validatePurchase(@Body PurchaseRequest purchaseRequest, Continuation<? super PurchaseValidationResponse> continuation);

    final class DefaultImpls {
        public static Object getProducts$default(CalriVikApiService calriVikApiService, int storeType, Continuation continuation, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProducts");
            }
            // Bit 1 of mask marks storeType as omitted, so 2 replaces whatever value was passed; a
            // non-null superCallMarker is rejected first.
            if ((mask & 1) != 0) {
                storeType = 2;
            }
            return calriVikApiService.getProducts(storeType, continuation);
        }
    }
}
