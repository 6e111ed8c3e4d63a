/*
 * Declares the Retrofit endpoints for listing products and for sending a purchase receipt to be
 * validated. Both are suspend calls that return the decoded body and throw when the call fails.
 */
package com.jalnetix.bundesliga.di.api.calrivik

import api.request.ValidatePurchaseRequest
import api.response.ValidatePurchaseResponse
import app.model.ProductsListData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CalriVikApiService {
    @GET("v4/products")
    suspend fun getProducts(
        @Query("storeType") storeType: Int = 2
    ): ProductsListData

    @POST("v4/products/purchase")
    suspend fun validatePurchase(
        @Body request: ValidatePurchaseRequest
    ): ValidatePurchaseResponse
}
