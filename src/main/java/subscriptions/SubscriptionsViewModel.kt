/*
 * Runs an upgrade in steps: initBillingClient connects to the store, loadProduct gets the
 * backend's products, queryStore gets their store details and picks the member ticket, and
 * upgradeSubscription starts the change using the held purchase's token. Purchases the store
 * reports are acknowledged and then validated by the backend, and the outcome goes to
 * purchaseStateLiveData.
 */
package subscriptions

import android.app.Activity
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ErrorResult
import app.util.Success
import app.billing.BillingManager
import app.model.ProductData
import billing.MembershipType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.calrivik.CalriVikRepository
import com.jalnetix.bundesliga.modules.payment.ProductInfo
import com.jalnetix.bundesliga.modules.payment.PurchaseState
import com.jalnetix.bundesliga.modules.payment.TicketType
import com.jalnetix.bundesliga.ui.payment.model.ProductDetails
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.android.billingclient.api.ProductDetails as StoreProduct

/**
 * Upgrade of a held subscription to the member ticket of the same interval: the store's product, and the change of the
 * user's store subscription to it. The upgrade counts only once the store reports it and the backend has validated it.
 */
class SubscriptionsViewModel : ViewModel() {
    /**
     * Set by the inject call in init, before any method uses it.
     */
    @Inject
    lateinit var repository: CalriVikRepository

    val progressBarLiveData = MutableLiveData<Boolean>()
    val purchaseStateLiveData = MutableLiveData<PurchaseState>()
    private val productLiveData = MutableLiveData<ProductInfo?>()
    /**
     * Store details by product ID, filled in queryStore and read by ticket and
     * upgradeSubscription.
     */
    private val storeProducts = HashMap<String, StoreProduct>()
    /**
     * Assigned in initBillingClient; calling any other billing method first throws on access.
     */
    private lateinit var billing: BillingManager

    init {
        App.instance.component.inject(this)
    }

    fun getProductLiveData(): LiveData<ProductInfo?> = productLiveData

    fun initBillingClient() {
        progressBarLiveData.value = true
        // On OK each reported purchase is acknowledged, and a null list does nothing; any other
        // code ends as FAIL.
        billing = BillingManager(App.instance) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) purchases?.forEach(::acknowledge) else fail()
        }
        // Products load only after a successful setup; a failed setup just hides progress, and a
        // disconnect is ignored.
        billing.startConnection(
            onBillingSetupFinished = { if (it.responseCode == BillingResponseCode.OK) loadProduct() else progressBarLiveData.postValue(false) },
            onBillingServiceDisconnected = {},
        )
    }

    private fun loadProduct() {
        viewModelScope.launch {
            when (val result = repository.getProducts()) {
                is Success -> queryStore(result.data.products)
                is ErrorResult -> progressBarLiveData.value = false
            }
        }
    }

    private fun queryStore(products: List<ProductData>) {
        val query = products.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it.productId).setProductType(BillingClient.ProductType.SUBS).build()
        }
        billing.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(query).build()) { _, details ->
            details.forEach { storeProducts[it.productId] = it }
            // The first active product's interval picks the member ticket; if no member has that
            // interval, the first member is used, and with no members null is posted.
            val interval = products.firstOrNull { it.isActive == true }?.intervalType
            val members = products.filter { MembershipType.fromProductId(it.productId) == MembershipType.MEMBER }
            val target = members.firstOrNull { it.intervalType == interval } ?: members.firstOrNull()
            productLiveData.postValue(target?.let { ticket(it) })
            progressBarLiveData.postValue(false)
        }
    }

    /**
     * Uses the first offer and that offer's first pricing phase; a missing store product, offer or
     * phase gives null.
     */
    private fun ticket(product: ProductData): ProductInfo? {
        val store = storeProducts[product.productId] ?: return null
        val offer = store.subscriptionOfferDetails?.firstOrNull() ?: return null
        val phase = offer.pricingPhases.pricingPhaseList.firstOrNull() ?: return null
        val details = ProductDetails(store.productId, store.productType, phase.formattedPrice, phase.priceAmountMicros, offer.offerToken)
        return ProductInfo(product, details, TicketType.MEMBER)
    }

    /** Changes the subscription the store holds for the user to the member ticket; without one held, nothing starts. */
    fun upgradeSubscription(activity: Activity) {
        // Nothing starts until a ticket is loaded and its store details are cached.
        val details = productLiveData.value?.productDetails ?: return
        val store = storeProducts[details.productId] ?: return
        billing.queryPurchases { result, purchases ->
            val held = purchases.firstOrNull()?.purchaseToken
            if (result.responseCode == BillingResponseCode.OK && held != null) {
                // Launched on the activity's UI thread, passing the held purchase's token along
                // with the offer token.
                activity.runOnUiThread { billing.launchPurchaseFlow(activity, store, details.offerToken, held) }
            } else fail()
        }
    }

    private fun acknowledge(purchase: Purchase) {
        billing.acknowledgePurchase(purchase) { result ->
            if (result.responseCode == BillingResponseCode.OK) validate(purchase) else fail()
        }
    }

    private fun validate(purchase: Purchase) {
        viewModelScope.launch {
            // The purchase JSON is sent Base64-encoded on a single line, because NO_WRAP adds no
            // line breaks.
            val receipt = Base64.encodeToString(purchase.originalJson.toByteArray(), Base64.NO_WRAP)
            val result = repository.validatePurchase(2, receipt)
            // Success is not enough: the backend must also mark the purchase valid and return a
            // non-blank expiry date.
            val valid = result is Success && result.data.isPurchaseValid && !result.data.proExpiryDate.isNullOrBlank()
            purchaseStateLiveData.value = if (valid) PurchaseState.SUCCESS else PurchaseState.FAIL
        }
    }

    private fun fail() {
        // postValue lets billing callbacks call this off the main thread.
        progressBarLiveData.postValue(false)
        purchaseStateLiveData.postValue(PurchaseState.FAIL)
    }
}
