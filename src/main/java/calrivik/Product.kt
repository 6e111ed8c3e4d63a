package calrivik

import androidx.annotation.ColorRes

/** One membership shop card, as CalriVikMapper builds it from a product and its store pricing. */
data class Product(
    val productId: String,
    val title: String,
    val description: String,
    @ColorRes val titleColorRes: Int,
    val intervalType: Int,
    val currency: String,
    val price: String,
    val per: String,
    val isMember: Boolean,
    val isOneYear: Boolean,
    val isCurrentMember: Boolean,
    val benefits: List<BenefitUiModel>
)
