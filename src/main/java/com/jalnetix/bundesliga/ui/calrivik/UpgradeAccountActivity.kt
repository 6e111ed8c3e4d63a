/*
 * Runs the plan-selection screen: it reads the network country, watches the view model's plan
 * offer, billing status and loading flag, and fills two product layouts, a yearly/monthly switch,
 * a benefits list and a submit button. A non-null plan goes through refreshPlanUi, which sets the
 * switch and which layout starts selected, then updateProductLayouts binds products, and
 * selectFirstProduct or selectSecondProduct points viewModel.currentSubscription at the chosen
 * product before refreshPriceDetails and updateSubmitButton redraw from it. selectedPlan,
 * secondProductSelected and currentSubscription are the state all these methods share. A
 * successful purchase marks currentSubscription as a member and disables the button.
 */
package com.jalnetix.bundesliga.ui.calrivik

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import ads.AdCacheManager
import app.util.NotificationBanner
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.setVisibleState
import app.enums.TrackingScreen
import app.events.LiveEventsViewModel
import app.events.trackEvent
import app.model.StatsPeriod
import app.ui.binding.UpgradeAccountBinding
import billing.OperationResult
import calrivik.upgrade.UpgradeAccountViewModel
import app.substitutes.PlanAdapter
import plans.PlanOffer
import plans.PlanType
import calrivik.Product

class UpgradeAccountActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds an explicit intent for this screen; finishIfIdle may set result code 52 for the
         * caller.
         */
        fun createIntent(from: Context) = Intent(from, UpgradeAccountActivity::class.java)
    }

    private lateinit var liveEventsViewModel: LiveEventsViewModel
    private lateinit var binding: UpgradeAccountBinding
    /**
     * Created on first access through the app-wide factory, which is observeViewModel in onCreate.
     */
    private val viewModel: UpgradeAccountViewModel by lazy { createViewModel() }
    private val planAdapter by lazy { createPlanAdapter() }
    /**
     * Stays null until the first non-null plan arrives; methods that read it skip their work or
     * return empty text until then.
     */
    private var selectedPlan: PlanOffer? = null
    /**
     * Starts true, so the second layout is selected unless refreshPlanUi or a tap on the first
     * layout clears it.
     */
    private var secondProductSelected = true

    private fun createViewModel(): UpgradeAccountViewModel {
        return ViewModelProvider(this, App.instance.viewModelFactory)
            .get(UpgradeAccountViewModel::class.java)
    }

    private fun createPlanAdapter(): PlanAdapter {
        return PlanAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpgradeAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Uses the default factory, unlike the upgrade view model.
        liveEventsViewModel  = ViewModelProvider(this).get(LiveEventsViewModel::class.java)

        trackEvent(TrackingScreen.TICKET_SHOP_OVERVIEW.eventName)

        // The title set here is replaced by refreshPlanUi once a plan arrives.
        showChoosePlanTitle()
        observeViewModel()
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Pushes the amateur flag to the ad cache on each resume, so it follows a purchase made in
        // this screen.
        AdCacheManager.setAmateurMode(viewModel.isAmateurUser())
    }

    private fun observeViewModel() {
        val country = (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .networkCountryIso
        // The country is handed to the view model before any observer is registered.
        viewModel.setCountryCode(country)
        // Null emissions are ignored and the previous plan and UI stay in place.
        viewModel.subscriptionPlans.observe(this) { plan ->
            if (plan != null) {
                selectedPlan = plan
                refreshPlanUi()
            }
        }
        viewModel.billingStatus.observe(this) { status ->
            if (status == OperationResult.SUCCESS) {
                onPurchaseSuccess()
            } else {
                val message = getString(R.string.purchase_failed)
                showErrorDialog(message = message)
            }
        }
        viewModel.loadingState.observe(this) {
            if (it) showProgress()
            else hideProgress()
        }
    }

    /**
     * Chooses a label from the plan type plus the selected product's membership and interval. A
     * null currentSubscription counts as not a member. For example, PRO_MONTHLY with
     * isCurrentMember false and a yearly interval with proSavePercent 20 yields the formatted
     * "(…20%…)" text. AMATEUR only looks at membership.
     */
    private fun getSubmitButtonText(): String {
        val plan = selectedPlan ?: return ""
        return when (plan.planType) {
            PlanType.MEMBER_MONTHLY -> {
                if (viewModel.currentSubscription?.isCurrentMember == true) {
                    when (viewModel.currentSubscription?.intervalType) {
                        StatsPeriod.Yearly.type -> plan.memberSavePercent.toYearlySavePercent()
                        else -> resources.getString(R.string.ticket_shop__currently_active)
                    }
                } else {
                    resources.getString(R.string.ticket_shop__downgrade)
                }
            }
            PlanType.MEMBER_YEARLY -> {
                if (viewModel.currentSubscription?.isCurrentMember == true) {
                    when (viewModel.currentSubscription?.intervalType) {
                        StatsPeriod.Yearly.type -> resources.getString(R.string.ticket_shop__currently_active)
                        else -> resources.getString(R.string.ticket_shop__switch_to_monthly)
                    }
                } else {
                    resources.getString(R.string.ticket_shop__downgrade)
                }
            }
            PlanType.PRO_MONTHLY -> {
                if (viewModel.currentSubscription?.isCurrentMember == true) {
                    resources.getString(R.string.ticket_shop__upgrade)
                } else {
                    when (viewModel.currentSubscription?.intervalType) {
                        StatsPeriod.Yearly.type -> plan.proSavePercent.toYearlySavePercent()
                        else -> resources.getString(R.string.ticket_shop__currently_active)
                    }
                }
            }
            PlanType.PRO_YEARLY -> {
                if (viewModel.currentSubscription?.isCurrentMember == true) {
                    resources.getString(R.string.ticket_shop__upgrade)
                } else {
                    when (viewModel.currentSubscription?.intervalType) {
                        StatsPeriod.Yearly.type -> resources.getString(R.string.ticket_shop__currently_active)
                        else -> resources.getString(R.string.ticket_shop__switch_to_monthly)
                    }
                }
            }
            PlanType.AMATEUR -> {
                if (viewModel.currentSubscription?.isCurrentMember == true) {
                    resources.getString(R.string.ticket_shop__get_member)
                } else {
                    resources.getString(R.string.ticket_shop__get_pro)
                }
            }
        }
    }

    /**
     * Used instead of getSubmitButtonText when the plan is flagged Spain. Any plan type other than
     * the two member types, including a null plan, falls to the last branch.
     */
    private fun getSpainButtonText(): String {
        return when (selectedPlan?.planType) {
            PlanType.MEMBER_MONTHLY -> {
                // Member monthly
                if (viewModel.currentSubscription?.intervalType == StatsPeriod.Yearly.type) {
                    resources.getString(R.string.ticket_shop__spain__get_yearly)
                } else {
                    resources.getString(R.string.ticket_shop__currently_active)
                }
            }
            PlanType.MEMBER_YEARLY -> {
                if (viewModel.currentSubscription?.intervalType == StatsPeriod.Yearly.type) {
                    resources.getString(R.string.ticket_shop__currently_active)
                } else {
                    resources.getString(R.string.ticket_shop__switch_to_monthly)
                }
            }
            else -> {
                // Only an explicit false picks the yearly text; true or a null subscription gives
                // the monthly text.
                if (viewModel.currentSubscription?.isOneYear == false) {
                    resources.getString(R.string.ticket_shop__spain__get_yearly)
                } else {
                    resources.getString(R.string.ticket_shop__spain__get_monthly)
                }
            }
        }
    }

    /**
     * Puts the receiver plus a percent sign into the localized format string and wraps the result
     * in parentheses, e.g. 15 becomes "(" + format(text, "15%") + ")".
     */
    private fun Int.toYearlySavePercent(): String {
        val yearlyText = resources.getString(R.string.ticket_shop__spain__yearly_description)
        return "(" + String.format(yearlyText, "$this%") + ")"
    }

    /**
     * Back and close are ignored while loading is true; a null loading value counts as idle.
     * Result 52 is set only when the last billing status was SUCCESS.
     */
    private fun finishIfIdle() {
        if (viewModel.loadingState.value != true) {
            if (viewModel.billingStatus.value == OperationResult.SUCCESS) {
                setResult(52)
            }
            finish()
        }
    }

    /**
     * Runs on the SUCCESS billing status: it subscribes live channels, shows a banner and marks
     * the selected product as a member.
     */
    private fun onPurchaseSuccess() {
        liveEventsViewModel.subscribeCompetitionChannels(
            App.instance.competitionConfigurations,
            viewModel.isRealTimeMessagingAvailable()
        )
        NotificationBanner.show(this, binding.notificationLayout, NotificationBanner.NotificationType.PurchaseSuccess)
        // Changes the product object held as currentSubscription; if that is null, nothing is
        // marked and the button stays enabled.
        viewModel.currentSubscription?.apply {
            isCurrentMember = true
        }
        // Runs after the member flag is set, so the button is disabled; its text is then
        // overwritten on the next line.
        updateSubmitButton()
        binding.submitButton.text = getString(R.string.ticket_shop__currently_active)
        binding.firstProductLayout.updateStatusText(binding.firstProductLayout.selected == true)
        binding.secondProductLayout.updateStatusText(binding.secondProductLayout.selected == true)
    }

    /**
     * Flips both layouts so exactly one is selected, and makes this layout's product the current
     * subscription that price details and button text are built from.
     */
    private fun selectFirstProduct() {
        binding.firstProductLayout.selected = true
        binding.secondProductLayout.selected = false
        secondProductSelected = false
        viewModel.currentSubscription = binding.firstProductLayout.product
        refreshPriceDetails()
    }

    private fun selectSecondProduct() {
        binding.secondProductLayout.selected = true
        binding.firstProductLayout.selected = false
        secondProductSelected = true
        viewModel.currentSubscription = binding.secondProductLayout.product
        refreshPriceDetails()
    }

    private fun bindListeners() {
        onActivityBackPressed {
            finishIfIdle()
        }
        binding.backIconImageView.setOnClickAction {
            finishIfIdle()
        }
        binding.firstProductLayout.setOnClickAction {
            selectFirstProduct()
        }
        binding.secondProductLayout.setOnClickAction {
            selectSecondProduct()
        }
        // A term change rebinds both layouts for the new period and keeps the current selection
        // side.
        binding.billingTermSwitchCompat.setOnCheckedChangeListener { _, _ ->
            updateProductLayouts()
        }
        binding.submitButton.setOnClickAction {
            // The outcome returns through the billingStatus and loadingState observers.
            viewModel.launchBillingFlow(activity = this)
        }
    }

    private fun showChoosePlanTitle() {
        binding.titleTextView.text = resources.getString(R.string.ticket_shop__choose_plan)
    }

    private fun showErrorDialog(message: String) {
        // The only button is OK, which just dismisses the dialog.
        val alertDialog = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create()
        // The color is set on show because the dialog's buttons are not available before it is
        // shown.
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(resolveColor(R.color.color_kb06))
        }
        alertDialog.show()
    }

    fun showProgress() {
        binding.progressBar.makeVisible()
    }

    fun hideProgress() {
        binding.progressBar.makeGone()
    }

    /**
     * Picks each layout's product from the plan. Spain ignores the switch: base and upgrade.
     * Yearly: yearly or base, then upgrade. Monthly: monthly or base, then base.
     */
    private fun updateProductLayouts() {
        selectedPlan?.apply {
            val firstLayoutData: Product?
            val secondLayoutData: Product?
            val showYearly = binding.billingTermSwitchCompat.isChecked
            if (isSpain) {
                firstLayoutData = baseProduct
                secondLayoutData = upgradeProduct
            } else if (showYearly) {
                firstLayoutData = yearlyProduct ?: baseProduct
                secondLayoutData = upgradeProduct
            } else {
                firstLayoutData = monthlyProduct ?: baseProduct
                secondLayoutData = baseProduct
            }
            // A null product leaves that layout with its earlier binding.
            firstLayoutData?.let(binding.firstProductLayout::bindProduct)
            secondLayoutData?.let(binding.secondProductLayout::bindProduct)
            // Reselecting the same side sets currentSubscription to the product just bound and
            // refreshes prices and button.
            if (secondProductSelected) {
                selectSecondProduct()
            } else {
                selectFirstProduct()
            }
        }
    }

    /**
     * The button is enabled unless the selected product is marked as a member.
     */
    private fun updateSubmitButton() {
        val submitButtonText = if (selectedPlan?.isSpain == true) getSpainButtonText() else getSubmitButtonText()
        binding.submitButton.isEnabled = viewModel.currentSubscription?.isCurrentMember != true
        binding.submitButton.text = submitButtonText
    }

    /**
     * Before the layouts are bound, currentSubscription is set to the monthly or base product so
     * the text calls below have something to read. AMATEUR keeps the second layout selected. PRO
     * types select the first layout and member types the second, and each type sets the switch to
     * its term.
     */
    private fun refreshPlanUi() {
        selectedPlan?.apply {
            binding.consentTextView.text = title
            binding.billingPeriodLayout.setVisibleState(showBillingToggle)
            viewModel.currentSubscription = monthlyProduct ?: baseProduct
            if (planType == PlanType.AMATEUR) {
                secondProductSelected = true
                binding.titleTextView.text =
                    if (isSpain) getString(R.string.ticket_shop__spain__title) else getString(R.string.ticket_shop__choose_plan)
                // If this changes the checked state, the switch listener already runs
                // updateProductLayouts, which runs again below.
                binding.billingTermSwitchCompat.isChecked = showBillingToggle
            } else {
                binding.titleTextView.text = getString(R.string.ticket_shop__manage_plan)
                // Computed from the provisional product; updateProductLayouts recomputes it after
                // rebinding.
                updateSubmitButton()
                when (planType) {
                    PlanType.PRO_MONTHLY -> {
                        binding.billingTermSwitchCompat.isChecked = false
                        secondProductSelected = false
                    }
                    PlanType.PRO_YEARLY -> {
                        binding.billingTermSwitchCompat.isChecked = true
                        secondProductSelected = false
                    }
                    PlanType.MEMBER_MONTHLY -> {
                        binding.billingTermSwitchCompat.isChecked = false
                        secondProductSelected = true
                    }
                    else -> {
                        binding.billingTermSwitchCompat.isChecked = true
                        secondProductSelected = true
                    }
                }
            }
            updateProductLayouts()
        }
    }

    /**
     * Attaches the adapter only once, then shows the selected product's benefits.
     */
    private fun refreshPriceDetails() {
        binding.benefitsList.apply {
            if (adapter == null) adapter = planAdapter
        }
        planAdapter.setItems(viewModel.currentSubscription?.benefits)
        selectedPlan?.apply {
            // A member product shows the member saving, any other the pro saving, e.g.
            // memberSavePercent 10 gives the "(…10%…)" text.
            val upgradeSelectionPrice = if (viewModel.currentSubscription?.isCurrentMember == true) memberSavePercent else proSavePercent
            binding.yearlySaveTextView.text = upgradeSelectionPrice.toYearlySavePercent()
            updateSubmitButton()
        }
    }
}
