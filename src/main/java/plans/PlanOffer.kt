package plans

import calrivik.Product

/**
 * What the ticket shop offers: the pro products by billing term, the member products (base is
 * monthly, upgrade is yearly), the consent text shown as title, and the savings of yearly billing.
 */
class PlanOffer(
    val monthlyProduct: Product?,
    val yearlyProduct: Product?,
    val baseProduct: Product?,
    val upgradeProduct: Product?,
    val showBillingToggle: Boolean,
    val title: String,
    val productDetailsLoaded: Boolean,
    val proSavePercent: Int,
    val memberSavePercent: Int,
    val planType: PlanType,
    val isSpain: Boolean
)
