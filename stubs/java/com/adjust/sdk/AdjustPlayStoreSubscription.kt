// Stand-in for the Adjust attribution SDK (not on Maven Central): a store subscription to report.
package com.adjust.sdk

class AdjustPlayStoreSubscription(
    val price: Long,
    val currency: String?,
    val sku: String?,
    val orderId: String?,
    val signature: String?,
    val purchaseToken: String?,
) {
    var purchaseTime: Long = 0L
}
