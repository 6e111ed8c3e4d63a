/*
 * Provides a bid-entry panel for a player transfer, where the price is typed on an in-view numeric
 * keypad rather than the system keyboard. bind() loads the player, limits and mode (buying or
 * selling) into the shared PlayerTransfersViewModel and prefills the price. Every keypress
 * rebuilds the formatted price string, recomputes the projected budget and reports the price to
 * the view model. Results come back through LiveData observers registered in onAttachedToWindow:
 * validity and warning state, budget data, and offer or bid outcomes, which end in the
 * onPlaceBidSuccess callback.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.playerProfile.playerTransfers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.PlayersWithExistingBids
import com.jalnetix.bundesliga.version4.data.response.BudgetResponse
import common.Failure
import common.PlayerImageLoader
import common.Result
import common.Success
import common.appendDigitText
import common.enable
import common.formatAmount
import common.formatBudget
import common.formatPrice
import app.util.getColorCompat
import app.util.getDrawableCompat
import app.util.hide
import app.util.onClick
import app.util.show
import app.util.showErrorToast
import common.textLength
import common.tint
import common.toLongOrZero
import common.toPriceDouble
import common.toPriceLong
import constants.TrackingEvent
import constants.WarningType
import app.ui.binding.EnterPriceForPlayerLayoutBinding
import keyboard.KeyboardAdapter
import keyboard.KeyboardKey
import model.OfferResponse
import model.PlayerOnTransfer
import tracking.Tracker
import viewmodel.PlayerTransfersViewModel
import java.util.Locale
import kotlin.math.roundToLong

class EnterPriceForPlayerLayout(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned in initLayout, which the init block calls, so every later method can use it.
     */
    private lateinit var binding: EnterPriceForPlayerLayoutBinding

    /**
     * Caret index to restore in priceEditText after each rewrite of the text; adjusted in
     * updateInputText to step over separators.
     */
    private var cursorPosition: Int = 0
    /**
     * Text length after the previous rewrite, compared with the new length to tell how far the
     * caret should move.
     */
    private var lastTextLength: Int = 0
    /**
     * Set by updateInputText; when true, updatePlaceBidState also tints the price and label green
     * or neutral depending on validity.
     */
    private var colorizeText: Boolean = false

    private var activity: FragmentActivity? = null
    /**
     * Sent with every price update so the view model can relate the price to an existing remote
     * offer.
     */
    private var offerId: String? = null
    /**
     * Remembers which owner the LiveData observers are registered on, so reattaching to the same
     * owner does not register them twice.
     */
    private var observedLifecycleOwner: LifecycleOwner? = null

    private val viewModel: PlayerTransfersViewModel by lazy {
        // The view's context must be a ViewModelStoreOwner, or this cast throws on first access;
        // the same view model is shared with whatever else uses that owner.
        ViewModelProvider(context as ViewModelStoreOwner)[PlayerTransfersViewModel::class.java]
    }
    private val keyboardAdapter: KeyboardAdapter by lazy {
        KeyboardAdapter { key, resourceId -> onKeyPressed(key, resourceId) }
    }
    /**
     * Replaced in bind(); until then a success result is ignored.
     */
    private var onPlaceBidSuccess: (Double, String?) -> Unit = { _, _ -> }

    /**
     * Holds the formatted price as shown, separators included, not a raw number; parsing goes
     * through toPriceLong/toPriceDouble.
     */
    private var enteredPrice: String = ""
    private var playerOnTransfer: PlayerOnTransfer? = null

    init {
        // Injection runs before inflation.
        App.instance.component.inject(this)
        initLayout(context)
    }

    fun initLayout(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        binding = EnterPriceForPlayerLayoutBinding.inflate(layoutInflater, this, true)
        setupKeyboard()
        setupClickListeners()
        // Starts enabled; updatePlaceBidState later disables it when the view model reports an
        // invalid price.
        binding.placeBidTextView.enable()
    }

    fun bind(
        activity: FragmentActivity?,
        playerOnTransfer: PlayerOnTransfer,
        onPlaceBidSuccess: (price: Double, offerId: String?) -> Unit,
        playerId: String,
        prefilledPrice: Int?,
        offerStep: Int,
        limit: Long,
        players: PlayersWithExistingBids?,
        remoteOfferId: String?
    ) {
        // The order matters: the player id, players and ownership flag go to the view model before
        // isSelling() is read further down.
        this.onPlaceBidSuccess = onPlaceBidSuccess
        viewModel.setPlayerId(playerId)
        viewModel.setPlayers(players?.players)
        this.playerOnTransfer = playerOnTransfer
        // A player owned by the current user is the selling case, so the same flag picks the sell
        // tracking event.
        val ownPlayer = isOwnPlayer()
        viewModel.setOwnPlayer(ownPlayer)
        trackEvent(ownPlayer)
        this.offerId = remoteOfferId
        // The place-bid click handler is registered only when an activity is supplied; without one
        // the button does nothing.
        activity?.let {
            this.activity = it
            binding.placeBidTextView.onClick {
                // Uses the asking price when it is set and positive, otherwise the market value,
                // e.g. price 0 with market value 2,000,000 gives 2,000,000.
                val playerPrice = if (playerOnTransfer.price != null && playerOnTransfer.price > 0) {
                    playerOnTransfer.price
                } else {
                    playerOnTransfer.marketValue
                }
                // A typed price wins over the asking price; text that does not parse becomes 0.0
                // rather than falling back.
                val price = if (!enteredPrice.isBlank()) {
                    enteredPrice.toPriceLong()?.toDouble() ?: 0.0
                } else playerPrice.toDouble()
                if (viewModel.isSelling()) submitSellBid(playerId, price)
                else submitBuyBid(playerId, price)
            }
        }
        viewModel.setPrefilledPrice(prefilledPrice)
        viewModel.setOfferStep(offerStep)
        viewModel.setLimit(limit)
        // Resets the text and caret tracking before updatePriceDisplay writes the prefilled value,
        // so lastTextLength starts from 0.
        clearInput()
        viewModel.setMarketValue(playerOnTransfer.marketValue)
        // Selling overrides the limit, budget and offer step set just above with zeros and hides
        // the owner lines.
        if (viewModel.isSelling()) {
            binding.titleTextView.text = context?.getString(R.string.player_profile_transfers__sale_title)
            hideOwnerInfo()
            val message = String.format(
                context.getString(R.string.player_profile_transfers__selling_player__info),
                playerOnTransfer.name ?: ""
            )
            showWarning(message, R.drawable.ic_info, R.color.kb4_secondary)
            viewModel.setLimit(0L)
            viewModel.setCurrentBudget(0L)
            viewModel.setOfferStep(0)
            binding.placeBidTextView.text = context.getString(R.string.transfers__list_player)
        } else {
            binding.placeBidToTextView.show()
            binding.ownerNameTextView.show()
            binding.titleTextView.text = context?.getString(R.string.player_profile_transfers__buy_player__title)
            binding.placeBidToTextView.text = String.format(
                Locale.getDefault(),
                context.getString(R.string.player_profile_transfers__placing_bid__info),
                playerOnTransfer.name
            )
            binding.ownerNameTextView.text =
                this.playerOnTransfer?.ownerName ?: context?.getString(R.string.kickbase_name)
            binding.placeBidTextView.text =
                context.getString(R.string.player_profile_transfers__placing_bid__place_bid)
        }
        // These run last because they depend on the mode and the price fields set above.
        updateTransferIcon()
        updatePriceDisplay(playerOnTransfer)
        focusInput(activity)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are attached here and not in bind(), because the view tree's lifecycle owner
        // is only available once the view is in a window.
        viewModel.onAttach()
        observeViewModel()
    }

    /**
     * False when the player has no owner or no current user id is loaded.
     */
    private fun isOwnPlayer(): Boolean =
        playerOnTransfer?.ownerId != null &&
            playerOnTransfer?.ownerId == viewModel.currentUserData().value?.userId

    private fun trackEvent(isSell: Boolean) {
        if (isSell) Tracker.track(TrackingEvent.PLAYER_PROFILE_SELL.eventName)
        else Tracker.track(TrackingEvent.PLAYER_PROFILE_BUY.eventName)
    }

    private fun submitBuyBid(playerId: String, price: Double) =
        viewModel.submitBid(playerId, price)

    private fun submitSellBid(playerId: String, price: Double) =
        viewModel.submitBid(playerId, price)

    /**
     * The Pair carries validity first and an optional warning second; validity sets the button and
     * optional coloring, the warning picks the message.
     */
    private fun updatePlaceBidState(state: Pair<Boolean, WarningType?>) {
        val valid = state.first
        if (valid) {
            binding.placeBidTextView.enable()
            if (colorizeText) {
                val color = context.getColorCompat(R.color.kb4_positive)
                binding.priceEditText.setTextColor(color)
                binding.priceLabelTextView.setTextColor(color)
            }
            // While selling, a valid price restores the selling info message, here in the primary
            // color.
            if (viewModel.isSelling()) {
                val message = String.format(
                    context.getString(R.string.player_profile_transfers__selling_player__info),
                    playerOnTransfer?.name ?: ""
                )
                showWarning(message, R.drawable.ic_info, R.color.kb4_primary)
            }
        } else {
            binding.placeBidTextView.isEnabled = false
            if (colorizeText) {
                val color = context.getColorCompat(R.color.kb4_primary)
                binding.priceEditText.setTextColor(color)
                binding.priceLabelTextView.setTextColor(color)
            }
        }
        // Each warning replaces the info line and hides the owner lines; no warning while buying
        // clears the info and shows the owner lines again.
        when (state.second) {
            WarningType.LOT_OF_MONEY -> {
                val message = context.getString(R.string.transfers__buy_player__warning__high_offer)
                showWarning(message, R.drawable.ic_warning, R.color.kb4_alert)
                hideOwnerInfo()
            }

            WarningType.LESS_THAN_NINETY_PERCENT_OF_MARKET_VALUE -> {
                val message = context.getString(R.string.transfers__buy_player__warning__low_offer)
                showWarning(message, R.drawable.ic_info, R.color.kb4_secondary)
                hideOwnerInfo()
            }

            WarningType.EXCEEDS_THIRTY_THREE_RULE -> {
                val message = context.getString(R.string.transfers__buy_player__warning__team_value_limit)
                showWarning(message, R.drawable.ic_info, R.color.kb4_secondary)
                hideOwnerInfo()
            }

            WarningType.CLOSE_TO_SQUAD_LIMIT -> {
                val message = context.getString(R.string.transfers__buy_player__warning__squad_limit_close)
                showWarning(message, R.drawable.ic_info, R.color.kb4_secondary)
                hideOwnerInfo()
            }

            WarningType.SQUAD_LIMIT_REACHED -> {
                val message = context.getString(R.string.transfers__buy_player__warning__squad_limit_reached)
                showWarning(message, R.drawable.ic_info, R.color.kb4_secondary)
                hideOwnerInfo()
            }

            WarningType.EXCEED_CLUB_LIMIT -> {
                val message = context.getString(R.string.transfers__buy_player__warning__player_limit_per_club)
                showWarning(message, R.drawable.ic_info, R.color.kb4_primary)
                hideOwnerInfo()
            }

            else -> {
                if (!viewModel.isSelling()) {
                    hideInfo()
                    showPlaceBidInfo()
                }
            }
        }
    }

    /**
     * Reads the icon and color resources through the view's context; both views are made visible
     * each time.
     */
    private fun showWarning(message: String, iconRes: Int, color: Int) {
        binding.infoIconImageView.run {
            setImageDrawable(context.getDrawableCompat(iconRes))
            show()
        }

        binding.infoTextView.run {
            text = message
            setTextColor(context.getColorCompat(color))
            show()
        }
    }

    private fun observeViewModel() {
        (ViewTreeLifecycleOwner.get(this))?.let { lifecycleOwner ->
            if (lifecycleOwner === observedLifecycleOwner) return
            observedLifecycleOwner = lifecycleOwner
            viewModel.offerResult().observe(lifecycleOwner) { result ->
                handleOfferResult(result)
            }
            viewModel.bidResult().observe(lifecycleOwner) { result ->
                handleBidResult(result)
            }
            viewModel.placeBidState().observe(lifecycleOwner) { updatePlaceBidState(it) }
            viewModel.budgetResult().observe(lifecycleOwner) { result ->
                handleBudgetResult(result)
            }
        }
    }

    /**
     * An offer success hands the response's offerId to the callback, unlike handleBidResult, which
     * passes null.
     */
    private fun handleOfferResult(result: Result<OfferResponse>) {
        when (result) {
            is Success -> onPlaceBidSuccess(
                viewModel.bidPrice(), result.value.offerId
            )

            is Failure -> showBidError(result.value)
        }
    }

    private fun handleBidResult(result: Result<OfferResponse>) {
        when (result) {
            is Success -> onPlaceBidSuccess(
                viewModel.bidPrice(), null
            )

            is Failure -> showError(result.value)
        }
    }

    private fun handleBudgetResult(result: Result<BudgetResponse>) {
        when (result) {
            is Success -> setBudget(result.value)
            is Failure -> showError(result.value)
        }
    }

    private fun setBudget(budgetResponse: BudgetResponse) {
        // A missing budget goes through toLongOrZero; the amount is rounded to whole units first.
        val currentBudget = budgetResponse.currentBudget?.roundToLong().toLongOrZero()
        viewModel.setCurrentBudget(currentBudget)

        // Selling projects the budget if all sales complete, buying if all offers are accepted; a
        // missing figure falls back to the current budget.
        val futureBudget = (if (viewModel.isSelling()) {
            binding.futureBudgetTextView.text = context.getString(R.string.budget_info__sell__future_budget)
            budgetResponse.possibleBudgetIfAllSold?.roundToLong()
        } else {
            binding.futureBudgetTextView.text = context.getString(R.string.budget_info__buy__future_budget)
            budgetResponse.possibleBudgetIfAllAccepted?.roundToLong()
        }) ?: currentBudget

        viewModel.setFutureBudget(futureBudget)

        // Runs after both budgets are in the view model so the text reflects them.
        updateBudgetText()
    }

    private fun hideInfo() {
        binding.infoIconImageView.hide()
        binding.infoTextView.hide()
    }

    private fun hideOwnerInfo() {
        binding.placeBidToTextView.hide()
        binding.ownerNameTextView.hide()
    }

    private fun showError(error: Throwable) {
        context.showErrorToast(error)
    }

    private fun showBidError(error: Throwable) {
        context.showErrorToast(error)
    }

    private fun setupKeyboard() {
        binding.keyboardRecyclerView.run {
            // Three columns lay the keys out as a phone-style keypad grid.
            layoutManager = GridLayoutManager(context, 3)
            adapter = keyboardAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * The keypad is the only input path, since the system keyboard is suppressed in focusInput.
     */
    private fun onKeyPressed(key: KeyboardKey, resourceId: Int?) {
        when (key) {
            KeyboardKey.DELETE -> applyAmount(resourceId)
            else -> appendDigit(key, resourceId)
        }
    }

    /**
     * Does nothing when the text is blank or when resourceId is null or 0; otherwise the value is
     * passed to formatAmount and then kept as the caret position.
     */
    private fun applyAmount(resourceId: Int?) {
        if (!enteredPrice.isBlank()) {
            resourceId?.let {
                if (it != 0) {
                    enteredPrice = formatAmount(
                        enteredPrice, it, context.getString(R.string.offer_price_format)
                    )
                    cursorPosition = it
                    // Passes fromDelete so the caret moves left instead of right.
                    updateInputText(true, playerOnTransfer?.userOfferPrice != null)
                }
            }
        }
    }

    private fun appendDigit(key: KeyboardKey, resourceId: Int?) {
        // Any digit press sets the clear icon to the primary color, even when the digit is
        // rejected below.
        setClearIconColor(R.color.kb4_primary)
        // Caps the formatted string at 11 characters, separators included, and refuses more digits
        // once the text is exactly "0".
        if (enteredPrice.length < 11 && enteredPrice != "0") {
            resourceId?.let {
                enteredPrice = appendDigitText(
                    enteredPrice, it, key.value, context.getString(R.string.offer_price_format)
                )
                cursorPosition = it
                updateInputText(hasUserOffer = playerOnTransfer?.userOfferPrice != null)
            }
        }
    }

    private fun setupClickListeners() {
        // Disables the button only when there was text to clear, then reports the emptied price so
        // the view model revalidates.
        binding.clearValueImageView.onClick {
            if (!enteredPrice.isBlank()) {
                binding.placeBidTextView.isEnabled = false
            }
            clearInput()
            colorizeText = false
            setClearIconColor(R.color.kb4_secondary)
            viewModel.updatePrice(enteredPrice.toPriceDouble(), offerId)
        }
        // Long-press is turned off so the text cannot be changed outside the keypad.
        binding.priceEditText.isLongClickable = false
        // An empty click handler stops taps on the price card from reaching the background view
        // underneath, which would close the panel.
        binding.ownerAndPriceLayout.onClick {}
        binding.clickableBackgroundView.onClick {
            navigateBack()
        }
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Focuses the field so the caret shows, but keeps the system keyboard hidden because the
     * custom keypad supplies input.
     */
    private fun focusInput(nav: FragmentActivity?) {
        nav?.let {
            binding.priceEditText.requestFocus()
            it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            binding.priceEditText.showSoftInputOnFocus = false
        }
    }

    private fun updateTransferIcon() {
        binding.playerOnTransferStatusImageView.show()
        // A lined-up player takes priority over the selling state when choosing the icon.
        val iconRes = when {
            playerOnTransfer?.isPlayerLinedUp == true -> R.drawable.ic_formation
            viewModel.isSelling() -> R.drawable.ic_bench
            else -> R.drawable.ic_transfers
        }
        binding.playerOnTransferStatusImageView.setImageResource(iconRes)
    }

    /**
     * Prefills the input with the user's existing offer when there is a nonzero one, otherwise
     * with the asking or market price, which also becomes the hint.
     */
    private fun updatePriceDisplay(playerOnTransfer: PlayerOnTransfer) {
        val price =
            if (playerOnTransfer.price != null && playerOnTransfer.price > 0) playerOnTransfer.price
            else playerOnTransfer.marketValue
        val formattedValue =
            formatPrice(context.getString(R.string.offer_price_format), price)
        // An existing offer is shown in green and colorized, since it is a user choice; a default
        // price stays in the secondary color.
        if (playerOnTransfer.userOfferPrice != null && playerOnTransfer.userOfferPrice != 0L) {
            binding.priceEditText.setTextColor(context.getColorCompat(R.color.kb4_positive))
            val userOfferFormattedValue = formatPrice(
                context.getString(R.string.offer_price_format), playerOnTransfer.userOfferPrice
            )
            enteredPrice = userOfferFormattedValue
            binding.priceEditText.hint = formattedValue
            // Caret goes to the end before updateInputText adjusts it; setSelection there runs
            // only if the adjusted index still fits the text.
            cursorPosition = enteredPrice.length
            updateInputText(false, true, true)
        } else {
            binding.priceEditText.setTextColor(context.getColorCompat(R.color.kb4_secondary))
            binding.priceLabelTextView.setTextColor(context.getColorCompat(R.color.kb4_secondary))
            enteredPrice = formattedValue
            binding.priceEditText.hint = formattedValue
            cursorPosition = enteredPrice.length
            updateInputText(false, true, false)
        }
        setClearIconColor(R.color.kb4_primary)
        // No owner shows the logo; with an owner, the owner's picture replaces the logo only while
        // selling.
        if (playerOnTransfer.ownerId == null) {
            binding.playerOwnerImageView.hide()
            binding.kickbaseLogoImageView.show()
        } else {
            if (viewModel.isSelling()) {
                binding.playerOwnerImageView.show()
                binding.kickbaseLogoImageView.hide()
                PlayerImageLoader.load(
                    context, playerOnTransfer.ownerId, R.drawable.ic_player_profile_base, binding.playerOwnerImageView
                )
            }
        }
    }

    private fun clearInput() {
        // Text colors are reset only if there was text; the counters below are reset in every
        // case.
        if (!enteredPrice.isBlank()) {
            binding.priceEditText.setTextColor(
                binding.priceEditText.context.getColorCompat(R.color.kb4_primary)
            )
            binding.priceEditText.text?.clear()
            binding.priceLabelTextView.setTextColor(context.getColorCompat(R.color.kb4_primary))
        }
        enteredPrice = ""
        cursorPosition = 0
        lastTextLength = 0
    }

    private fun updateBudgetText() {
        val budget = viewModel.budget()
        binding.budgetLayout.show()
        // Shows the view model's budget figure, turning it red when negative; it is never switched
        // back here.
        binding.ownBudgetTextView.text =
            formatBudget(binding.root.context.getString(R.string.budget_format), budget)
        if (budget < 0) {
            binding.ownBudgetTextView.setTextColor(
                binding.root.context.getColorCompat(R.color.kb4_alert)
            )
        }
        // A missing existing offer counts as 0 in the projection.
        val currentOffer = playerOnTransfer?.userOfferPrice.toLongOrZero()
        updateBudgetDisplay(currentOffer, playerOnTransfer?.userOfferPrice != null)
    }

    private fun setClearIconColor(@ColorRes id: Int) {
        binding.clearValueImageView.drawable.tint(context.getColorCompat(id))
    }

    private fun updateInputText(fromDelete: Boolean = false, hasUserOffer: Boolean = false, colorize: Boolean = true) {
        // Text that does not parse skips the budget update but still goes to the field and the
        // view model.
        enteredPrice.toPriceLong()?.let { currentOffer -> updateBudgetDisplay(currentOffer, hasUserOffer) }
        binding.priceEditText.setText(enteredPrice)
        colorizeText = colorize
        // Every keystroke sends the price to the view model, which answers through placeBidState.
        viewModel.updatePrice(enteredPrice.toPriceDouble(), offerId)
        if (enteredPrice.isBlank()) setClearIconColor(R.color.kb4_secondary)
        binding.priceEditText.run {
            // Shift the cursor by one more when a thousands separator was added or removed
            if (!fromDelete) {
                when {
                    // Example: typing with the old length 5 and a new length 7 moves the caret 2
                    // places.
                    lastTextLength == textLength(this) -> cursorPosition++
                    textLength(this) > lastTextLength -> cursorPosition += 2
                }
            } else {
                when {
                    // Deleting from index 1 pins the caret to the start instead of stepping it
                    // further.
                    cursorPosition == 1 -> cursorPosition = 0
                    lastTextLength == textLength(this) -> cursorPosition--
                    lastTextLength > textLength(this) -> cursorPosition -= 2
                }
            }
            lastTextLength = textLength(this)
            // An index past the end is skipped rather than passed to setSelection.
            if (cursorPosition <= enteredPrice.length) setSelection(cursorPosition)
        }
    }

    /**
     * Adds the existing offer back to the current budget, then subtracts the typed price when
     * buying or adds it when selling. Example: budget 1,000,000, existing offer 200,000 and a
     * typed 500,000 give 700,000 when buying and 1,700,000 when selling.
     */
    private fun updateBudgetDisplay(currentOffer: Long, hasUserOffer: Boolean) {
        val current = viewModel.currentBudget()
        val offer = playerOnTransfer?.userOfferPrice
        val newBudget = if (viewModel.isSelling()) {
            current + offer.toLongOrZero() + currentOffer
        } else {
            current + offer.toLongOrZero() - currentOffer
        }
        binding.budgetTextView.run {
            val newBudgetValue = newBudget

            text =
                formatBudget(binding.root.context.getString(R.string.budget_format), newBudgetValue)
            // Negative shows red, positive green, and exactly zero neutral.
            val color = when {
                newBudgetValue < 0 -> R.color.kb4_alert
                newBudgetValue > 0 -> R.color.kb4_positive
                else -> R.color.kb4_primary
            }
            setTextColor(context.getColorCompat(color))
        }
    }

    /**
     * Undoes hideOwnerInfo once no warning is pending while buying.
     */
    private fun showPlaceBidInfo() {
        binding.placeBidToTextView.show()
        binding.ownerNameTextView.show()
    }
}
