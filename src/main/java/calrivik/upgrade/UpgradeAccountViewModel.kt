/*
 * Runs the subscription upgrade screen. It fetches the server's product list and connects to Play
 * Billing, then queries subscription details for those products and turns them into a PlanOffer
 * for the UI. After a purchase it acknowledges it, validates it with the backend, updates the
 * stored user and token, and reports the result through billingStatus. The product list, the
 * details map, the owned-purchase token and the order/signature pair are shared state. Product
 * loading, connecting and validation all end in loadProductDetailsIfNeeded, which runs the details
 * query only while the map is still empty. When validation fails, or a purchase is not in the
 * purchased state, the raw purchase JSON is saved to the datastore.
 */
package calrivik.upgrade

import app.encoding.Base64Encoder
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.MembershipType
import billing.OperationResult
import billing.PurchaseEvent
import billing2.BillingLogger
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.di.api.calrivik.CalriVikRepository
import com.jalnetix.bundesliga.ui.calrivik.billing.BillingException
import app.events.AppEvent
import app.model.ProductData
import app.model.ProductsListData
import app.model.StatsPeriod
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import api.response.ValidatePurchaseResponse
import org.apache.commons.lang3.math.NumberUtils
import java.nio.charset.Charset
import app.billing.BillingManager
import plans.PlanOffer
import plans.PlanType
import calrivik.Product as TicketlandProduct
import app.events.AppEventBus
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.addPermission
import app.util.Success
import app.util.CalriVikMapper
import app.util.parseMillisOrZero
import app.util.showToastFromResource
import app.enums.FeatureFlag2

/**
 * Dependencies come in through the constructor, and init also calls
 * App.instance.component.inject(this) before any loading starts.
 */
