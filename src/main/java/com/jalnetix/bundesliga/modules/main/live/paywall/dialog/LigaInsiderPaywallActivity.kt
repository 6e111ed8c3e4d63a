/*
 * Shows a subscription paywall. A user already marked pro who taps upgrade gets a bottom sheet
 * offering an upgrade priced from the view model's product data; any other user is sent to
 * CalriVikActivity. onCreate inflates the binding, gets the SubscriptionsViewModel, wires clicks,
 * registers LiveData observers and only then starts the billing client. The bottom sheet is hidden
 * on start, expanded by the pro upgrade tap and hidden again after a successful purchase.
 */
package com.jalnetix.bundesliga.modules.main.live.paywall.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.payment.ProductInfo
import com.jalnetix.bundesliga.modules.payment.ProductInterval
import com.jalnetix.bundesliga.modules.payment.PurchaseState
import com.jalnetix.bundesliga.modules.payment.productIntervalType
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import helpers.ActivityNavigator
import helpers.DialogHelper
import app.util.ErrorLogger
import extensions.setSafeOnClickListener
import app.util.showToast
import subscriptions.SubscriptionsViewModel
import app.ui.binding.LigaInsiderPaywallBinding
import java.util.Locale

class LigaInsiderPaywallActivity : BaseActivity() {
    private lateinit var binding: LigaInsiderPaywallBinding
    private lateinit var subscriptionsViewModel: SubscriptionsViewModel
    /**
     * Lazy because binding is lateinit and only assigned in onCreate; the behavior must not be
     * read before setContentView has run.
     */
    private val bottomSheetBehaviorLazy: Lazy<BottomSheetBehavior<LinearLayout>> = lazy {
        BottomSheetBehavior.from(binding.bottomSheet.root)
    }

    companion object {
        fun getLaunchIntent(context: Context) =
            Intent(context, LigaInsiderPaywallActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LigaInsiderPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Scoped to this activity, so the same view model instance survives configuration changes.
        subscriptionsViewModel = ViewModelProvider(this).get(SubscriptionsViewModel::class.java)

        initUi()
        bindViewModel()

        // Runs after bindViewModel, so the progress, purchase and product observers are already
        // registered when billing starts.
        subscriptionsViewModel.initBillingClient()
    }

    override fun onBackPressed() {
        // Finishes through ActivityNavigator with BackMode.NONE instead of calling super, so the
        // default back handling is bypassed.
        ActivityNavigator.finishActivity(this, ActivityNavigator.BackMode.NONE)
    }

    override fun initUi() {
        // make sure the bottom sheet is hidden at the initial state
        hideBottomSheet()

        // Read once here; the pro flag is captured by the click lambda below, so a change in pro
        // status is not picked up until initUi runs again.
        val currentUser = App.instance.component.datastoreHelper().currentUser
        // A missing user counts as not pro.
        val isProUser = currentUser?.isPro() == true

        binding.upgradeButton.setSafeOnClickListener {
            if (isProUser) {
                expandBottomSheet()
            } else {
                startActivityForResult(CalriVikActivity.getLaunchIntent(this), 55)
            }
        }

        // The on-screen back button takes the same path as the system back press.
        binding.backButton.setOnClickListener(::onBackClick)

        binding.bottomSheet.showAllPlansOption.setSafeOnClickListener {
            startActivity(CalriVikActivity.getLaunchIntent(this))
        }

        binding.bottomSheet.upgradeSubscriptionButton.setSafeOnClickListener {
            subscriptionsViewModel.upgradeSubscription(this)
        }
    }

    private fun bindViewModel() {
        // True shows the loading dialog and false dismisses it.
        subscriptionsViewModel.progressBarLiveData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }

        subscriptionsViewModel.purchaseStateLiveData.observe(this) {
            // Only FAIL and SUCCESS react; every other purchase state is ignored.
            when (it) {
                PurchaseState.FAIL -> {
                    showMessageDialog(getString(R.string.purchase_failed))
                }
                PurchaseState.SUCCESS -> {
                    onPurchaseSuccess()
                }
                else -> {}
            }
        }

        // Null product info is dropped in handleProductData, leaving the sheet texts unchanged.
        subscriptionsViewModel.getProductLiveData().observe(this) {
            handleProductData(it)
        }
    }

    private fun onPurchaseSuccess() {
        showToast(getString(R.string.purchase_success))
        hideBottomSheet()
    }

    private fun handleProductData(productInfo: ProductInfo?) {
        productInfo?.let {
            bindProductPrice(it)
        }
    }

    private fun bindProductPrice(productInfo: ProductInfo) {
        // Only the monthly key selects the monthly texts; every other interval value, including an
        // unknown one, falls through to the yearly texts.
        if (productInfo.productData.productIntervalType == ProductInterval.MONTHLY.key) {
            binding.bottomSheet.title.text = getString(R.string.kb3_ticket_shop__member_monthly)
            binding.bottomSheet.upgradeSubscriptionButton.text = String.format(
                Locale.getDefault(),
                getString(R.string.ticket_shop__upgrade_to_month_ticket_format),
                getString(R.string.kb3_ticket_shop__member_monthly),
                productInfo.productDetails.price ?: ""
            )
        } else {
            binding.bottomSheet.title.text = getString(R.string.kb3_ticket_shop__member_yearly)
            binding.bottomSheet.upgradeSubscriptionButton.text = String.format(
                Locale.getDefault(),
                getString(R.string.ticket_shop__upgrade_to_year_ticket_format),
                getString(R.string.kb3_ticket_shop__member_yearly),
                productInfo.productDetails.price ?: ""
            )
        }
    }

    // -------- bottom sheet region --------
    private fun getBottomSheetBehavior() = bottomSheetBehaviorLazy.value

    private fun hideBottomSheet() {
        // Made hideable first, because the sheet must be hideable to accept STATE_HIDDEN.
        getBottomSheetBehavior().isHideable = true
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun expandBottomSheet() {
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        // With the sheet still hideable, skipping the collapsed state makes a downward drag hide
        // the sheet instead of leaving it half open.
        getBottomSheetBehavior().skipCollapsed = true
    }

    // -------- utils region --------
    private fun showMessageDialog(message: String) {
        try {
            // Any exception from showing the dialog is logged rather than crashing the activity.
            DialogHelper.showMessage(this, message)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logException(e)
        }
    }

    // -------- clicks region --------
    private fun onBackClick(view: View) {
        // The clicked view is ignored; this only forwards to onBackPressed.
        onBackPressed()
    }
}
