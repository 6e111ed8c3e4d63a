package app.model

import app.annotations.JsonKey

/**
 * type is never null; memberShip may be null and must be checked.
 */
data class ProductBenefit(
    @JsonKey("t")
    val type: Int,
    @JsonKey("msty")
    val memberShip: Int?
) {
    override fun toString(): String {
        return "ProductBenefitData(type=$type, memberShip=$memberShip)"
    }
}
