/*
 * Screen where the user types a price for a transfer-market player, either as an offer to buy or
 * as a sell or listing price. onCreate reads the intent extras into the view model, sets up
 * listeners, observes the price state and then asks the view model to load league data. The view
 * model reports back through the TransfersSetPriceView callbacks: budget updates, limit and error
 * dialogs, and closing the screen. Each edit of the offer field goes to
 * viewModel.onOfferTextChanged, which answers with updateBudgetAfterOffer. Confirm and the
 * Enter/Done key submit with false, while dismissing a limit dialog resubmits with true.
 */
package com.jalnetix.bundesliga.modules.main.transfers.details.setprice

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse
import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import app.ui.binding.TransfersSetPriceBinding
import dialogs.PriceDialogs
import helpers.MoneyFormatter
import formatters.TrendIndicator
import navigation.PlayerNavigator
import setprice.OfferTextWatcher
import setprice.TransfersSetPriceType
import setprice.TransfersSetPriceView
import setprice.TransfersSetPriceViewModel
import helpers.ActivityNavigator
import app.util.getTimeUnit
import app.util.isMinutesOrSeconds
import app.util.ImageLoader
import helpers.ImageUrls
import util.StringUtils
import validation.PlayerMapper
import java.util.Locale
import kotlin.math.roundToInt

class TransfersSetPriceActivity : BaseActivity(), TransfersSetPriceView {

    private lateinit var binding: TransfersSetPriceBinding
    lateinit var viewModel: TransfersSetPriceViewModel

    /**
     * The steps run in this order, so the view is attached and the player, type and offer extras
     * reach the view model before the listeners, the observer and the initial loads start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransfersSetPriceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(TransfersSetPriceViewModel::class.java)
        viewModel.attachView(this)
        loadArguments()
        initUi()
        bindViewModel()
        loadInitialData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen focuses the offer field again.
        showKeyboard()
    }

    // Focuses the offer field, moves the cursor to its end and opens the keyboard after a short delay
    private fun showKeyboard() {
        // Posting with a 500 ms delay moves the focus and keyboard request onto the view's message
        // queue instead of running it during resume.
        binding.offerTextValue.postDelayed({
            binding.offerTextValue.requestFocus()
            val offerInput = binding.offerTextValue
            // When the text is null, the cursor goes to position 0.
            offerInput.setSelection(offerInput.text?.length ?: 0)
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(binding.offerTextValue, InputMethodManager.SHOW_IMPLICIT)
        }, 500L)
    }

    /**
     * Every exit goes through here, including the back button and closeScreen, so the caller
     * always gets result code 1.
     */
    override fun onBackPressed() {
        setResult(1)
        ActivityNavigator.closeActivity(this, ActivityNavigator.BackMode.NATURAL, 1)
    }

