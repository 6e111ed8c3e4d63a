package api.request

import app.annotations.c_2

/**
 * storeType is a required Int; receipt may be null.
 */
data class ValidatePurchaseRequest(
    // JsonKeys..
    @c_2("stot") val storeType: Int,
    @c_2("rct") val receipt: String?
)
