/*
 * Pairs a consent string with the parsed list of products.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ProductsListData(
    @SerializedName("ct")
    val consent: String?,
    @SerializedName("it")
    val products: List<ProductData>
)
