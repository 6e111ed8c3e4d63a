/*
 * Turns the two service calls into LoadResult values, so callers check for Success or ErrorResult
 * instead of catching exceptions. The repository keeps no state beyond the injected service.
 */
package com.jalnetix.bundesliga.di.api.calrivik

import api.request.ValidatePurchaseRequest
import api.response.ValidatePurchaseResponse
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.model.ProductsListData
import kotlinx.coroutines.coroutineScope

class CalriVikRepository(
    private val apiService: CalriVikApiService
) {

    suspend fun getProducts(): LoadResult<ProductsListData> =
        coroutineScope {
            try {
                val response = apiService.getProducts()
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }

    /**
     * Builds the request body straight from the two arguments, so storeType and receipt are sent
     * exactly as passed, and an empty receipt is sent unchanged.
     */
    suspend fun validatePurchase(
        storeType: Int,
        receipt: String
    ): LoadResult<ValidatePurchaseResponse> =
        coroutineScope {
            try {
                val response = apiService.validatePurchase(
                    ValidatePurchaseRequest(storeType = storeType, receipt = receipt)
                )
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
}
