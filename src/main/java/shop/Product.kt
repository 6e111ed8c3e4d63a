package shop

import calrivik.BenefitUiModel

/**
 * One product card of the ticket shop, built by CalriVikMapper from the server's product and the
 * store's pricing; the shop's view model keeps the selected one as its current subscription.
 */
class Product(
    val productId: String,
    val title: String,
    var description: String,
    val titleColorRes: Int,
    val periodType: Int,
    val currency: String,
    val price: String,
    val per: String,
    val isMember: Boolean,
    val isOneYear: Boolean,
    /** The user holds this product now; set locally after a validated purchase. */
    var isSubscribed: Boolean,
    val benefits: List<BenefitUiModel>,
) {
    /** The sale description is a template until the saving has been written into it. */
    val hasLabel: Boolean get() = !description.contains("%s")
}
