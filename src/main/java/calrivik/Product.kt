package calrivik

import androidx.annotation.ColorRes

/** One membership shop card, as CalriVikMapper builds it from a product and its store pricing. */
data class Product(
    val productId: String,
    val title: String,
    var description: String,
    @ColorRes val titleColorRes: Int,
    val intervalType: Int,
    val currency: String,
    val price: String,
    val per: String,
    val isMember: Boolean,
    val isOneYear: Boolean,
    /** The user holds this product now; set locally after a validated purchase. */
    var isCurrentMember: Boolean,
    val benefits: List<BenefitUiModel>
) {
    /** The sale description is a template until the saving has been written into it. */
    val hasLabel: Boolean get() = !description.contains("%s")
}
