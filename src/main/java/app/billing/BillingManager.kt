/*
 * Wraps one BillingClient, built once with the caller's purchase listener and pending purchases
 * enabled, behind callback-style methods for connecting, querying products and subscription
 * purchases, launching checkout and acknowledging purchases. Results of a launched purchase flow
 * arrive through the listener passed to the constructor, not through launchPurchaseFlow. Callers
 * start with startConnection and wait for setup to finish (isReady) before querying or launching,
 * then call endConnection when done. Apart from the client, the class keeps no state of its own.
 */
package app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

class BillingManager(
    context: Context,
    purchasesUpdatedListener: PurchasesUpdatedListener,
) {

    private val client: BillingClient = BillingClient
        .newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    fun acknowledgePurchase(purchase: Purchase?, onPurchaseAcknowledged: (BillingResult) -> Unit) {
        // Runs only when the purchase is non-null and not yet acknowledged. For a null or already
        // acknowledged purchase nothing happens and the callback is never called, so callers must
        // not wait on it in those cases.
        if (purchase?.isAcknowledged == false) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            client.acknowledgePurchase(
                acknowledgePurchaseParams
            ) { billingResult ->
                onPurchaseAcknowledged(billingResult)
            }
        }
    }

    fun endConnection() {
        client.endConnection()
    }

    fun isReady(): Boolean {
        return client.isReady
    }

    fun launchPurchaseFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
        previousPurchaseToken: String?,
    ) {
        val billingFlowParamsBuilder = BillingFlowParams
            .newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams
                        .newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
        // A non-blank old token turns the flow into a subscription replacement with time
        // proration. A null, empty or whitespace-only token launches a plain new purchase, and
        // this check is what makes the !! below hold.
        if (previousPurchaseToken.isNullOrBlank().not()) {
            billingFlowParamsBuilder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams
                    .newBuilder()
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                    .setOldPurchaseToken(previousPurchaseToken!!)
                    .build()
            )
        }
        val billingFlowParams = billingFlowParamsBuilder.build()

        // The outcome is delivered to the constructor's PurchasesUpdatedListener. The returned
        // result is ignored here.
        client.launchBillingFlow(activity, billingFlowParams)
    }

    fun queryProductDetails(
        queryProductDetailsParams: QueryProductDetailsParams,
        onProductDetailsResponse: (BillingResult, List<ProductDetails>) -> Unit,
    ) {
        client.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            onProductDetailsResponse(billingResult, productDetailsList)
        }
    }

    /**
     * Only subscription purchases (SUBS) are queried, so in-app product purchases never appear in
     * the list.
     */
    fun queryPurchases(onQueryPurchases: (BillingResult, List<Purchase>) -> Unit) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        client.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
            onQueryPurchases(billingResult, purchases)
        }
    }

    fun startConnection(
        onBillingSetupFinished: (BillingResult) -> Unit,
        onBillingServiceDisconnected: () -> Unit,
    ) {

        // Local adapter that forwards the state listener's two callbacks to the caller's lambdas.
        // A disconnect can be reported after setup has finished, and any reconnect is left to the
        // caller.
        class BillingConnectionListener(
            private val onSetupFinished: (BillingResult) -> Unit,
            private val onDisconnected: () -> Unit,
        ) : BillingClientStateListener {

            override fun onBillingServiceDisconnected() {
                onDisconnected()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                onSetupFinished(billingResult)
            }
        }

        client.startConnection(
            BillingConnectionListener(
                onBillingSetupFinished,
                onBillingServiceDisconnected
            )
        )
    }
}
