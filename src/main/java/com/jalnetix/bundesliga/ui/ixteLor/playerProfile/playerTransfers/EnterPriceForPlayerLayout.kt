/*
 * A ConstraintLayout that lets the user type a price on an in-layout numeric keypad and submit it
 * through PlaceBidForPlayerViewModel, either to buy a player or to list their own player for sale.
 * setupTransfer must be called after inflation; it gives the view model the player, league and
 * squad data and picks buy or sell mode by comparing the player's owner with the current user. It
 * then prefills the field with an existing offer or the player's value. Each keypad press edits
 * priceText, reformats it, moves the cursor and sends the raw digits to the view model.
 * Validation, budget and bid results come back through LiveData that is observed once the view is
 * attached. priceText, cursorPosition and decimalPointCount are shared by the editing methods and
 * must stay consistent with the field's text.
 */
package com.jalnetix.bundesliga.ui.ixteLor.playerProfile.playerTransfers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.PlayersWithExistingBids
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.data.response.BudgetResponse
import app.ui.binding.PlayerEnterPriceBinding
import app.enums.TrackingScreen
import app.enums.TransferWarningType
import keyboard.KeyboardAdapter
import keyboard.KeyboardButtonType
import app.placebid.PlaceBidForPlayerViewModel
import api.response.PlaceBidResponse
import api.response.PlayerTransfersResponse
import app.events.trackEvent
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.LoadResult
import app.util.Success
import app.util.applyColorFilter
import app.util.countDecimalPoints
import app.util.deleteDigitAt
import app.util.enableWithFullAlpha
import app.util.extractLongDigits
import app.util.formatBudgetValue
import app.util.formatMarketValue
import app.util.insertDigitAt
import app.util.makeGone
import app.util.makeVisible
import app.util.orZero
import app.util.removeWhitespace
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.showErrorToast
import java.util.Locale
import kotlin.math.roundToLong

class EnterPriceForPlayerLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: PlayerEnterPriceBinding

    /**
     * Resolved lazily from the view tree's ViewModelStoreOwner, so the first access must happen
     * after the view is attached to a tree that has one; otherwise the !! throws.
     */
    private val viewModel: PlaceBidForPlayerViewModel by lazy {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()!!
        ViewModelProvider(viewModelStoreOwner, App.instance.viewModelFactory)[PlaceBidForPlayerViewModel::class.java]
    }

    /**
     * Each key press passes the field's current selection start as the edit position, so digits go
     * where the user placed the cursor, not where cursorPosition last pointed.
     */
    private val keyboardButtonsAdapter: KeyboardAdapter by lazy {
        KeyboardAdapter {
            handleKeyboardButton(it, binding.priceInputField.selectionStart)
        }
    }

    /**
     * cursorPosition is where the selection is put after the next reformat. decimalPointCount
     * stores the separator count from the previous edit, so the next edit can tell whether the
     * reformat added or removed one.
     */
    private var cursorPosition = 0
    private var priceText = ""
    private var decimalPointCount = 0
    /**
     * Set true by keypad edits so that validation results recolor the text. It is false after
     * clearing and while the field shows the prefilled value.
     */
    private var shouldColorText = false
    private var playerOnTransfer: PlayerTransfersResponse? = null
    private var teamId: String? = null
    /**
     * Kept so that goBack has something to dispatch the back press to; it stays null unless
     * setupTransfer receives an activity.
     */
    private var activity: FragmentActivity? = null

    /**
     * Defaults to a no-op, so a bid result that arrives before setupTransfer has run is ignored.
     */
    private var onPlaceBidSuccess: (Double, String?) -> Unit = { _, _ -> }


    /**
     * Inflation happens during construction, so binding exists before setupTransfer or any keypad
     * callback reads it.
     */
    init {
        App.instance.component.inject(this)
        initViews(context)
    }

    fun initViews(context: Context) {
        binding = PlayerEnterPriceBinding.inflate(LayoutInflater.from(context), this, true)

        // Setup components
        setupKeyboard()
        setupListeners()
        // The bid button starts enabled; handleValidation disables it when the view model reports
        // an invalid amount.
        binding.placeBidTextView.enableWithFullAlpha()
    }

    /**
     * Reads viewModel immediately, so the view must already be attached to a tree with a
     * ViewModelStoreOwner. The step order matters because later steps read values stored by
     * earlier ones.
     */
    fun setupTransfer(
        activity: FragmentActivity?,
        screenData: ScreenData?,
        playerOnTransfer: PlayerTransfersResponse,
        onPlaceBidSuccess: (Double, String?) -> Unit,
        playerId: String,
        maxPlayers: Int?,
        myPlayersCount: Int,
        myTeamValue: Long,
        playersWithExistingBids: PlayersWithExistingBids?,
        teamId: String?
    ) {
        this.onPlaceBidSuccess = onPlaceBidSuccess

        // Setup states
        viewModel.selectedPlayerId = playerId
        screenData?.let {
            viewModel.league = LeagueData(it.leagueId, it.competitionId)
        }
        viewModel.setPlayersOnTransfer(playersWithExistingBids?.players)
        // isOwnPlayer reads this field, so it must be assigned before the ownership check on the
        // next line.
        this.playerOnTransfer = playerOnTransfer
        val ownPlayer = isOwnPlayer()
        viewModel.myPlayer = ownPlayer
        trackPlayerProfile(ownPlayer)
        this.teamId = teamId

        // The bid button gets its click action only when an activity is passed. Typed digits take
        // priority. With an empty field the code falls back to the price when it is positive,
        // otherwise to the market value. For example, a null price and a market value of 5000000
        // submit 5000000.0.
        activity?.let {
            this.activity = it
            binding.placeBidTextView.setOnClickAction {
                // Get raw value of price input if possible, otherwise default to player's price or market value
                val value = if (priceText.isNotBlank()) {
                    (priceText.extractLongDigits() ?: 0).toDouble()
                } else {
                    (if ((playerOnTransfer.price ?: 0) > 0) playerOnTransfer.price
                        ?: 0L else playerOnTransfer.marketValue ?: 0L).toDouble()
                }
                if (viewModel.myPlayer) {
                    submitSellBid(playerId, value)
                } else {
                    submitBuyBid(playerId, value)
                }
            }
        }
        viewModel.maxPlayers = maxPlayers
        viewModel.myPlayerCount = myPlayersCount
        viewModel.teamValue = myTeamValue
        // Resets the input state left from any earlier setup before updatePriceDisplay refills the
        // field.
        clearPriceInput()
        viewModel.minimumPrice = playerOnTransfer.marketValue ?: 0L

        // Sell mode hides the recipient line, shows the selling info and relabels the button. It
        // also zeroes team value, funds and player count after they were set above. Buy mode shows
        // who receives the bid and uses a fixed name string when ownerName is null.
        if (viewModel.myPlayer) {
            binding.buySellTitleTextView.text =
                context?.getString(R.string.player_profile_transfers__sale_title)
            hidePlaceBidTo()
            showInfoMessage(
                String.format(
                    context.getString(R.string.player_profile_transfers__selling_player__info),
                    playerOnTransfer.name ?: ""
                ), R.drawable.ic_info, R.color.kb4_secondary
            )
            viewModel.teamValue = 0
            viewModel.availableFunds = 0
            viewModel.myPlayerCount = 0
            binding.placeBidTextView.text =
                context.getString(R.string.transfers__list_player)
        } else {
            binding.placeBidToTextView.makeVisible()
            binding.ownerNameTextView.makeVisible()
            binding.buySellTitleTextView.text = context?.getString(R.string.player_profile_transfers__buy_player__title)
            binding.placeBidToTextView.text = String.format(Locale.getDefault(),
                context.getString(R.string.player_profile_transfers__placing_bid__info),
                playerOnTransfer.name)
            binding.ownerNameTextView.text = this@EnterPriceForPlayerLayout.playerOnTransfer?.ownerName
                ?: context?.getString(R.string.kickbase_name)
            binding.placeBidTextView.text = context.getString(R.string.player_profile_transfers__placing_bid__place_bid)
        }

        updateStatusIcon()
        // Must run after the mode and view model fields are set, because updatePriceText reads
        // viewModel.myPlayer and sends the text to updateBidForm for validation.
        updatePriceDisplay(playerOnTransfer)
        focusPriceInput(activity)
    }

    private fun trackPlayerProfile(isMyPlayer: Boolean) {
        if (isMyPlayer) {
            trackEvent(TrackingScreen.PLAYER_PROFILE_SELL.eventName)
        } else {
            trackEvent(TrackingScreen.PLAYER_PROFILE_BUY.eventName)
        }
    }

    /**
     * A player counts as owned only when ownerId is non-null and equals the userId of the current
     * bidState value. If bidState holds no value yet, ownerId is compared with null and the result
     * is false.
     */
    private fun isOwnPlayer(): Boolean {
        return (this.playerOnTransfer?.ownerId != null && this.playerOnTransfer?.ownerId == (viewModel.bidState.value)?.userId)
    }

    private fun setupKeyboard() {
        binding.keyboard.apply {
            // Lays the keypad buttons out in a three-column grid.
            layoutManager = GridLayoutManager(context, 3)
            adapter = keyboardButtonsAdapter
            setHasFixedSize(true)
        }
    }

    private fun handleKeyboardButton(
        keyboardButtonType: KeyboardButtonType,
        cursorPositionOfferAmount: Int?
    ) {
        // DELETE removes a character; every other button type counts as a digit and its value is
        // inserted.
        when (keyboardButtonType) {
            KeyboardButtonType.DELETE -> {
                handleDelete(cursorPositionOfferAmount)
            }

            else -> {
                handleDigitInput(keyboardButtonType, cursorPositionOfferAmount)
            }
        }
    }

    private fun handleDelete(cursorPositionOfferAmount: Int?) {
        // Position 0 has no character before it, and an empty text has nothing to remove, so both
        // cases do nothing.
        if (priceText.isNotBlank() && cursorPositionOfferAmount != null && cursorPositionOfferAmount != 0) {
            priceText = deleteDigitAt(priceText, cursorPositionOfferAmount, context.getString(R.string.offer_price_format))
            cursorPosition = cursorPositionOfferAmount
            updatePriceText(
                isDelete = true,
                existOffer = playerOnTransfer?.userOfferPrice != null
            )
        }
    }

    private fun handleDigitInput(
        keyboardButtonType: KeyboardButtonType,
        cursorPositionOfferAmount: Int?
    ) {
        setClearIconColor(R.color.kb4_primary)
        // Input stops once the formatted text, separators included, reaches 11 characters. A lone
        // "0" cannot be extended, which prevents leading zeros. The clear icon is recolored even
        // when the digit is rejected.
        if (priceText.length < 11 && priceText != "0" && cursorPositionOfferAmount != null) {
            priceText = insertDigitAt(
                priceText,
                cursorPositionOfferAmount,
                keyboardButtonType.value,
                context.getString(R.string.offer_price_format)
            )
            cursorPosition = cursorPositionOfferAmount
            updatePriceText(existOffer = playerOnTransfer?.userOfferPrice != null)
        }
    }

    /**
     * Updates the budget preview from the parsed digits, writes the text and sends the
     * whitespace-free text to updateBidForm for validation. Writing the text replaces the field's
     * content, so the cursor has to be placed again at the end.
     */
    private fun updatePriceText(isDelete: Boolean = false, existOffer: Boolean, colorChange: Boolean = true) {
        priceText.extractLongDigits()?.let { updateBudgetDisplay(it, existOffer) }
        binding.priceInputField.setText(priceText)
        shouldColorText = colorChange
        viewModel.updateBidForm(priceText.removeWhitespace(), teamId)
        if (priceText.isBlank()) {
            setClearIconColor(R.color.kb4_secondary)
        }
        val countDecimalPoints = binding.priceInputField.countDecimalPoints()

        // A digit insert moves the cursor by one, or by two when the reformat adds a separator.
        // For example, if inserting at position 3 raises the separator count from 0 to 1, the
        // cursor goes from 3 to 5.
        if (!isDelete) { // On digit input
            if (decimalPointCount == countDecimalPoints) { // If the number of decimal points is the same after the insert
                cursorPosition++
            } else if (countDecimalPoints > decimalPointCount) { // If a new decimal point appeared after the insert
                cursorPosition += 2
            }
        } else { // On digit delete
            // From position 1 the cursor always lands at 0, whatever happened to the separators.
            // Otherwise it moves back by one, or by two when a separator disappeared; for example,
            // position 5 with the count going from 1 to 0 becomes 3.
            if (cursorPosition == 1) { // On cursor position 1, move the cursor to the start
                cursorPosition = 0
            } else { // Otherwise, calculate the new cursor position
                if (decimalPointCount == countDecimalPoints) { // If no decimal point was removed after the delete
                    cursorPosition--
                } else if (decimalPointCount > countDecimalPoints) { // If a decimal point was removed after the delete
                    cursorPosition -= 2
                }
            }
        }
        decimalPointCount = countDecimalPoints

        // When the computed position lies past the end of the text, setSelection is skipped and
        // the cursor stays where setText left it.
        if (cursorPosition > priceText.length) { // Final check to not be out of the range
            return
        }
        binding.priceInputField.setSelection(cursorPosition)
    }

    private fun setupListeners() {
        binding.apply {
            // Clearing disables the bid button only when there was text. The empty text is then
            // sent for validation, and handleValidation may enable the button again.
            clearValueImageView.setOnClickAction {
                if (priceText.isNotBlank()) {
                    binding.placeBidTextView.isEnabled = false
                }
                clearPriceInput()
                shouldColorText = false
                setClearIconColor(R.color.kb4_secondary)
                viewModel.updateBidForm(priceText.removeWhitespace(), teamId)
            }
            // Long-press is turned off. Together with the soft keyboard suppressed in
            // focusPriceInput, this leaves the keypad as the way to edit the field.
            priceInputField.isLongClickable = false
            // Takes clicks on the content area so they do not fall through to
            // clickableBackgroundView, which closes the screen.
            ownerAndPriceLayout.setOnClickAction {
                // Prevent click-through
            }
            // Handle Clickable elements
            clickableBackgroundView.setOnClickAction { goBack() }
        }
    }

    /**
     * Does nothing if no activity has been stored by setupTransfer.
     */
    private fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }


    /**
     * Stores the current budget rounded to a Long, using 0 when it is null. It then picks the
     * projected base budget: the value if all are sold in sell mode, or if all are accepted in buy
     * mode. Either falls back to the available funds when missing.
     */
    private fun setBudget(balance: BudgetResponse) {
        viewModel.availableFunds = balance.currentBudget?.roundToLong().orZero()

        if (viewModel.myPlayer) {
            binding.possibleBudgetDetailsTextView.text =
                context.getString(R.string.budget_info__sell__future_budget)
            viewModel.clubBudget =
                balance.possibleBudgetIfAllSold?.roundToLong() ?: viewModel.availableFunds
        } else {
            binding.possibleBudgetDetailsTextView.text =
                context.getString(R.string.budget_info__buy__future_budget)
            viewModel.clubBudget =
                balance.possibleBudgetIfAllAccepted?.roundToLong() ?: viewModel.availableFunds
        }
        refreshBudget()
    }

    private fun refreshBudget() {
        binding.budgetLayout.makeVisible()

        val localeBudget = formatBudgetValue(binding.root.context.getString(R.string.budget_format), viewModel.availableFunds)
        binding.currentBudgetTextView.text = localeBudget

        // Turns the text to the alert color only when funds are negative; this method never resets
        // that color.
        if (viewModel.availableFunds < 0) {
            binding.currentBudgetTextView.setTextColor(resolveColor(binding.root.context, R.color.kb4_alert))
        }

        // Previews the budget with the existing offer amount, which is 0 when there is none.
        val offerAmount = playerOnTransfer?.userOfferPrice.orZero()
        updateBudgetDisplay(offerAmount, playerOnTransfer?.userOfferPrice != null)
    }


    /**
     * Projected budget is clubBudget plus the existing offer, plus the typed amount in sell mode
     * or minus it in buy mode. For example, in buy mode clubBudget 10000000, an existing offer of
     * 2000000 and a typed 3000000 give 9000000, shown in the positive color. A negative result
     * uses the alert color and zero uses the primary color.
     */
    private fun updateBudgetDisplay(offerAmount: Long, existOffer: Boolean) {
        val possibleBudget = if (viewModel.myPlayer) {
            viewModel.clubBudget + playerOnTransfer?.userOfferPrice.orZero() + offerAmount
        } else {
            viewModel.clubBudget + playerOnTransfer?.userOfferPrice.orZero() - offerAmount
        }

        binding.possibleBudgetTextView.apply {
            text = formatBudgetValue(binding.root.context.getString(R.string.budget_format), possibleBudget)
            setTextColor(
                resolveColor(
                    context, if (possibleBudget < 0) R.color.kb4_alert
                    else if (possibleBudget > 0) R.color.kb4_positive else R.color.kb4_primary
                )
            )
        }
    }

    /**
     * Colors are reset only when text existed. The three state values are always reset, so the
     * next insert starts at position 0 with no separators counted.
     */
    private fun clearPriceInput() {
        if (priceText.isNotBlank()) {
            binding.priceInputField.apply {
                setTextColor(resolveColor(context, R.color.kb4_primary))
                text?.clear()
            }
            binding.currencyTextView.setTextColor(resolveColor(context, R.color.kb4_primary))
        }
        priceText = ""
        cursorPosition = 0
        decimalPointCount = 0
    }

    /**
     * Focuses the field but keeps the system keyboard hidden, so the in-layout keypad is the input
     * used.
     */
    private fun focusPriceInput(activity: FragmentActivity?) {
        activity?.let {
            binding.priceInputField.requestFocus()
            // Suppress the auto-open
            it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            binding.priceInputField.showSoftInputOnFocus = false
        }
    }

    /**
     * Shows the formation icon for a lined-up player and the bench icon for an own player who is
     * not lined up. Every other player gets the transfers icon.
     */
    private fun updateStatusIcon() {
        binding.apply {
            playerOnTransferStatusImageView.makeVisible()
            playerOnTransferStatusImageView.setImageResource(
                if (viewModel.myPlayer || playerOnTransfer?.isPlayerLinedUp == true) {
                    if (playerOnTransfer?.isPlayerLinedUp == true) {
                        R.drawable.ic_formation
                    } else {
                        R.drawable.ic_bench
                    }
                } else {
                    R.drawable.ic_transfers
                }
            )
        }
    }


    /**
     * A non-zero existing offer is shown in the positive color and may be recolored by validation.
     * Otherwise the field shows the price, or the market value when the price is not positive, in
     * the secondary color with colorChange false, so validation leaves its color alone until the
     * user types. The hint always holds that price or market value.
     */
    private fun updatePriceDisplay(playerOnTransfer: PlayerTransfersResponse) {
        val price =
            if ((playerOnTransfer.price ?: 0) > 0) playerOnTransfer.price ?: 0L else playerOnTransfer.marketValue
                ?: 0L
        val marketValueText = formatMarketValue(context.getString(R.string.offer_price_format), price)

        when {
            playerOnTransfer.userOfferPrice?.let { it != 0L } == true -> {
                binding.priceInputField.setTextColor(resolveColor(context, R.color.kb4_positive))
                priceText = formatMarketValue(
                    context.getString(R.string.offer_price_format),
                    playerOnTransfer.userOfferPrice ?: 0
                )
                binding.priceInputField.hint = marketValueText
                cursorPosition = priceText.length
                updatePriceText(isDelete = false, existOffer = true, colorChange = true)
            }

            else -> {
                binding.priceInputField.setTextColor(resolveColor(context, R.color.kb4_secondary))
                binding.currencyTextView.setTextColor(resolveColor(context, R.color.kb4_secondary))
                priceText = marketValueText
                binding.priceInputField.hint = marketValueText
                // The cursor starts at the end of the text, and updatePriceText then adds at least
                // one more. The range check therefore returns there, and setSelection is not
                // called in this path.
                cursorPosition = priceText.length
                updatePriceText(isDelete = false, existOffer = true, colorChange = false)
            }
        }
        setClearIconColor(R.color.kb4_primary)

        // Without an owner the logo replaces the owner image. For the user's own player the
        // manager photo is loaded. A player owned by someone else leaves both views as they were.
        if (playerOnTransfer.ownerId == null) {
            binding.playerOwnerImageView.makeGone() // Hide the owner image
            binding.logoImageView.makeVisible() // Show the logo
        } else {
            if (viewModel.myPlayer) {
                binding.playerOwnerImageView.makeVisible()
                binding.logoImageView.makeGone()
                ImageLoader.loadManagerPhoto(
                    context,
                    playerOnTransfer.ownerId,
                    R.drawable.ic_player_profile_base,
                    binding.playerOwnerImageView
                )
            }
        }
    }

    private fun setClearIconColor(@ColorRes color: Int) {
        binding.clearValueImageView.drawable.applyColorFilter(resolveColor(context, color))
    }

    private fun hideInfo() {
        binding.infoIconImageView.makeGone()
        binding.infoTextView.makeGone()
    }

    /**
     * A successful offer passes the returned offerId to the callback, while handlePlaceBidResult
     * below passes null. Both report viewModel.price as the amount.
     */
    private fun handleOfferResult(result: LoadResult<PlaceBidResponse>) {
        when (result) {
            is Success -> onPlaceBidSuccess(viewModel.price, result.data.offerId)
            is ErrorResult -> showOfferError(result.error)
        }
    }

    private fun showOfferError(error: Throwable?) {
        context.showErrorToast(error)
    }

    private fun handlePlaceBidResult(result: LoadResult<PlaceBidResponse>) {
        when (result) {
            is Success -> {
                onPlaceBidSuccess(viewModel.price, null)
            }
            is ErrorResult -> showPlaceBidError(result.error)
        }
    }

    /**
     * Budget load errors use the same error toast as bid errors.
     */
    private fun handleBudgetResult(result: LoadResult<BudgetResponse>) {
        when (result) {
            is Success -> setBudget(result.data)
            is ErrorResult -> showPlaceBidError(result.error)
        }
    }


    private fun submitBuyBid(selectedPlayerId: String, value: Double) {
        viewModel.submitBid(selectedPlayerId, value)
    }

    private fun submitSellBid(selectedPlayerId: String, value: Double) {
        viewModel.submitBid(selectedPlayerId, value)
    }

    private fun showPlaceBidError(error: Throwable?) {
        context.showErrorToast(error)
    }

    /**
     * Each attach loads stored data and registers the observers. Without a lifecycle owner in the
     * tree, nothing is observed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.getDataFromDatastore()
        observeViewModel()
    }

    private fun observeViewModel() {
        findViewTreeLifecycleOwner()?.let { owner ->
            viewModel.offerResult.observe(owner) { result -> handleOfferResult(result) }
            viewModel.transferPriceResult.observe(owner) { result -> handlePlaceBidResult(result) }
            viewModel.bidFormState.observe(owner) { validation -> handleValidation(validation) }
            viewModel.budgetResult.observe(owner) { result -> handleBudgetResult(result) }
        }
    }

    /**
     * The first value, when true, enables the button; false or null disables it. The second value
     * chooses the info message.
     */
    private fun handleValidation(offerAmountValidation: Pair<Boolean?, TransferWarningType>) {
        // Handle bid button state and text color
        offerAmountValidation.first.let {
            if (it == true) {
                binding.placeBidTextView.enableWithFullAlpha()
                if (shouldColorText) {
                    val color = resolveColor(context, R.color.kb4_positive)
                    binding.priceInputField.setTextColor(color)
                    binding.currencyTextView.setTextColor(color)
                }
                // In sell mode a valid amount shows the selling info again in the primary color,
                // replacing the secondary-colored one set in setupTransfer.
                if(viewModel.myPlayer){
                    showInfoMessage(
                        String.format(
                            context.getString(R.string.player_profile_transfers__selling_player__info),
                            playerOnTransfer?.name ?: ""
                        ), R.drawable.ic_info, R.color.kb4_primary
                    )
                }
            } else {
                binding.placeBidTextView.isEnabled = false
                if (shouldColorText) {
                    val color = resolveColor(context, R.color.kb4_primary)
                    binding.priceInputField.setTextColor(color)
                    binding.currencyTextView.setTextColor(color)
                }
            }
        }
        // Handle info messages
        when (offerAmountValidation.second) {
            // Every listed warning replaces the info text and hides the recipient line.
            TransferWarningType.LOT_OF_MONEY -> {
                showInfoMessage(
                    context.getString(R.string.transfers__buy_player__warning__high_offer),
                    R.drawable.ic_warning,
                    R.color.kb4_alert
                )
                hidePlaceBidTo()
            }

            TransferWarningType.LESS_THAN_NINETY_PERCENT_OF_MARKET_VALUE -> {
                showInfoMessage(
                    context.getString(R.string.transfers__buy_player__warning__low_offer),
                    R.drawable.ic_info,
                    R.color.kb4_secondary
                )
                hidePlaceBidTo()
            }

            TransferWarningType.EXCEEDS_THIRTY_THREE_RULE -> {
                showInfoMessage(
                    context.getString(R.string.transfers__buy_player__warning__team_value_limit),
                    R.drawable.ic_info,
                    R.color.kb4_secondary
                )
                hidePlaceBidTo()
            }

            TransferWarningType.CLOSE_TO_SQUAD_LIMIT -> {
                showInfoMessage(
                    context.getString(R.string.transfers__buy_player__warning__squad_limit_close),
                    R.drawable.ic_info,
                    R.color.kb4_secondary
                )
                hidePlaceBidTo()
            }

            TransferWarningType.SQUAD_LIMIT_REACHED -> {
                showInfoMessage(
                    context.getString(R.string.transfers__buy_player__warning__squad_limit_reached),
                    R.drawable.ic_info,
                    R.color.kb4_secondary
                )
                hidePlaceBidTo()
            }

            TransferWarningType.EXCEED_CLUB_LIMIT -> {
                showInfoMessage(
                    context.getString(R.string.transfers__buy_player__warning__player_limit_per_club),
                    R.drawable.ic_info,
                    R.color.kb4_primary
                )
                hidePlaceBidTo()
            }

            else -> {
                // When no warning applies, buy mode clears the info and shows the recipient again,
                // while sell mode keeps its current message.
                if (!viewModel.myPlayer) {
                    hideInfo()
                    showPlaceBidTo()
                }
            }
        }
    }

    /**
     * Sets the icon, text and text color together, so a later message fully replaces the previous
     * one.
     */
    private fun showInfoMessage(
        info: String,
        infoDrawable: Int,
        infoColor: Int
    ) {
        binding.infoIconImageView.apply {
            setImageDrawable(resolveDrawable(context, infoDrawable))
            makeVisible()
        }
        binding.infoTextView.apply {
            text = info
            setTextColor(resolveColor(context, infoColor))
            makeVisible()
        }
    }

    private fun hidePlaceBidTo() {
        binding.placeBidToTextView.makeGone()
        binding.ownerNameTextView.makeGone()
    }

    private fun showPlaceBidTo() {
        binding.placeBidToTextView.makeVisible()
        binding.ownerNameTextView.makeVisible()
    }
}
