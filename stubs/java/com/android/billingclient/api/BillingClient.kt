/*
 * Stand-in for Google Play Billing's client (not served from Maven Central). Only the members the
 * app calls. It answers as a store where this user has paid nothing: the connection comes up, no
 * purchases are owned, the listed subscriptions show their prices, and a purchase flow cannot start. Callbacks arrive
 * on the main thread after the call returns, as the store's do.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    private val main = Handler(Looper.getMainLooper())

    var isReady: Boolean = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        main.post { stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        isReady = false
    }

    /** Nothing is owned, so there is nothing to acknowledge. */
    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post { listener.onAcknowledgePurchaseResponse(answer(BillingResponseCode.ITEM_NOT_OWNED)) }
    }

    /** The asked subscriptions this store lists (see CATALOGUE), with their price; none can be bought. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val listed = params.productList.mapNotNull { p ->
            CATALOGUE[p.productId]?.let { (micros, period) ->
                val phase = ProductDetails.PricingPhase(micros, "%.2f €".format(micros / 1e6), "EUR", period)
                ProductDetails(p.productId, p.productType, listOf(ProductDetails.SubscriptionOfferDetails("offer-${p.productId}", ProductDetails.PricingPhases(listOf(phase)))))
            }
        }
        main.post { listener.onProductDetailsResponse(answer(BillingResponseCode.OK), listed) }
    }

    /** The user owns no purchase. */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        main.post { listener.onQueryPurchasesResponse(answer(BillingResponseCode.OK), emptyList()) }
    }

    /** A purchase cannot start: the product is not on offer. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = answer(BillingResponseCode.ITEM_UNAVAILABLE)
        main.post { listener?.onPurchasesUpdated(result, null) }
        return result
    }

    private fun answer(code: Int) =
        if (isReady) BillingResult(code) else BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected")

    companion object {
        /** The subscriptions this store lists: id to price (micros) and billing period. */
        private val CATALOGUE = mapOf("membership_abo" to (4_990_000L to "P1M"), "kickbase_member_1year" to (39_990_000L to "P1Y"),
            "pro_abo" to (9_990_000L to "P1M"), "pro_1year" to (79_990_000L to "P1Y"))

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
