/*
 * Maps a product's JSON, which uses short keys, to fields including membership, interval type and
 * a benefit list.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The id and title are non-null types, while the description, active flag and benefits may be
 * null.
 */
data class ProductData(
    @SerializedName("i")
    val productId: String,

    @SerializedName("ti")
    val title: String,

    @SerializedName("d")
    val description: String?,

    @SerializedName("act")
    val isActive: Boolean?,

    @SerializedName("msty")
    val memberShip: Int,

    @SerializedName("pit")
    val intervalType: Int,

    @SerializedName("bnf")
    val benefits: List<ProductBenefit>?
)