class UpgradeAccountViewModel(
    private val repository: CalriVikRepository,
    private val billingLogger: BillingLogger,
    private val appEventsHelper: AppEventBus,
    private val datastore: DatastoreHelper
) : ViewModel() {

    /**
     * Set only by handlePurchaseValidated: SUCCESS when the backend says valid and gives a
     * non-blank expiry, FAIL otherwise. A failed repository call goes to handleError instead and
     * leaves this unchanged.
     */
    private val _billingResult = MutableLiveData<OperationResult>()
    val billingStatus: LiveData<OperationResult> get() = _billingResult

    /**
     * Posted only by updatePlans, and only when both member monthly and member yearly offers could
     * be built.
     */
    private val _subscriptionPlans = MutableLiveData<PlanOffer>()
    val subscriptionPlans: LiveData<PlanOffer> get() = _subscriptionPlans

    /**
     * Updated from the permissions in a successful validation response. It stays false if no
     * validation has happened or the response has no permissions.
     */
    private var realTimeMessagingAvailable = false

    /**
     * Set by the UI before launchBillingFlow, which reads its productId. Its price, currency and
     * productId are also sent to Adjust after a successful validation.
     */
    var currentSubscription: TicketlandProduct? = null
    private val billingClient: BillingManager
    /**
     * Comes from the products response, with null stored as empty, and is passed to PlanOffer as
     * its title.
     */
    private var consent = ""
    /**
     * Once true, the failure branches stop scheduling new product-details retries.
     */
    private var productDetailsLoaded = false
    /**
     * Set by setCountryCode. When true, updatePlans always turns showSale on.
     */
    private var isSpanishCountry = false
    val loadingState = MutableLiveData<Boolean>(false)

    /**
     * Together with retryCount this limits how often product details are re-queried. Checks happen
     * before the increment, so failures at counts 1 through 10 each schedule a retry: at most 11
     * retries after the first query. retryCount is never reset.
     */
    private val maxRetries = 10
    private var retryCount = 1
    /**
     * Replaced wholesale on every products response. Its order matters in updatePlans, where a
     * later product overwrites an earlier one in the same plan slot.
     */
    private val products = ArrayList<ProductData>()
    /**
     * Keyed by productId. While it is non-empty, loadProductDetailsIfNeeded does nothing, so it
     * also works as the "details already loaded" guard.
     */
    private val productDetailsMap = mutableMapOf<String, ProductDetails>()
    /**
     * Set true once a purchase is acknowledged and in the PURCHASED state, just before backend
     * validation starts.
     */
    private val purchaseSuccess = MutableLiveData(false)
    private var purchasedProductId: String = ""
    /**
     * Holds the order id and signature of the purchase being validated, for the Adjust
     * subscription event. Both are empty until validatePurchase runs.
     */
    private var purchaseOrderAndSignature: Pair<String, String> = Pair("", "")

    /**
     * Token of the first owned purchase found by queryPurchases, passed as previousPurchaseToken
     * when launching a new purchase. It stays empty if nothing is owned or the query has not
     * returned yet.
     */
    private var purchaseToken: String = ""

    companion object {
    }

    /**
     * The product fetch and the billing connection run concurrently. Each of them ends in
     * loadProductDetailsIfNeeded, so the details query can be started by whichever finishes.
     */
    init {
        App.instance.component.inject(this)
        loadProducts()
        billingClient = BillingManager(App.instance, createPurchasesListener())
        ensureBillingConnected()
    }

    private fun loadProducts() {
        viewModelScope.launch {
            handleProductsResult(repository.getProducts())
        }
    }

    /**
     * On ErrorResult the product list is not requested again, so no plans are ever built for this
     * ViewModel.
     */
    private fun handleProductsResult(result: LoadResult<ProductsListData>) {
        when (result) {
            is Success -> applyProductsResponse(result.data)
            is ErrorResult -> handleError(result.error)
        }
    }

    /**
     * A null error skips the crash report and the toast. A non-blank json means a purchase was
     * made but not validated, so its JSON is saved. The loading flag is cleared on every path.
     */
    private fun handleError(error: Throwable?, json: String? = null) {
        error?.let {
            CrashReporter.recordError(it)
            showToastFromResource(R.string.something_went_wrong)
        }
        if (json.isNullOrBlank().not()) {
            savePurchase(json!!)
        }
        loadingState.value = false
    }

    /**
     * Runs the details query right away if details are not loaded yet; if billing isn't ready, the
     * failed query goes into the retry path.
     */
    private fun applyProductsResponse(response: ProductsListData) {
        products.clear()
        products.addAll(response.products)
        consent = response.consent ?: ""
        loadProductDetailsIfNeeded()
    }

    /**
     * The purchase JSON is passed along so that a failed backend call can still persist it through
     * handleError.
     */
    private fun handleValidationResult(result: LoadResult<ValidatePurchaseResponse>, json: String?) {
        when (result) {
            is Success ->
                handlePurchaseValidated(result.data)

            is ErrorResult ->
                handleError(result.error, json = json)
        }
    }

    /**
     * A purchase counts as valid only when isPurchaseValid is true and proExpiryDate is non-blank;
     * valid with a blank expiry goes to the failure branch. Both branches log the full response as
     * JSON and call loadProductDetailsIfNeeded, which does nothing once details are loaded.
     */
    private fun handlePurchaseValidated(response: ValidatePurchaseResponse) {
        val expiryDate = response.proExpiryDate
        if (response.isPurchaseValid && expiryDate.isNullOrBlank().not()) {
            logPurchaseEvent(
                PurchaseEvent.PURCHASE_VALIDATE_SUCCESS_BACKEND,
                json = Gson().toJson(response)
            )
            updateUserFromValidation(response)
            _billingResult.value = OperationResult.SUCCESS
            loadProductDetailsIfNeeded()
            //track subscription with adjust sdk
            currentSubscription?.let {
                // NumberUtils.toLong gives 0 when price is not a whole-number string. The order id
                // and signature come from the purchase kept in validatePurchase, and the token
                // comes from the backend response.
                val subscription = AdjustPlayStoreSubscription(
                    NumberUtils.toLong(it.price, 0L),
                    it.currency,
                    it.productId,
                    purchaseOrderAndSignature.first,
                    purchaseOrderAndSignature.second,
                    response.token.orEmpty()
                )
                subscription.purchaseTime = System.currentTimeMillis()
                Adjust.trackPlayStoreSubscription(subscription)
            }
        } else {
            logPurchaseEvent(
                PurchaseEvent.PURCHASE_VALIDATE_FAILED_BACKEND,
                json = Gson().toJson(response)
            )
            _billingResult.value = OperationResult.FAIL
            loadProductDetailsIfNeeded()
        }
        loadingState.value = false
    }

    /**
     * Only an exact lowercase "es" counts. The value affects plans only if this runs before
     * updatePlans.
     */
    fun setCountryCode(countryCode: String) {
        isSpanishCountry = countryCode == "es"
    }

    /**
     * The realtime flag is set at once, while the datastore writes run in a coroutine. The user is
     * saved before the token, and AppEvent is posted last, so listeners see the new stored state.
     * If there is no current user, the token and its expiry are still saved.
     */
    private fun updateUserFromValidation(response: ValidatePurchaseResponse) {
        response.permissions?.let { permissions ->
            realTimeMessagingAvailable =
                permissions.contains(FeatureFlag2.PLAYER_STATS_REALTIME_MESSAGES.flag)
        }
        viewModelScope.launch {
            datastore.getCurrentUser()?.let { user ->
                user.proExpiry = response.proExpiryDate
                response.permissions?.forEach {
                    val flagBit = it.toInt()
                    addPermission(user, flagBit)
                }
                datastore.saveShowPurchaseExpireDialog(showDialog = true)
                datastore.saveUser(user)
            }
            datastore.saveAppAuthToken(response.token)
            datastore.saveAppAuthTokenExpiry(
                response.tokenExpiration.parseMillisOrZero()
            )
            appEventsHelper.post(AppEvent())
        }
    }

    /**
     * A null purchases list serializes as "null" in the log. On OK each purchase is acknowledged.
     * Any other response, including a user cancel, is only logged.
     */
    private fun createPurchasesListener(): PurchasesUpdatedListener {
        return PurchasesUpdatedListener { responseCode, purchases ->
            val json = Gson().toJson(purchases)

            if (responseCode.responseCode == BillingResponseCode.OK) {
                logPurchaseEvent(
                    PurchaseEvent.PURCHASE_BILLING_SUCCESS_BILLING_API,
                    responseCode.responseCode,
                    json
                )
                purchases?.forEach {
                    acknowledgePurchase(it)
                }
            } else {
                logPurchaseEvent(
                    PurchaseEvent.PURCHASE_BILLING_FAILED_BILLING_API,
                    responseCode.responseCode,
                    json
                )
            }
        }
    }

    /**
     * The billing code and message are optional, so connection events can be logged without them.
     */
    private fun logPurchaseEvent(
        event: PurchaseEvent,
        code: Int? = null,
        json: String? = null
    ) {
        billingLogger.logPaymentStep(
            event = event,
            billingCode = code,
            message = json
        )
    }

    // Returns the offer that contains the most expensive pricing phase
    private fun getBestSubscriptionOffer(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
        // Scans every pricing phase of every offer and keeps the offer that owns the highest
        // single phase price. Strict > keeps the first offer on ties. Example: offer A with phases
        // [0, 4_990_000] and offer B with [9_990_000] gives B. Returns null when there are no
        // offers or phases.
        var bestOffer: ProductDetails.SubscriptionOfferDetails? = null
        var maxPriceMicros = Long.MIN_VALUE
        productDetails.subscriptionOfferDetails?.forEach { offer ->
            offer.pricingPhases.pricingPhaseList.forEach { phase ->
                if (phase.priceAmountMicros > maxPriceMicros) {
                    maxPriceMicros = phase.priceAmountMicros
                    bestOffer = offer
                }
            }
        }
        return bestOffer
    }

    /**
     * Uses the same rule as getBestSubscriptionOffer but returns the phase itself. maxByOrNull
     * also keeps the first maximum, so both choose the same phase.
     */
    private fun getBestPricingPhase(productDetails: ProductDetails): ProductDetails.PricingPhase? {
        val offers = productDetails.subscriptionOfferDetails
        return offers?.flatMap { offer ->
            offer.pricingPhases.pricingPhaseList
        }?.maxByOrNull { phase -> phase.priceAmountMicros }
    }

    /**
     * Converts micros to currency units: 4_990_000 becomes 4.99f. No pricing phase gives 0f.
     */
    private fun getPriceAmount(product: ProductDetails): Float {
        val pricingPhase = getBestPricingPhase(product)
        val priceMicros = pricingPhase?.priceAmountMicros ?: 0L
        return priceMicros / 1_000_000f
    }

    /**
     * Compares the yearly price spread over 12 months with the monthly price. Example: monthly
     * 4.99 and yearly 47.88 give 47.88/12 = 3.99, and 1 - 3.99/4.99 ≈ 0.2004, which rounds to 20.
     */
    private fun calculateDiscountPercent(
        productMonthly: ProductDetails,
        productYearly: ProductDetails
    ): Int {
        return ((1f - (getPriceAmount(productYearly) / 12f) / getPriceAmount(productMonthly)) * 100f).roundToInt()
    }

    /**
     * Sorts each product that has loaded details into one of four slots by membership type and
     * interval. Products without details are skipped. defaultSelectedType ends up as the plan of
     * the last active product in list order, or AMATEUR if none is active.
     */
    private fun updatePlans() {
        var defaultSelectedType: PlanType = PlanType.AMATEUR
        var productOfferMonthly: TicketlandProduct? = null
        var productOfferYearly: TicketlandProduct? = null
        var memberProductOfferMonthly: TicketlandProduct? = null
        var memberProductOfferYearly: TicketlandProduct? = null
        // True when the server sent fewer than 4 products or the country is Spanish. Example: 3
        // products gives true; 4 products with a non-"es" country gives false.
        var showSale = (products.size < 4 || isSpanishCountry).or(isSpanishCountry)
        products.forEach rs@{ product ->
            val productDetails = productDetailsMap[product.productId]?: return@rs
            // Each product is mapped with the same highest-priced phase that the discount math
            // uses, so displayed prices and percentages come from one source.
            val ticketlandProduct = CalriVikMapper.mapProduct(
                product,
                getBestPricingPhase(productDetails),
                showSale
            )
            if (MembershipType.fromProductId(product.productId) == MembershipType.MEMBER) {
                if (product.intervalType == StatsPeriod.Yearly.type) {
                    //yearly plan
                    memberProductOfferYearly = ticketlandProduct
                    if (product.isActive == true) {
                        defaultSelectedType = PlanType.MEMBER_YEARLY
                    }
                } else {
                    //monthly plan for member
                    memberProductOfferMonthly = ticketlandProduct
                    if (product.isActive == true) {
                        defaultSelectedType = PlanType.MEMBER_MONTHLY
                    }
                }
            } else {
                if (product.intervalType == StatsPeriod.Yearly.type) {
                    //yearly plan for pro
                    productOfferYearly = ticketlandProduct
                    if (product.isActive == true) {
                        defaultSelectedType = PlanType.PRO_YEARLY
                    }
                } else {
                    //monthly plan for pro
                    productOfferMonthly = ticketlandProduct
                    if (product.isActive == true) {
                        defaultSelectedType = PlanType.PRO_MONTHLY
                    }
                }
            }
        }
        // Without both member plans nothing is posted, and subscriptionPlans keeps its previous
        // value or stays empty.
        if (memberProductOfferMonthly != null && memberProductOfferYearly != null) {
            // The billing toggle shows only when a pro monthly plan exists. The pro discount also
            // needs the pro yearly plan, otherwise it is 0.
            val hasDiffProductPlans = (productOfferMonthly != null)
            val proMonthlyDetails = productOfferMonthly?.productId?.let { productDetailsMap[it] }
            val proYearlyDetails = productOfferYearly?.productId?.let { productDetailsMap[it] }
            val proDiscountPercent = if (proMonthlyDetails != null && proYearlyDetails != null) {
                calculateDiscountPercent(proMonthlyDetails, proYearlyDetails)
            } else {
                0
            }
            val memberMonthlyDetails = memberProductOfferMonthly?.productId?.let { productDetailsMap[it] }
            val memberYearlyDetails = memberProductOfferYearly?.productId?.let { productDetailsMap[it] }
            val memberDiscountPercent = if (memberMonthlyDetails != null && memberYearlyDetails != null) {
                calculateDiscountPercent(memberMonthlyDetails, memberYearlyDetails)
            } else {
                0
            }
            // The member yearly description is used as a format string with one placeholder,
            // filled with for example "20%". This happens only when the sale is shown and the
            // product has no label.
            if (showSale && memberProductOfferYearly?.hasLabel?.not() == true) {
                memberProductOfferYearly?.description =
                    String.format(memberProductOfferYearly!!.description, "$memberDiscountPercent%")
            }
            // postValue is used, so the value reaches observers on the main thread. The member
            // monthly plan is the base product and the member yearly plan is the upgrade.
            _subscriptionPlans.postValue(
                PlanOffer(
                    monthlyProduct = productOfferMonthly,
                    yearlyProduct = productOfferYearly,
                    baseProduct = memberProductOfferMonthly,
                    upgradeProduct = memberProductOfferYearly,
                    showBillingToggle = hasDiffProductPlans,
                    title = consent,
                    productDetailsLoaded = false,
                    proSavePercent = proDiscountPercent,
                    memberSavePercent = memberDiscountPercent,
                    planType = defaultSelectedType,
                    isSpain = showSale
                )
            )
        }
    }

    /**
     * Does nothing if the client is already ready. A setup result goes to handleConnectionResult,
     * and a disconnect leads to reconnectBilling.
     */
    private fun ensureBillingConnected() {
        if (!billingClient.isReady()) {
            billingClient.startConnection(
                onBillingSetupFinished = { billingResult -> handleConnectionResult(billingResult) },
                onBillingServiceDisconnected = { reconnectBilling() }
            )
        }
    }

    /**
     * On OK it reads owned purchases, so an upgrade can pass the old token, and loads details.
     * Other codes are only recorded, with no retry from here.
     */
    private fun handleConnectionResult(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            logPurchaseEvent(PurchaseEvent.PURCHASE_BILLING_SERVICE_CONNECTED_BILLING_API)
            queryPurchases()
            loadProductDetailsIfNeeded()
        } else {
            CrashReporter.recordError(
                BillingException(
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
            )
        }
    }

    /**
     * Starts a new connection right away on each disconnect, with no delay and no attempt limit,
     * and installs the same callbacks again.
     */
    private fun reconnectBilling() {
        logPurchaseEvent(PurchaseEvent.PURCHASE_BILLING_SERVICE_DISCONNECTED_BILLING_API)
        billingClient.startConnection(
            onBillingSetupFinished = { billingResult -> handleConnectionResult(billingResult) },
            onBillingServiceDisconnected = { reconnectBilling() }
        )
    }

    /**
     * Only the first purchase and its first product are kept. An empty list leaves earlier values
     * unchanged.
     */
    private fun queryPurchases() {
        billingClient.queryPurchases { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) {
                if (purchases.isNotEmpty()) {
                    purchaseToken = purchases.first().purchaseToken
                    purchasedProductId = purchases.first().products.first()
                }
            } else {
                CrashReporter.recordError(
                    BillingException(
                        result.responseCode,
                        result.debugMessage
                    )
                )
            }
        }
    }

    /**
     * Returns early without products or when details are already mapped. A successful response
     * with an empty list leaves the map empty, so a later call queries again.
     */
    private fun loadProductDetailsIfNeeded() {
        if (products.isEmpty()) return
        if (productDetailsMap.isNotEmpty()) return
        val productIds = products.map { it.productId }
        buildProductDetailsQuery(allProductsFromServer = products, onProductDetailsSuccessResponse = { billingResult, productDetailsList ->
            if (productDetailsList.isNotEmpty()) {
                productDetailsLoaded = true
                // The map is cleared and rebuilt from the response, then plans are built from it.
                productDetailsMap.clear()
                val list = ArrayList<ProductDetails>()
                list.addAll(productDetailsList)
                list.forEach { productDetail ->
                    productDetailsMap[productDetail.productId] = productDetail
                }
                updatePlans()
            }
        })
    }

    /**
     * Every server product is requested as a SUBS product. On a non-OK result, with retries left
     * and details not loaded, it schedules queryProductDetailsSafely after 100 ms, reusing the
     * same builder. This first attempt does not increment retryCount.
     */
    private fun buildProductDetailsQuery(allProductsFromServer: List<ProductData>, onProductDetailsSuccessResponse: (BillingResult, List<ProductDetails>) -> Unit) {
        val productDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                allProductsFromServer.map { product ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product.productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
            )
        billingClient.queryProductDetails(productDetailsParams.build()) { billingResult, productDetails ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                onProductDetailsSuccessResponse.invoke(billingResult, productDetails)
            } else {
                if (retryCount <= maxRetries && productDetailsLoaded.not()) {
                    viewModelScope.launch {
                        delay(100)
                        queryProductDetailsSafely(productDetailsParams, onProductDetailsSuccessResponse)
                    }
                }
            }
        }
    }

    private fun queryProductDetailsSafely(
        productDetailsParams: QueryProductDetailsParams.Builder,
        onProductDetailsSuccessResponse: (BillingResult, List<ProductDetails>) -> Unit
    ) {
        // An exception thrown by the query call is recorded and counts against retryCount, but no
        // new retry is scheduled.
        try {
            billingClient.queryProductDetails(productDetailsParams.build()) { billingResult, productDetails ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    // Any OK result marks details as loaded, even an empty list. That stops
                    // further retries, though the callback then ignores the empty list.
                    productDetailsLoaded = true
                    onProductDetailsSuccessResponse.invoke(billingResult, productDetails)
                } else {
                    if (retryCount <= maxRetries && productDetailsLoaded.not()) {
                        retryCount++
                        viewModelScope.launch {
                            delay(100)
                            queryProductDetailsSafely(
                                productDetailsParams,
                                onProductDetailsSuccessResponse
                            )
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            CrashReporter.recordError(ex)
            retryCount++
        }
    }

    /**
     * Returns without launching or logging if no plan is selected, its details are missing, or no
     * offer token is found. The owned-purchase token goes along as previousPurchaseToken and is
     * empty when nothing is owned.
     */
    fun launchBillingFlow(activity: Activity) {
        val productDetails =
            currentSubscription?.productId?.let { productDetailsMap[it] } ?: return
        val offerToken = getBestSubscriptionOffer(productDetails)?.offerToken ?: return
        billingClient.launchPurchaseFlow(
            activity = activity,
            productDetails = productDetails,
            offerToken = offerToken,
            previousPurchaseToken = purchaseToken
        )
        logPurchaseEvent(PurchaseEvent.PURCHASE_BILLING_START_BILLING_API, json = productDetails.toString())
    }

    /**
     * After acknowledging, it turns on loading. Only an OK acknowledge together with PURCHASED
     * state leads to validation; any other case, such as a pending purchase, saves the purchase
     * JSON.
     */
    private fun acknowledgePurchase(purchase: Purchase?) {
        purchase?.let { safePurchase ->
            billingClient.acknowledgePurchase(safePurchase) { billingResult ->
                viewModelScope.launch {
                    loadingState.value = true
                    if (billingResult.responseCode == BillingResponseCode.OK && safePurchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        purchaseSuccess.value = true
                        validatePurchase(purchase = safePurchase)
                    } else {
                        savePurchase(safePurchase.originalJson)
                    }
                }
            }
        }
    }

    private fun validatePurchase(purchase: Purchase) {
        // The order id and signature are kept for the Adjust event after validation succeeds. A
        // null order id becomes empty.
        purchaseOrderAndSignature = Pair(first = purchase.orderId.orEmpty(), second = purchase.signature)
        viewModelScope.launch {
            // The original purchase JSON is Base64-encoded using the platform default charset. The
            // raw JSON is passed along so a failed call can save it.
            val json = purchase.originalJson
            handleValidationResult(
                repository.validatePurchase(
                    2,
                    Base64Encoder.encodeToString(json.toByteArray(Charset.defaultCharset()))
                ), json
            )
        }
    }

    /**
     * Persists the raw purchase JSON and then clears the loading flag.
     */
    private fun savePurchase(json: String) {
        viewModelScope.launch {
            datastore.savePurchaseJson(json = json)
            loadingState.value = false
        }
    }

    /**
     * Returns false when there is no current user.
     */
    fun isAmateurUser(): Boolean {
        return datastore.getCurrentUser()?.isAmateur() == true
    }

    override fun onCleared() {
        // Closes the billing connection when the ViewModel is cleared.
        billingClient.endConnection()
    }

    /**
     * Stays false until a validation response has permissions that include the realtime flag.
     */
    fun isRealTimeMessagingAvailable(): Boolean {
        return realTimeMessagingAvailable
    }
}
