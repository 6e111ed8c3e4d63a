/*
 * Shows a subscription ticket shop where the user picks a monthly or yearly plan from a radio
 * group and buys a product from a list. onCreate inflates the binding, wires the back button and
 * the radio listener, attaches the adapter and then binds CalriVikViewModel. The view model's
 * LiveData streams drive the loading dialog, failure messages, the product list, the active
 * ticket, the country code and the consent text. When products arrive, they are filtered by the
 * checked interval, and the yearly saving against the monthly price is computed and shown in the
 * radio labels.
 */
package com.jalnetix.bundesliga.modules.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.AnalyticsLogger
import helpers.DialogHelper
import app.util.ErrorLogger
import util.ViewUtils
import util.ColorResolver
import app.ui.binding.TicketShopBinding
import analytics.AnalyticsScreen
import java.util.Locale
import kotlin.math.roundToInt

class CalriVikActivity : BaseActivity() {

    internal lateinit var calriVikViewModel: CalriVikViewModel

    private lateinit var binding: TicketShopBinding

    /**
     * Percentage saved by the yearly plan against twelve monthly payments. It stays 0 until both
     * member products have arrived, and it is shown in the yearly subtitle and passed to the
     * adapter.
     */
    private var saveMoneyPercentage = 0
    /**
     * Created on first use. The click callback assumes calriVikViewModel is already assigned,
     * and tickets only arrive after bindViewModel.
     */
    private val ticketsAdapter by lazy {
        TicketsAdapter {
            calriVikViewModel.launchBillingFlow(this, it.productDetails)
        }
    }

