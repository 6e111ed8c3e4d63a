package app.model

import app.annotations.JsonKey

/**
 * The products list is non-null, while the consent string may be absent.
 */
data class ProductsListData(
    @JsonKey("ct")
    val consent: String?,
    @JsonKey("it")
    val products: List<ProductData>
)
