/*
 * Shows the subscription ticket cards and starts a purchase from them. On creation it wires the
 * back button, asks the view model to start its billing client, observes three LiveData streams
 * and logs the paywall screen. Each product list emission adds one card per product to
 * billingItemsLayout, but only while the view model's areProductsShown flag is false, and it hands
 * the full list to every card as the active products. Tapping a card opens a details screen for
 * result. When that screen returns RESULT_OK, the view model launches the billing flow for the
 * ProductDetails stored under KEY_PRODUCT_DETAILS.
 */
package com.jalnetix.bundesliga.modules.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import helpers.AnalyticsLogger
import helpers.DialogHelper
import app.util.ErrorLogger as ExceptionLogger
import helpers.ActivityNavigator
import analytics.AnalyticsScreen as ScreenName
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView
import com.jalnetix.bundesliga.ui.payment.activity.MemberManagerDetailsActivity
import com.jalnetix.bundesliga.ui.payment.activity.ProManagerDetailsActivity
import com.jalnetix.bundesliga.ui.payment.model.ProductDetails
import com.jalnetix.bundesliga.ui.payment.view.MemberTicketView
import com.jalnetix.bundesliga.ui.payment.view.ProTicketView
import com.jalnetix.bundesliga.modules.payment.CalriVikViewModel as ProManagerTicketsViewModel
import com.jalnetix.bundesliga.modules.payment.ProductInfo as StoreProduct
import com.jalnetix.bundesliga.modules.payment.TicketType as ProductType

class ProManagerTicketsActivity : BaseActivity() {

    private lateinit var viewModel: ProManagerTicketsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tickets_pro_manager)
        initUi()
        // initUi and the observers look up views by id, so both must run after setContentView.
        bindViewModel()
        trackFirebaseScreenEvent(ScreenName.PAYWALL)
        AnalyticsLogger.logEvent("Subscription page opened")
    }

    override fun initUi() {
        findViewById<TypefaceTextView>(R.id.btn_back)?.setOnClickListener { finishActivity() }
    }

    private fun bindViewModel() {
        // The instance is scoped to this activity through ViewModelProvider, so it and its
        // areProductsShown flag outlive a configuration change.
        viewModel = ViewModelProvider(this).get(ProManagerTicketsViewModel::class.java)
        viewModel.initBillingClient()
        // A true value shows the loading dialog and a false value dismisses it.
        viewModel.progressBarLiveData.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        })
        // Only FAIL produces a message here; every other purchase state is ignored.
        viewModel.purchaseStateLiveData.observe(this, Observer { purchaseState ->
            if (purchaseState == PurchaseState.FAIL) {
                showMessageDialog(getString(R.string.purchase_failed))
            }
        })
        // For a list [member, pro], the first call adds the member card and refreshes it. The
        // second call adds the pro card and refreshes both cards. After that the flag blocks new
        // cards on later emissions.
        viewModel.storeProductListLiveData.observe(this, Observer<List<StoreProduct>> { storeProducts ->
            for (storeProduct in storeProducts) {
                addStoreTicketsToList(storeProduct, storeProducts)
            }
            viewModel.areProductsShown = true
        })
    }

    /**
     * Any exception from showing the dialog is logged and swallowed, so it never reaches the
     * observer.
     */
    private fun showMessageDialog(message: String) {
        try {
            DialogHelper.showMessage(this, message)
        } catch (exception: Exception) {
            ExceptionLogger.log(exception)
        }
    }

    /**
     * Adds a card for the product when cards are still allowed and the product is non-null. It
     * then passes activeProducts to every ticket card already in the container.
     */
    private fun addStoreTicketsToList(
        products: StoreProduct?,
        activeProducts: List<StoreProduct>
    ) {
        if (!viewModel.areProductsShown && products != null) {
            // The MEMBER type gets a member card and any other type gets a pro card.
            if (products.type == ProductType.MEMBER) {
                setMemberTicket(products.productDetails)
            } else {
                setProTicket(products.productDetails)
            }
        }
        // This walks all children, not just the new card. Children that are not ticket views are
        // skipped.
        val tickets = findViewById<LinearLayout>(R.id.billingItemsLayout)
        for (i in 0 until tickets.childCount) {
            val view: View = tickets.getChildAt(i)
            if (view is ProTicketView) {
                view.setActiveProducts(activeProducts)
            } else if (view is MemberTicketView) {
                view.setActiveProducts(activeProducts)
            }
        }
    }

    /**
     * Builds a pro card whose click opens ProManagerDetailsActivity for result. If the container
     * is missing, nothing is added.
     */
    private fun setProTicket(productDetails: ProductDetails) {
        val container = findViewById<LinearLayout>(R.id.billingItemsLayout)
        if (container != null) {
            val card = ProTicketView(this)
            card.setProductDetails(productDetails)
            card.setCardClickListener(object : CardClickListener {
                override fun onTicketSelected(productDetails: ProductDetails) {
                    startActivityForResult(
                        ProManagerDetailsActivity.createIntent(
                            this@ProManagerTicketsActivity,
                            productDetails
                        ), TICKET_DETAILS_RESULT
                    )
                }
            })
            container.addView(card)
        }
    }

    /**
     * Mirrors setProTicket, but builds a member card that opens MemberManagerDetailsActivity.
     */
    private fun setMemberTicket(productDetails: ProductDetails) {
        val container = findViewById<LinearLayout>(R.id.billingItemsLayout)
        if (container != null) {
            val card = MemberTicketView(this)
            card.setProductDetails(productDetails)
            card.setCardClickListener(object : CardClickListener {
                override fun onTicketSelected(productDetails: ProductDetails) {
                    startActivityForResult(
                        MemberManagerDetailsActivity.createIntent(
                            this@ProManagerTicketsActivity,
                            productDetails
                        ), TICKET_DETAILS_RESULT
                    )
                }
            })
            container.addView(card)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, and cancelled results, are ignored.
        if (requestCode == TICKET_DETAILS_RESULT && resultCode == RESULT_OK) {
            val productDetails = data?.getSerializableExtra(KEY_PRODUCT_DETAILS) as ProductDetails
            viewModel.launchBillingFlow(this, productDetails)
        }
    }

    override fun onBackPressed() {
        finishActivity()
    }

    private fun finishActivity() {
        ActivityNavigator.finish(this, ActivityNavigator.BackAction.NATURAL)
    }

    companion object {

        private const val KEY_FROM_PAYWALL = "from_paywall"
        /**
         * onActivityResult reads the chosen ProductDetails from the returned intent under this
         * key.
         */
        const val KEY_PRODUCT_DETAILS = "ProductDetails"
        /**
         * Both card types share this request code, so a result from either details screen is
         * handled the same way.
         */
        private const val TICKET_DETAILS_RESULT = 3001

        /**
         * Builds the launch intent and stores isFromPaywall under KEY_FROM_PAYWALL.
         */
        fun getLaunchIntent(context: Context?, isFromPaywall: Boolean?): Intent {
            val intent = Intent(context, ProManagerTicketsActivity::class.java)
            intent.putExtra(KEY_FROM_PAYWALL, isFromPaywall)
            return intent
        }
    }
}