    companion object {
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, CalriVikActivity::class.java)
        }
    }

    override fun initUi() {
        with(binding) {
            ViewUtils.onClick(iconBack) { finish() }

            // On each check change, the checked button gets the highlighted style and the other
            // the dimmed one. The adapter list is rebuilt from the view model's latest product
            // list, keeping only products whose interval key matches. If no list has arrived yet,
            // the adapter gets an empty list.
            ViewUtils.onCheckedChange(ticketsGroup) { _ ->
                when {
                    monthlyTicketRadioButton.isChecked -> {
                        setTicket(
                            yearlyTicketRadioButton,
                            getString(R.string.kb3_ticket_shop__yearly_title),
                            String.format(Locale.getDefault(), getString(R.string.kb3_ticket_shop__pro_discount), saveMoneyPercentage),
                            false
                        )
                        setTicket(
                            monthlyTicketRadioButton,
                            getString(R.string.kb3_ticket_shop__monthly_title),
                            getString(R.string.kb3_ticket_shop__monthly_subtitle),
                            true
                        )
                        val tickets = mutableListOf<ProductInfo>()
                        calriVikViewModel.storeProductListLiveData.value?.forEach {
                            if (it.productData.productIntervalType == ProductInterval.MONTHLY.key)
                                tickets.add(it)
                        }
                        ticketsAdapter.tickets = tickets.toList()
                    }
                    yearlyTicketRadioButton.isChecked -> {
                        val tickets = mutableListOf<ProductInfo>()
                        calriVikViewModel.storeProductListLiveData.value?.forEach {
                            if (it.productData.productIntervalType == ProductInterval.YEARLY.key)
                                tickets.add(it)
                        }
                        ticketsAdapter.tickets = tickets.toList()

                        setTicket(
                            yearlyTicketRadioButton,
                            getString(R.string.kb3_ticket_shop__yearly_title),
                            String.format(Locale.getDefault(), getString(R.string.kb3_ticket_shop__pro_discount), saveMoneyPercentage),
                            true
                        )
                        setTicket(
                            monthlyTicketRadioButton,
                            getString(R.string.kb3_ticket_shop__monthly_title),
                            getString(R.string.kb3_ticket_shop__monthly_subtitle),
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Restores the initial look, with yearly highlighted (checked defaults to true) and monthly
     * dimmed. It only restyles the labels and leaves the radio state and the adapter list
     * untouched. It is called after saveMoneyPercentage changes so the yearly subtitle shows the
     * new number.
     */
    private fun setDefault() {
        setTicket(
            binding.yearlyTicketRadioButton,
            getString(R.string.kb3_ticket_shop__yearly_title),
            String.format(Locale.getDefault(), getString(R.string.kb3_ticket_shop__pro_discount), saveMoneyPercentage),
        )

        setTicket(
            binding.monthlyTicketRadioButton,
            getString(R.string.kb3_ticket_shop__monthly_title),
            getString(R.string.kb3_ticket_shop__monthly_subtitle),
            checked = false
        )
    }

    /**
     * Builds a two-line label of title, newline and subtitle, each with its own pixel size and
     * color. Checked uses a white title and a green subtitle, while unchecked uses steel for both.
     * The spans cover each whole string with flags 0, and a null button is ignored.
     */
    private fun setTicket(radioButton: RadioButton?, title: String, subTitle: String, checked: Boolean = true) {
        val ssBuilder = SpannableStringBuilder()

        val titleSize = resources.getDimensionPixelSize(R.dimen.ticket_title_size)
        val subTitleSize = resources.getDimensionPixelSize(R.dimen.ticket_subtitle_size)

        val spannableString1 = SpannableString(title)
        val spannableString2 = SpannableString(subTitle)

        val titleColor = ColorResolver.resolveColor(this, if (checked) R.color.kb_01_white else R.color.kb_04_steel)
        val subTitleColor = ColorResolver.resolveColor(this, if (checked) R.color.kb_15_green else R.color.kb_04_steel)

        spannableString1.setSpan(ForegroundColorSpan(titleColor), 0, spannableString1.length, 0)
        spannableString2.setSpan(ForegroundColorSpan(subTitleColor), 0, spannableString2.length, 0)

        spannableString1.setSpan(AbsoluteSizeSpan(titleSize), 0, spannableString1.length, 0)
        spannableString2.setSpan(AbsoluteSizeSpan(subTitleSize), 0, spannableString2.length, 0)

        ssBuilder.append(spannableString1)
        ssBuilder.append("\n")
        ssBuilder.append(spannableString2)

        radioButton?.setText(ssBuilder, TextView.BufferType.SPANNABLE)
    }

    private fun bindViewModel() {
        // The view model must be assigned before any observer, the radio listener or the adapter
        // click uses it. initBillingClient runs before the observers are registered.
        calriVikViewModel = ViewModelProvider(this).get(CalriVikViewModel::class.java)
        calriVikViewModel.initBillingClient()

        calriVikViewModel.progressBarLiveData.observe(this, {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        })

        calriVikViewModel.purchaseStateLiveData.observe(this, { state ->
            if (state == PurchaseState.FAIL) showMessageDialog(getString(R.string.purchase_failed))
        })

        // Each new product list makes the content visible, refills the adapter and sets
        // areProductsShown on the view model.
        calriVikViewModel.storeProductListLiveData.observe(this, { productList ->
            ViewUtils.show(binding.contentLayout)
            addStoreTicketsToList(productList)
            calriVikViewModel.areProductsShown = true
        })

        calriVikViewModel.activeProduct.observe(this, {
            // Null values are skipped, so the adapter keeps its previous active ticket.
            it ?: return@observe
            ticketsAdapter.activeTicket = it
        })

        calriVikViewModel.countryCodeLiveData.observe(this, {
            ticketsAdapter.countryCode = it
        })

        calriVikViewModel.consentText.observe(this, {
            // A null consent text clears the view instead of leaving the old text in place.
            binding.consentTextView.text = it ?: ""
        })
    }

    /**
     * One pass picks both the products to show and the member products used for the discount. With
     * yearly checked, every yearly product is shown; otherwise (monthly checked or neither) every
     * monthly one is. Whichever tab is checked, the last MEMBER product of each interval is kept
     * for the price comparison. Products with any other interval key are dropped.
     */
    private fun addStoreTicketsToList(productList: List<ProductInfo>) {
        val shownProductList = mutableListOf<ProductInfo>()
        var monthlyProduct: ProductInfo? = null
        var yearlyProduct: ProductInfo? = null

        productList.forEach {
            with(binding) {
                when {
                    yearlyTicketRadioButton.isChecked -> {
                        if (it.productData.productIntervalType == ProductInterval.YEARLY.key) {
                            if (it.type == TicketType.MEMBER) yearlyProduct = it
                            shownProductList.add(it)
                        }
                        if (it.productData.productIntervalType == ProductInterval.MONTHLY.key && it.type == TicketType.MEMBER)
                            monthlyProduct = it
                    }
                    else -> {
                        if (it.productData.productIntervalType == ProductInterval.MONTHLY.key) {
                            if (it.type == TicketType.MEMBER) monthlyProduct = it
                            shownProductList.add(it)
                        }
                        if (it.productData.productIntervalType == ProductInterval.YEARLY.key && it.type == TicketType.MEMBER)
                            yearlyProduct = it
                    }
                }
            }
        }

        setSaveMoneyTextWithYearlyTicket(monthlyProduct, yearlyProduct)
        ticketsAdapter.tickets = shownProductList.toList()
    }

    private fun setSaveMoneyTextWithYearlyTicket(monthlyProduct: ProductInfo?, yearlyProduct: ProductInfo?) {
        // Without both a monthly and a yearly member product, the percentage and the labels keep
        // their previous values.
        monthlyProduct ?: return
        yearlyProduct ?: return

        // priceInMicros is in millionths of the currency unit, and the yearly price divided by 12
        // gives a per-month figure. For example, monthly 4,990,000 micros is 4.99 and yearly
        // 47,990,000 is 47.99, or about 3.999 per month. Then 1 - 3.999/4.99 ≈ 0.1986, which times
        // 100 rounds to 20.
        val monthlyPrice: Float = monthlyProduct.productDetails.priceInMicros / 1000000f
        val yearlyPrice: Float = yearlyProduct.productDetails.priceInMicros / 1000000f / 12f

        saveMoneyPercentage = (1 - (yearlyPrice / monthlyPrice)).times(100f).roundToInt()
        ticketsAdapter.saveMoneyPercentage = saveMoneyPercentage
        // Redraws the radio labels so the yearly subtitle contains the new percentage.
        setDefault()
    }

    private fun setTicketsAdapter() {
        val layoutManager = LinearLayoutManager(this@CalriVikActivity)
        with(binding.ticketsRecyclerView) {
            this.layoutManager = layoutManager
            this.adapter = ticketsAdapter
            // With nested scrolling disabled, the list does not dispatch nested scroll events to a
            // scrolling parent.
            isNestedScrollingEnabled = false
        }
    }


    private fun showMessageDialog(message: String) {
        // Any exception thrown while showing the dialog is logged and swallowed, so it does not
        // propagate out of the purchase-state observer.
        try {
            DialogHelper.showMessage(this, message)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TicketShopBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initUi registers a listener that reads calriVikViewModel, which is assigned only in
        // bindViewModel. No check change may happen before then.
        initUi()
        // The adapter is attached to the list before the observers start feeding it tickets.
        setTicketsAdapter()
        bindViewModel()
        // Both analytics calls run on every onCreate, so recreating the activity logs them again.
        trackFirebaseScreenEvent(AnalyticsScreen.PAYWALL)
        AnalyticsLogger.logEvent("Subscription page opened")
    }
}
