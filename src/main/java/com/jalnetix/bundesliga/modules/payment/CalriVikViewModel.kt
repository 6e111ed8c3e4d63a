/*
 * initBillingClient must run first: it builds the BillingManager that every later call uses, and
 * its setup callback starts loading. Loading fetches the backend's products and consent text, then
 * queries the store for those ids as subscriptions. It publishes the products known to both
 * sources and the active one. A purchase then goes through the store flow, the purchases listener,
 * acknowledgement and backend validation; success reloads the products, and every failure ends in
 * PurchaseState.FAIL.
 */
package com.jalnetix.bundesliga.modules.payment

import android.app.Activity
import android.util.Base64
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
import com.jalnetix.bundesliga.ui.payment.model.ProductDetails
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject
import com.android.billingclient.api.ProductDetails as StoreProduct

/**
 * The ticket shop: the backend's products that the store sells, the one the user holds, and purchases. A purchase
 * counts only once the store reports it and the backend has validated it.
 */
class CalriVikViewModel : ViewModel() {
    @Inject
    lateinit var repository: CalriVikRepository

    val progressBarLiveData = MutableLiveData<Boolean>()
    val purchaseStateLiveData = MutableLiveData<PurchaseState>()
    val storeProductListLiveData = MutableLiveData<List<ProductInfo>>()
    val activeProduct = MutableLiveData<ProductInfo?>()
    val countryCodeLiveData = MutableLiveData<String>()
    val consentText = MutableLiveData<String?>()
    var areProductsShown = false

    /**
     * Store details keyed by product id. queryStore fills the map and launchBillingFlow reads it;
     * entries are overwritten but never removed.
     */
    private val storeProducts = HashMap<String, StoreProduct>()
    /**
     * Any call that uses billing before initBillingClient throws, because the property is
     * lateinit.
     */
    private lateinit var billing: BillingManager

    init {
        App.instance.component.inject(this)
    }

    fun initBillingClient() {
        progressBarLiveData.value = true
        // The lowercase country of the device locale, such as "es"; TicketsAdapter compares
        // against this value.
        countryCodeLiveData.value = Locale.getDefault().country.lowercase(Locale.ROOT)
        billing = BillingManager(App.instance) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) purchases?.forEach(::acknowledge) else fail()
        }
        billing.startConnection(
            onBillingSetupFinished = { if (it.responseCode == BillingResponseCode.OK) loadProducts() else progressBarLiveData.postValue(false) },
            onBillingServiceDisconnected = {},
        )
    }

    private fun loadProducts() {
        viewModelScope.launch {
            when (val result = repository.getProducts()) {
                is Success -> {
                    consentText.value = result.data.consent
                    queryStore(result.data.products)
                }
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
            // The backend's order is kept. Products the store did not return, or returned without
            // an offer, are left out.
            val tickets = products.mapNotNull { product -> storeProducts[product.productId]?.let { ticket(product, it) } }
            storeProductListLiveData.postValue(tickets)
            // The active ticket is the first one with isActive true, or null if there is none.
            activeProduct.postValue(tickets.firstOrNull { it.productData.isActive == true })
            progressBarLiveData.postValue(false)
        }
    }

    private fun ticket(product: ProductData, store: StoreProduct): ProductInfo? {
        // Only the first offer and its first pricing phase set the shown price and offer token. A
        // product missing either yields no ticket.
        val offer = store.subscriptionOfferDetails?.firstOrNull() ?: return null
        val phase = offer.pricingPhases.pricingPhaseList.firstOrNull() ?: return null
        val details = ProductDetails(store.productId, store.productType, phase.formattedPrice, phase.priceAmountMicros, offer.offerToken)
        // Any product id that MembershipType does not map to MEMBER counts as a pro ticket.
        val type = if (MembershipType.fromProductId(product.productId) == MembershipType.MEMBER) TicketType.MEMBER else TicketType.PRO
        return ProductInfo(product, details, type)
    }

    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        // A product the store has not returned starts no flow.
        val store = storeProducts[productDetails.productId] ?: return
        billing.launchPurchaseFlow(activity, store, productDetails.offerToken, null)
    }

    private fun acknowledge(purchase: Purchase) {
        billing.acknowledgePurchase(purchase) { result ->
            if (result.responseCode == BillingResponseCode.OK) validate(purchase) else fail()
        }
    }

    private fun validate(purchase: Purchase) {
        viewModelScope.launch {
            // The receipt is the purchase JSON encoded in Base64 as a single line.
            val receipt = Base64.encodeToString(purchase.originalJson.toByteArray(), Base64.NO_WRAP)
            val result = repository.validatePurchase(2, receipt)
            // A purchase counts as valid only with Success, isPurchaseValid and a non-blank pro
            // expiry date; any one missing is a failure.
            val valid = result is Success && result.data.isPurchaseValid && !result.data.proExpiryDate.isNullOrBlank()
            purchaseStateLiveData.value = if (valid) PurchaseState.SUCCESS else PurchaseState.FAIL
            // The reload refreshes the active ticket after a successful purchase.
            if (valid) loadProducts()
        }
    }

    private fun fail() {
        progressBarLiveData.postValue(false)
        purchaseStateLiveData.postValue(PurchaseState.FAIL)
    }
}
