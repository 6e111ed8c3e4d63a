/*
 * Holds a product benefit's type code and its optional membership value, which Gson reads from the
 * keys t and msty.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ProductBenefit(
    @SerializedName("t")
    val type: Int,
    @SerializedName("msty")
    val memberShip: Int?
) {
    override fun toString(): String {
        return "ProductBenefitData(type=$type, memberShip=$memberShip)"
    }
}