    override fun initUi() {
        // This watcher is added before the price watchers from bindViewModel, so it sees each edit
        // first.
        binding.offerTextValue.addTextChangedListener(OfferTextWatcher(binding.offerTextValue))
        // Enter or IME Done submits only while confirm is enabled. Returning false leaves the
        // event unconsumed, so the editor's default handling still runs.
        binding.offerTextValue.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if ((event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) &&
                binding.confirmButton.isEnabled
            ) {
                viewModel.submitOffer(binding.offerTextValue.text?.toString(), false)
            }
            false
        })
        // The click is checked against isEnabled again, so a disabled button never submits.
        binding.confirmButton.setOnClickListener {
            if (binding.confirmButton.isEnabled) {
                viewModel.submitOffer(binding.offerTextValue.text?.toString(), false)
            }
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // The clear icon is greyed right away. Emptying the field then fires the text watchers,
        // which recompute the confirm state and the budget preview.
        binding.clearButton.setOnClickListener {
            binding.clearButton.setColorFilter(
                ContextCompat.getColor(this@TransfersSetPriceActivity, R.color.kb_02_smoke),
                PorterDuff.Mode.SRC_IN
            )
            binding.offerTextValue.setText("")
        }
        viewModel.loadTransfersMarkets()
    }

    override fun onMyLeagueLoaded(myLeague: GetLeagueMeResponse) {
        // The budget uses colour kb11 when it is zero or more and kb15 when it is negative, so a
        // budget of -500 shows in kb15. The after-offer label is reset to "-" until it is
        // recalculated.
        resources?.let { res ->
            val budgetColor = res.getColor(
                if (myLeague.`realmGet$budget`() >= 0L) R.color.color_kb11 else R.color.color_kb15
            )
            val budgetView = binding.budgetLayout.budgetValue
            budgetView.text = String.format("%s%s",
                MoneyFormatter.format(myLeague.`realmGet$budget`()), "\u20ac"
            )
            budgetView.setTextColor(budgetColor)
            binding.budgetLayout.budgetAfterOffer.text = "-"
        }
        // Sends the current field text again so the view model recomputes the after-offer budget
        // now that league data has arrived.
        viewModel.onOfferTextChanged(binding.offerTextValue.text.toString())
    }

    /**
     * Empty text shows "-" in kb07. Otherwise the digits are pulled from the text and added to or
     * subtracted from currentPrice. With currentPrice 10,000,000 and text "2.500.000", a buy gives
     * 7,500,000 and a sell gives 12,500,000. When currentPrice is null the label is not changed.
     */
    override fun updateBudgetAfterOffer(type: TransfersSetPriceType?, textToShow: String, currentPrice: Long?) {
        resources?.let { res ->
            if (StringUtils.isEmpty(textToShow)) {
                binding.budgetLayout.budgetAfterOffer.text = "-"
                binding.budgetLayout.budgetAfterOffer.setTextColor(res.getColor(R.color.color_kb07))
            } else {
                currentPrice?.let { _currentPrice ->
                    val amount = StringUtils.replaceNonDigits(textToShow).toLong()
                    // Any type other than SELL and SELL_CHANGE_PRICE subtracts, and that includes
                    // a null type.
                    val newPrice = if (type != TransfersSetPriceType.SELL_CHANGE_PRICE &&
                        type != TransfersSetPriceType.SELL) {
                        _currentPrice - amount
                    } else {
                        _currentPrice + amount
                    }
                    binding.budgetLayout.budgetAfterOffer.text = MoneyFormatter.format(newPrice)
                    binding.budgetLayout.budgetAfterOffer.setTextColor(
                        res.getColor(if (newPrice >= 0L) R.color.color_kb11 else R.color.color_kb15)
                    )
                }
            }
        }
    }

    /**
     * Once the dialog is dismissed, the current field text is submitted again with true instead of
     * the false used by confirm.
     */
    override fun showFreeOffersLimitInformation() {
        PriceDialogs.openFreeOffersLimitInformation(this, object : PriceDialogs.Listener {
            override fun onDismiss() {
                viewModel.submitOffer(binding.offerTextValue.text?.toString(), true)
            }
        })
    }

    override fun showFreePriceListLimitInformation() {
        PriceDialogs.openFreePriceListLimitInformation(this, object : PriceDialogs.Listener {
            override fun onDismiss() {
                viewModel.submitOffer(binding.offerTextValue.text?.toString(), true)
            }
        })
    }

    /**
     * Dismissing the error resubmits only when retry is true. Otherwise it just closes.
     */
    override fun showErrorProcessingTransfer(retry: Boolean) {
        PriceDialogs.openErrorProcessingTransferInformation(this, object : PriceDialogs.Listener {
            override fun onDismiss() {
                if (retry) viewModel.submitOffer(binding.offerTextValue.text?.toString(), true)
            }
        })
    }

    override fun showPositionSpaceAdvice(positionName: Int?, amount: Int?) {
        // When either value is null, no dialog is shown and nothing is resubmitted.
        if (positionName == null || amount == null) return
        PriceDialogs.openPositionSpaceAdvice(this, positionName, amount, object : PriceDialogs.Listener {
            override fun onDismiss() {
                viewModel.submitOffer(binding.offerTextValue.text?.toString(), true)
            }
        })
    }

    override fun showBidLimitExceeded(totalOffers: Int?) {
        // A null total is shown as 0.
        PriceDialogs.openBidLimitExceeded(this, totalOffers ?: 0)
    }

    override fun showBudgetLimitExceeded() {
        PriceDialogs.openBudgetLimitWouldBeExceeded(this)
    }

    override fun showMaxPlayersPerClubDialog() {
        // A custom dialog that the close button dismisses. A touch outside cancels it, and the
        // cancel listener dismisses it too.
        val view = layoutInflater.inflate(R.layout.dialog_set_max_players_per_club, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<ImageButton>(R.id.btnSetMaxPlayersPerClubDialogClose).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener { dialog.dismiss() }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun bindViewModel() {
        // Each price state emission re-renders the player and attaches a price watcher that
        // captures this emission's player.
        viewModel.priceState().observe(this) { priceState ->
            renderPlayer(priceState.offer, priceState.type, priceState.player)
            bindPriceWatcher(priceState.player)
            val userName = priceState.player?.sellerUsername
            // When the player belongs to the current user, the avatar comes from the current
            // user's profile. Otherwise it comes from the player's userProfile.
            val userId = StringUtils.isEqual(
                priceState.player?.userId,
                App.instance.component.datastoreHelper().currentUser().userId
            )
            val userProfile = if (userId) {
                App.instance.component.datastoreHelper().currentUser().profile
            } else {
                priceState.player?.userProfile
            }
            loadProfileImage(this@TransfersSetPriceActivity, userName, userProfile, userId)
            loadTeamLogos(priceState.player?.teamId, priceState.player?.id)
            // Buy types need PlayerMapper.isValidOffer to accept the field text against the market
            // value. Sell types only need non-empty text.
            binding.confirmButton.isEnabled = when {
                priceState.type != TransfersSetPriceType.SELL && priceState.type != TransfersSetPriceType.SELL_CHANGE_PRICE -> PlayerMapper.isValidOffer(priceState.player?.marketValue?.toString(), binding.offerTextValue.text?.toString())
                else -> StringUtils.areNotEmpty(binding.offerTextValue.text?.toString())
            }
        }
    }

    private fun renderPlayer(offer: String?, type: TransfersSetPriceType?, player: MarketPlayer?) {
        // A null player renders nothing.
        player ?: return
        val number = player.number
        binding.playerNumber.text = number.toString()
        // A shirt number of 0 hides the number view.
        binding.playerNumber.visibility = if (number != 0) View.VISIBLE else View.GONE

        // The lus indicator is updated only when the player is the current user's own. Otherwise
        // its visibility is left unchanged.
        App.instance.component.datastoreHelper().currentUser()?.let { user ->
            if (player.userId == user.userId) {
                binding.lusIndicator.visibility = if (player.lus == 1) View.VISIBLE else View.GONE
            }
        }

        // Falls back to lastName when knownName is empty.
        val name = when (StringUtils.isEmpty(player.knownName)) {
            true -> player.lastName
            false -> player.knownName
        }
        binding.playerName.text = name
        resources?.let {
            binding.playerPosition.text = player.getPositionName(it)
            val priceLabel = it.getString(
                when (StringUtils.isEmpty(name)) {
                    true -> R.string.kb3_market_value
                    false -> R.string.manager_buying_sorting_price
                }
            )
            binding.playerPrice.text = priceLabel
            val statusName = player.getStatusName(it)
            binding.playerStatus.text = statusName
            binding.playerStatus.visibility = if (!StringUtils.isEmpty(statusName)) View.VISIBLE else View.GONE
        }

        // The fit icon is updated only when a user exists and is not an amateur. Both a null user
        // and an amateur leave it unchanged.
        if (App.instance.component.datastoreHelper().currentUser()?.isAmateur() == false) {
            binding.playerFitIcon.visibility = if (player.isPlayerFit) View.VISIBLE else View.GONE
        }
        val expiry = player.expiry
        // An expiry of zero or less hides the text but keeps its space.
        if (expiry <= 0L) {
            binding.expiryText.visibility = View.INVISIBLE
        } else {
            binding.expiryText.visibility = View.VISIBLE
            val unit = expiry.getTimeUnit()
            // The time is expiry divided by the period of the unit chosen by getTimeUnit and
            // formatted with that unit's string. Minute and second units are coloured red.
            val time = (expiry / unit.period).toDouble().roundToInt()
            resources?.let {
                binding.expiryText.text = String.format(Locale.getDefault(), it.getString(unit.format), time)
                binding.expiryText.setTextColor(
                    resources.getColor(
                        if (unit.isMinutesOrSeconds()) R.color.kb_11_red else R.color.kb_04_steel
                    )
                )
            }
        }
        binding.totalPoints.text = MoneyFormatter.format(player.totalPoints)
        binding.averagePoints.text = MoneyFormatter.format(player.averagePoints)

        // SELL starts from the market value. Other types use the passed offer's digits, or
        // player.price when there is no offer. An offer of " 1.200.000 " gives 1200000.
        val priceFormatted = when (type) {
            TransfersSetPriceType.SELL -> player.marketValue
            else -> when {
                offer != null -> StringUtils.replaceNonDigits(offer.trim()).toLong()
                else -> player.price
            }
        }
        binding.offerTextValue.setText(MoneyFormatter.format(priceFormatted))
        // For SELL the label repeats the market value. Every other type shows player.price.
        binding.playerPrice.text = String.format(
            getString(R.string.euro_symbol_with_price),
            MoneyFormatter.format(
                when (type) {
                    TransfersSetPriceType.SELL -> priceFormatted
                    else -> player.price
                }
            )
        )

        val hasAllFeaturesPermission =
            App.instance.component.datastoreHelper().currentUser().hasAllFeaturesPermission()
        // The trend and the budget container are shown only with all-features permission. Without
        // it they are INVISIBLE, so their space is kept.
        binding.marketValueTrend.visibility = if (hasAllFeaturesPermission) View.VISIBLE else View.INVISIBLE
        TrendIndicator.show(player.marketValueTrend, player.price, binding.marketValueTrend)
        App.instance.component.datastoreHelper().currentUser()?.let { user ->
            binding.budgetLayout.budgetContainer.visibility =
                if (user.hasAllFeaturesPermission()) View.VISIBLE else View.INVISIBLE
        }
        // Both sell types and both buy types get their own budget label. A null type leaves the
        // label unchanged.
        when (type) {
            TransfersSetPriceType.SELL_CHANGE_PRICE,
            TransfersSetPriceType.SELL -> binding.budgetLayout.budgetLabel.setText(R.string.transfermarket_list_item_balance_after_purchase_sell)
            TransfersSetPriceType.BUY_CHANGE_PRICE,
            TransfersSetPriceType.BUY -> binding.budgetLayout.budgetLabel.setText(R.string.kb3_transfers_buy__budget_after_offers)
            else -> {}
        }
        // Tapping the player opens its details by id.
        binding.playerContainer.setOnClickListener {
            PlayerNavigator.openPlayerDetails(this@TransfersSetPriceActivity, player.id)
        }
    }

    /**
     * The watcher reads viewModel.currentType() on every change instead of a captured type, so it
     * follows type updates. It applies the same validity rule as the observer.
     */
    private fun bindPriceWatcher(player: MarketPlayer?) {
        binding.offerTextValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val isValid = when {
                    viewModel.currentType() != TransfersSetPriceType.SELL &&
                            viewModel.currentType() != TransfersSetPriceType.SELL_CHANGE_PRICE -> PlayerMapper.isValidOffer(
                        player?.marketValue.toString(), s.toString()
                    )
                    else -> StringUtils.areNotEmpty(s.toString())
                }
                binding.confirmButton.isEnabled = isValid
                // Confirm is tinted green while valid and smoke otherwise.
                binding.confirmButton.setColorFilter(ContextCompat.getColor(this@TransfersSetPriceActivity, when {
                    isValid -> R.color.color_kb15_green
                    else -> R.color.kb_02_smoke
                }), PorterDuff.Mode.SRC_IN)
                // The clear icon is smoke when the text is empty or exactly "0", and steel
                // otherwise.
                binding.clearButton.setColorFilter(ContextCompat.getColor(this@TransfersSetPriceActivity, when {
                    s.isEmpty() || StringUtils.isEqual(s.toString(), "0") -> R.color.kb_02_smoke
                    else -> R.color.kb_04_steel
                }), PorterDuff.Mode.SRC_IN)
                // The view model answers this through updateBudgetAfterOffer.
                viewModel.onOfferTextChanged(s.toString())
            }
        })
    }

    /**
     * For the user's own player, an empty profile URL shows the base profile drawable and anything
     * else loads the URL. For someone else's player, an empty seller name shows the rounded logo
     * drawable. Otherwise the URL is loaded.
     */
    private fun loadProfileImage(context: Context, profileName: String?, userProfileUrl: String?, uid: Boolean) {
        if (uid) {
            if (StringUtils.isEmpty(userProfileUrl)) {
                binding.userAvatar.setImageResource(R.drawable.ic_player_profile_base)
            } else {
                ImageLoader.loadPhotoWithFallback(context, userProfileUrl, null, binding.userAvatar)
            }
        } else if (StringUtils.isEmpty(profileName)) {
            binding.userAvatar.setImageResource(R.drawable.ic_kickbase_rounded)
        } else {
            ImageLoader.loadPhotoWithFallback(context, userProfileUrl, null, binding.userAvatar)
        }
    }

    /**
     * Builds both URLs from the ids and passes them to ImageLoader.loadPlayerImage together with
     * the player image view.
     */
    private fun loadTeamLogos(teamId: String?, playerId: String?) {
        val teamLogo = ImageUrls.teamLogoUrl(teamId)
        val playerImage = ImageUrls.playerImageUrl(playerId)
        ImageLoader.loadPlayerImage(this, playerImage, teamLogo, binding.playerImage)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Toggles the budget container. INVISIBLE keeps its space in the layout.
        binding.budgetLayout.budgetContainer.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun hidePlaceholder() {
        // INVISIBLE hides the placeholder but keeps its layout space.
        binding.placeholderView.visibility = View.INVISIBLE
    }

    /**
     * Starts the three league and settings loads. Their results come back through the view
     * callbacks.
     */
    private fun loadInitialData() {
        viewModel.loadMyLeague()
        viewModel.loadIntroSettings()
        viewModel.loadMyLeagueDetails()
    }

    override fun closeScreen() {
        onBackPressed()
    }

    private fun loadArguments() {
        // Without extras, nothing is passed on. Each serializable extra is cast only when present,
        // so a missing key leaves that view model value alone.
        intent?.extras?.run {
            getSerializable("key_market_player")?.let {
                viewModel.updateMarketPlayer(it as MarketPlayer)
            }
            getSerializable("key_type")?.let {
                viewModel.updateType(it as TransfersSetPriceType)
            }
            getSerializable("key_offers_amount")?.let {
                viewModel.updateOffersAmount(it as Long)
            }
            // A missing offer passes null and a missing count passes 0. That is what a price
            // intent, which sets neither, produces.
            viewModel.updatePlayerOffer(getString("key_player_offer"))
            viewModel.updateOffersCount(getInt("key_offers_count"))
        }
    }

    /**
     * The three builders write the extra keys that loadArguments reads. Only createOfferIntent
     * sets key_player_offer. createPriceIntent sets just the player and the type.
     */
    companion object {
        /**
         * sellAmount is stored under key_offers_count, and budgetAfterOffer under
         * key_offers_amount.
         */
        fun createSellIntent(context: Context?, player: MarketPlayer?, budgetAfterOffer: Long?, type: TransfersSetPriceType?, sellAmount: Int): Intent {
            return Intent(context, TransfersSetPriceActivity::class.java).apply {
                putExtra("key_market_player", player)
                putExtra("key_offers_amount", budgetAfterOffer)
                putExtra("key_offers_count", sellAmount)
                putExtra("key_type", type)
            }
        }

        /**
         * bidsAwaiting is stored as the offers count, and offerAmount is read back as the starting
         * field value for non-SELL types.
         */
        fun createOfferIntent(context: Context?, player: MarketPlayer?, offerAmount: String?, budgetAfterOffer: Long?, type: TransfersSetPriceType?, bidsAwaiting: Int): Intent {
            return Intent(context, TransfersSetPriceActivity::class.java).apply {
                putExtra("key_market_player", player)
                putExtra("key_offers_amount", budgetAfterOffer)
                putExtra("key_offers_count", bidsAwaiting)
                putExtra("key_type", type)
                putExtra("key_player_offer", offerAmount)
            }
        }

        fun createPriceIntent(context: Context?, player: MarketPlayer?, type: TransfersSetPriceType?): Intent {
            return Intent(context, TransfersSetPriceActivity::class.java).apply {
                putExtra("key_market_player", player)
                putExtra("key_type", type)
            }
        }
    }
}
