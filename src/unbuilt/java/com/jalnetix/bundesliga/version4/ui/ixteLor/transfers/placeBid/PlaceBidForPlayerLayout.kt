/*
 * Renders a bid panel for one player on the transfer list and collects an offer through an
 * in-layout numeric keypad instead of the system keyboard. bindToPlayer fills the player, owner,
 * points, trend and price views, pre-fills the offer and wires the bid button. Keypad presses edit
 * the formatted offerText, and updateOfferInput pushes it to the field, the cursor and the
 * activity-scoped PlaceBidViewModel for validation. While attached, the view observes the view
 * model's validity/warning pair, which toggles the button and info row, and its bid result, which
 * reports success or shows an error toast.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.transfers.placeBid

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.User
import app.ui.binding.PlaceBidForPlayerLayoutBinding
import com.jalnetix.bundesliga.version4.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import gj.PlaceBid
import gj.PlayerOnTransfer
import ij.PlaceBidResponse
import jm.PlaceBidViewModel
import im.MarketValueTrend
import pk.KeyboardButtonType
import pk.KeyboardButtonsAdapter
import sm.ApiResult
import sm.AppLogger
import sm.ErrorMapper
import sm.ImageLoader
import sm.ImageUrls
import sm.Navigator
import sm.PlaceBidWarning
import sm.PlayerDisplay
import sm.StringFormats
import sm.color
import sm.drawable
import sm.enable
import sm.hide
import sm.onClick
import sm.parseOfferValue
import sm.setStartDrawable
import sm.show
import sm.showToast
import tm.Permission

class PlaceBidForPlayerLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        App.e().g().L(this)
    }

    private lateinit var binding: PlaceBidForPlayerLayoutBinding

    /**
     * Set only by bindToPlayer when it receives a non-null activity; openPlayerProfile does
     * nothing while this is null.
     */
    private var activity: FragmentActivity? = null
    /**
     * Scoped to the hosting activity, so other views using the same activity provider share this
     * instance and its state; the context must be a FragmentActivity or the cast throws on first
     * access.
     */
    private val viewModel: PlaceBidViewModel by lazy {
        ViewModelProvider(context as FragmentActivity)[PlaceBidViewModel::class.java]
    }
    private val keyboardButtonsAdapter: KeyboardButtonsAdapter by lazy {
        KeyboardButtonsAdapter { keyboardButtonType, cursorPositionOfferAmount ->
            handleKeyboardButton(keyboardButtonType, cursorPositionOfferAmount)
        }
    }

    /**
     * Formatted offer as shown in the field; the keypad helpers rewrite it and updateOfferInput
     * copies it into the view.
     */
    private var offerText: String = ""
    private var cursorPosition: Int = 0
    /**
     * Text length after the previous update, compared with the new length to decide how far the
     * cursor moves.
     */
    private var previousLength: Int = 0
    /**
     * True when the field holds a user-entered or previously bid value; only then does
     * onPlaceBidState recolour the offer text.
     */
    private var offerHighlighted: Boolean = false

    private var playerOnTransfer: PlayerOnTransfer? = null
    private var onPlaceBidSuccess: (PlaceBid) -> Unit = {}

    /**
     * Held in fields so onDetachedFromWindow can remove the same instances it registered in
     * observeViewModel.
     */
    private val placeBidResultObserver = Observer<ApiResult<PlaceBidResponse>> { onPlaceBidResult(it) }
    private val placeBidStateObserver = Observer<Pair<Boolean, PlaceBidWarning?>> { onPlaceBidState(it) }

    /**
     * Kotlin runs property initialisers and init blocks in textual order, so this must stay below
     * the fields and lazy delegates that setupKeyboard and the offer helpers use.
     */
    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        binding = PlaceBidForPlayerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        setupKeyboard()
        setupClickListeners()
        // Starts enabled; onPlaceBidState later enables or disables it from the view model's
        // validation.
        binding.placeBidButton.enable()
    }

    fun setPlayerOnTransfer(playerOnTransfer: PlayerOnTransfer) {
        viewModel.setPlayerOnTransfer(playerOnTransfer)
    }

    fun bindToPlayer(
        activity: FragmentActivity?,
        playerOnTransfer: PlayerOnTransfer,
        onPriceFocused: () -> Unit,
        onPlaceBidSuccess: (PlaceBid) -> Unit
    ) {
        // Stored before anything else so a bid result that arrives later goes to the callback of
        // the player bound last.
        this.onPlaceBidSuccess = onPlaceBidSuccess
        if (activity != null) {
            this.activity = activity
            binding.placeBidButton.onClick {
                // Without an entered offer, the target price or else the market value is bid
                val offerAmount = if (offerText.isNotBlank()) {
                    // Thousands separators are stripped before parsing, e.g. "1.500.000" becomes
                    // 1500000.0.
                    offerText.replace(".", "").toDouble()
                } else if (playerOnTransfer.targetPrice != null && playerOnTransfer.targetPrice > 0L) {
                    playerOnTransfer.targetPrice.toDouble()
                } else {
                    playerOnTransfer.marketValue?.toDouble() ?: 0.0
                }
                placeBid(playerOnTransfer.id ?: "", offerAmount)
            }
        }
        // Clears the previous player's input before bindPriceSection pre-fills the new one.
        resetOfferInput()
        this.playerOnTransfer = playerOnTransfer

        // Player id and market value are handed to the view model before user-dependent binding,
        // presumably for its validation of later input.
        viewModel.setPlayerId(playerOnTransfer.id.orEmpty())
        viewModel.setSyreLor(playerOnTransfer.marketValue ?: 0L)

        // Read once from the current LiveData value; if no user is loaded yet, the trend icon is
        // left unchanged.
        val user = viewModel.appUser.value

        binding.placeBidToLabel.text = context.getString(R.string.put_bid_button_place_bid_to)
        binding.ownerName.text = playerOnTransfer.owner?.name ?: context?.getString(R.string.empty_club)
        binding.playerName.text = playerOnTransfer.name
        playerOnTransfer.position?.let { position ->
            binding.playerPosition.text = context?.let { ctx -> PlayerDisplay.positionText(ctx, position) }
        }

        bindPlayerStatus(playerOnTransfer.status)
        loadPlayerImage(playerOnTransfer.id, playerOnTransfer.teamId)

        bindMarketValueTrend(playerOnTransfer.marketValueTrend, user)
        bindPoints(playerOnTransfer.points, playerOnTransfer.averagePoints)
        bindPriceSection(playerOnTransfer, user)
        // The offers badge is shown only when the owner's id equals the current user's id.
        bindOffersCount(playerOnTransfer.offersCount, playerOnTransfer.owner?.id == user?.userId)

        // The field keeps focus through focusOfferInput, so onPriceFocused runs when that focus is
        // gained.
        binding.offerInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) { onPriceFocused() } }
        focusOfferInput(activity)
        binding.playerLayout.onClick {
            // Reads the bound player at click time and always opens the profile with isMyPlayer
            // false.
            openPlayerProfile(Pair(this@PlaceBidForPlayerLayout.playerOnTransfer?.id, false))
        }
    }

    /**
     * Does nothing without a user; with the trend permission it shows the drawable for the
     * matching enum value, and returns early, keeping the icon's previous state, when the value is
     * null or matches no entry.
     */
    private fun bindMarketValueTrend(marketValueTrend: Int?, user: User?) {
        if (user != null) {
            if (user.hasPermission(Permission.SEVEN_DAYS_TREND)) {
                val trend = MarketValueTrend.values().firstOrNull { trend ->
                    marketValueTrend != null && trend.value == marketValueTrend
                } ?: return
                val drawable = context?.let { ctx -> PlayerDisplay.trendDrawable(ctx, trend) }
                binding.marketValueTrendIcon.setImageDrawable(drawable)
                if (drawable != null) {
                    binding.marketValueTrendIcon.show()
                } else {
                    binding.marketValueTrendIcon.hide()
                }
            } else {
                binding.marketValueTrendIcon.hide()
            }
        }
    }

    private fun setupKeyboard() {
        binding.keyboard.apply {
            // Three columns lay the keypad buttons out as a grid.
            layoutManager = GridLayoutManager(context, 3)
            adapter = keyboardButtonsAdapter
            setHasFixedSize(true)
        }
    }

    private fun setupClickListeners() {
        binding.clearValueIcon.onClick {
            // Отключаем кнопку плейс бид, если до удаления была введена хоть одна цифра
            if (offerText.isNotBlank()) binding.placeBidButton.isEnabled = false
            resetOfferInput()
            offerHighlighted = false
            setClearIconColor(R.color.comment_text)
            // Revalidates the now-empty offer so the view model can update the button state and
            // warnings.
            viewModel.validateAndUpdateInput(offerText.parseOfferValue())
        }

        binding.offerInput.isLongClickable = false

        binding.priceSectionLayout.onClick { }
    }

    private fun showWarning(message: String, iconRes: Int, colorRes: Int) {
        binding.infoIcon.apply {
            setImageDrawable(context.drawable(iconRes))
            show()
        }
        binding.infoText.apply {
            text = message
            setTextColor(context.color(colorRes))
            show()
        }
    }

    /**
     * Null status leaves the icon untouched, 0 hides it, and any other value shows its icon.
     */
    private fun bindPlayerStatus(status: Int?) {
        status?.let {
            if (it != 0) {
                binding.playerStatusIcon.show()
                binding.playerStatusIcon.setImageDrawable(
                    context.drawable(
                        PlayerDisplay.statusIconRes(
                            it,
                            false
                        )
                    )
                )
            } else {
                binding.playerStatusIcon.hide()
            }
        }
    }

    /**
     * A count above zero gets the secondary text colour and offers icon; zero or null shows "0"
     * with placeholder colour and the bids icon.
     */
    private fun bindOffersCount(offersCount: Int?, isMyPlayer: Boolean) {
        if (isMyPlayer) {
            val offersIntValue = offersCount ?: 0
            binding.playerOffersCount.show()
            binding.playerOffersCount.text = offersIntValue.toString()
            context?.let {
                if (offersIntValue > 0) {
                    binding.playerOffersCount.background = it.drawable(R.drawable.drawable_circle)
                    binding.playerOffersCount.setTextColor(it.color(R.color.text_secondary))
                    binding.playerOffersCount.setStartDrawable(it.drawable(R.drawable.ic_offers))
                } else {
                    binding.playerOffersCount.background =
                        it.drawable(R.drawable.drawable_circle)
                    binding.playerOffersCount.setTextColor(it.color(R.color.placeholder_text))
                    binding.playerOffersCount.setStartDrawable(it.drawable(R.drawable.ic_bids_icon))
                }
            }
        } else binding.playerOffersCount.hide()
    }

    /**
     * Nothing happens when the offer is empty, the cursor is unknown, or it sits at 0 with no
     * character before it.
     */
    private fun deleteDigit(cursorPositionOfferAmount: Int?) {
        if (offerText.isNotBlank() && cursorPositionOfferAmount != null) {
            if (cursorPositionOfferAmount != 0) {
                offerText = StringFormats.formatAfterDelete(
                    offerText,
                    cursorPositionOfferAmount,
                    context.getString(R.string.offer_price_format)
                )
                cursorPosition = cursorPositionOfferAmount
                updateOfferInput(
                    isDeleting = true,
                    isUpdatePriceSectionDetails = false,
                    isUserInputValue = true
                )
            }
        }
    }

    /**
     * The clear icon is recoloured before the checks, so it changes even for a rejected key press.
     */
    private fun appendDigit(keyboardButtonType: KeyboardButtonType, cursorPositionOfferAmount: Int?) {
        setClearIconColor(R.color.add_players_to_squad_button_text_background)
        // Input stops at 11 characters, and nothing can be appended after a lone "0".
        if (offerText.length < 11 && offerText != "0" && cursorPositionOfferAmount != null) {
            offerText = StringFormats.formatAfterInsert(
                offerText,
                cursorPositionOfferAmount,
                keyboardButtonType.value,
                context.getString(R.string.offer_price_format)
            )
            cursorPosition = cursorPositionOfferAmount
            updateOfferInput(
                isDeleting = false,
                isUpdatePriceSectionDetails = false,
                isUserInputValue = true
            )
        }
    }

    /**
     * A null error is ignored; otherwise it is logged and mapped to a localised toast message.
     */
    private fun showError(e: Throwable?) {
        if (e != null) {
            AppLogger.logError(e)
            val errorInfo = ErrorMapper.toInfo(e)
            context?.let { ctx -> showToast(ErrorMapper.message(ctx, errorInfo)) }
        }
    }

    private fun showOwnerLabels() {
        binding.placeBidToLabel.show()
        binding.ownerName.show()
    }

    /**
     * DELETE removes a character, and every other button type inserts its value at the cursor.
     */
    private fun handleKeyboardButton(keyboardButtonType: KeyboardButtonType, cursorPositionOfferAmount: Int?) {
        when (keyboardButtonType) {
            KeyboardButtonType.DELETE -> deleteDigit(cursorPositionOfferAmount)
            else -> appendDigit(keyboardButtonType, cursorPositionOfferAmount)
        }
    }

    private fun hideOwnerLabels() {
        binding.placeBidToLabel.hide()
        binding.ownerName.hide()
    }

    /**
     * The first pair element is the player id and the second is passed as isMyPlayer.
     */
    private fun openPlayerProfile(
        player: Pair<String?, Boolean>,
    ) {
        activity?.let { activity ->
            val intent = PlayerProfileDetailsActivity.newIntent(
                activity,
                player.first,
                isMyPlayer = player.second
            )
            Navigator.start(activity, intent, Navigator.Transition.NATURAL)
        }
    }

    private fun placeBid(playerId: String, offerAmount: Double) {
        viewModel.placeBid(playerId, offerAmount)
    }

    private fun hideInfoRow() {
        binding.infoIcon.hide()
        binding.infoText.hide()
    }

    /**
     * On success the bid is rebuilt from the view model's receiver and amount, with the Double
     * amount truncated to Long for the callback.
     */
    private fun onPlaceBidResult(result: ApiResult<PlaceBidResponse>) {
        when (result) {
            is ApiResult.Success<PlaceBidResponse> -> {
                playerOnTransfer?.let {
                    // Runs before the callback so the view model's blocked list no longer holds
                    // this player when the caller reacts.
                    viewModel.removePlayerFromBlockedAfterPlace(it)
                }
                onPlaceBidSuccess.invoke(
                    PlaceBid(
                        offerId = result.data.offerId,
                        receiver = viewModel.receiver,
                        offerAmount = viewModel.offerAmount.toLong()
                    )
                )
            }
            is ApiResult.Error -> showError(result.error)
        }
    }

    private fun setClearIconColor(colorRes: Int) {
        // SRC_ATOP tints the icon's drawn pixels with the given colour while keeping its
        // transparency.
        binding.clearValueIcon.colorFilter = PorterDuffColorFilter(
            context.color(colorRes),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private fun loadPlayerImage(
        playerId: String?,
        teamId: String?
    ) {
        ImageLoader.loadPlayerPhoto(
            context,
            ImageUrls.playerImage(playerId),
            ImageUrls.teamLogo(teamId),
            binding.playerImage
        )
    }

    /**
     * An earlier non-zero bid by the user is restored as highlighted user input in orange;
     * otherwise the target price (0 when missing) is pre-filled as non-user input, so
     * offerHighlighted stays false.
     */
    private fun bindPriceSection(
        playerOnTransfer: PlayerOnTransfer,
        user: User?
    ) {
        val targetPrice = StringFormats.formatPrice(context.getString(R.string.offer_price_format), (playerOnTransfer.targetPrice ?: 0L))

        if (playerOnTransfer.usersOfferPrice != null && playerOnTransfer.usersOfferPrice != 0L) {
            binding.offerInput.setTextColor(context.color(R.color.orange))
            offerText = StringFormats.formatPrice(context.getString(R.string.offer_price_format), (playerOnTransfer.usersOfferPrice ?: 0L))
            binding.offerInput.hint = targetPrice
            // Cursor goes to the end of the pre-filled text, and isUpdatePriceSectionDetails =
            // true keeps updateOfferInput from shifting it.
            cursorPosition = offerText.length
            updateOfferInput(
                isDeleting = false,
                isUpdatePriceSectionDetails = true,
                isUserInputValue = true
            )
            setClearIconColor(R.color.add_players_to_squad_button_text_background)
        } else {
            binding.offerInput.setTextColor(context.color(R.color.white))
            binding.offerCurrency.setTextColor(context.color(R.color.white))
            offerText = targetPrice
            binding.offerInput.hint = targetPrice
            cursorPosition = offerText.length
            updateOfferInput(
                isDeleting = false,
                isUpdatePriceSectionDetails = true,
                isUserInputValue = false
            )
            setClearIconColor(R.color.add_players_to_squad_button_text_background)
        }

        binding.priceBackground.background = context.drawable(R.drawable.drawable_for_player_transfer_from_user)

        // No owner shows the logo; another user's player loads that owner's image with a
        // placeholder; the user's own player hides both.
        if (playerOnTransfer.owner == null) {
            binding.playerOwner.hide()
            binding.kickbaseLogo.show()
        } else if (playerOnTransfer.owner?.id != user?.userId) {
            binding.playerOwner.show()
            binding.kickbaseLogo.hide()
            ImageLoader.loadImage(
                context,
                playerOnTransfer.owner?.id,
                R.drawable.ic_user_placeholder,
                binding.playerOwner
            )
        } else {
            binding.playerOwner.hide()
            binding.kickbaseLogo.hide()
        }
    }

    private fun bindPoints(
        totalPoints: Int?,
        averagePoints: Int?,
    ) {
        val playerPointsTemplate = context.getString(R.string.player_points_format)
        binding.playerPoints.apply {
            averagePointsText.text = StringFormats.formatPoints(playerPointsTemplate, averagePoints ?: 0)
            totalPointsText.text = StringFormats.formatPoints(playerPointsTemplate, totalPoints ?: 0)
        }

    }

    fun setNumberOfMyPlayers(myPlayers: Int) {
        viewModel.setLoadingMyPlayers(false)
        viewModel.setNumberOfMyPlayers(myPlayers)
    }

    /**
     * Views are only touched when there was text, but the three state fields are always zeroed so
     * the next cursor computation starts from an empty field.
     */
    private fun resetOfferInput() {
        if (offerText.isNotBlank()) {
            binding.offerInput.setTextColor(context.color(R.color.text_secondary))
            binding.offerInput.text?.clear()
            binding.offerCurrency.setTextColor(context.color(R.color.text_secondary))
        }

        offerText = ""
        cursorPosition = 0
        previousLength = 0
    }

    fun setBalance(balance: Long) {
        viewModel.setBalance(balance)
    }

    fun setMaxNumberOfPlayers(maxNumberOfPlayers: Int?) {
        viewModel.setMaxNumberOfPlayers(maxNumberOfPlayers)
    }

    /**
     * Every edit passes through here: the field text, highlight flag and view-model validation are
     * refreshed first, then the cursor is recomputed from the length change.
     */
    private fun updateOfferInput(
        isDeleting: Boolean,
        isUpdatePriceSectionDetails: Boolean,
        isUserInputValue: Boolean,
    ) {
        binding.offerInput.setText(offerText)

        offerHighlighted = isUserInputValue
        viewModel.validateAndUpdateInput(offerText.parseOfferValue())
        // An empty offer greys out the clear icon.
        if (offerText.isBlank()) { setClearIconColor(R.color.comment_text) }

        val input = binding.offerInput
        // Move the cursor past the typed digit and any thousands separator that was added or removed
        if (!isUpdatePriceSectionDetails) {
            if (!isDeleting) {
                // When typing, an unchanged length moves the cursor by 1 and a longer text by 2,
                // e.g. previousLength 3 and a new length of 5 move it from 3 to 5; a shorter text
                // leaves it unchanged.
                if (previousLength == StringFormats.textLength(input)) {
                    cursorPosition++
                } else if (StringFormats.textLength(input) > previousLength) {
                    cursorPosition += 2
                }
            } else {
                // When deleting, a cursor at 1 goes to 0; otherwise an unchanged length moves it
                // back 1 and a shorter text back 2, e.g. previousLength 5 and new length 3 take it
                // from 5 to 3.
                if (cursorPosition == 1) {
                    cursorPosition = 0
                } else if (previousLength == StringFormats.textLength(input)) {
                    cursorPosition -= 1
                } else if (previousLength > StringFormats.textLength(input)) { cursorPosition -= 2 }
            }
        }
        // Saved after every update, pre-fills included, so the next key press compares against the
        // text now shown.
        previousLength = StringFormats.textLength(input)
        input.setSelection(cursorPosition)
    }

    fun setTeamValue(teamValue: Long) = viewModel.setTeamValue(teamValue)

    fun setPlayersWithExistingBids(players: MutableList<PlayerOnTransfer>) =
        viewModel.setPlayersWithExistingBids(players)

    /**
     * Focuses the field but hides the soft keyboard and stops it appearing on focus, leaving the
     * keypad as the only input.
     */
    private fun focusOfferInput(activity: FragmentActivity?) {
        if (activity != null) {
            binding.offerInput.requestFocus()
            activity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            binding.offerInput.setShowSoftInputOnFocus(false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are registered on every attach and removed on detach, so repeated attach
        // cycles do not stack them.
        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        viewModel.placeBidResult.removeObserver(placeBidResultObserver)
        viewModel.isPlaceBidButtonEnabled.removeObserver(placeBidStateObserver)
        super.onDetachedFromWindow()
    }

    private fun observeViewModel() {
        // Without a view-tree lifecycle owner nothing is observed, and the button and warnings
        // stop reacting to the view model.
        findViewTreeLifecycleOwner()?.let { owner ->
            viewModel.placeBidResult.observe(owner, placeBidResultObserver)
            viewModel.isPlaceBidButtonEnabled.observe(owner, placeBidStateObserver)
        }
    }

    /**
     * First element is whether the current offer may be bid; second is an optional warning for the
     * info row.
     */
    private fun onPlaceBidState(state: Pair<Boolean, PlaceBidWarning?>) {
        val isValid = state.first
        if (isValid) {
            binding.placeBidButton.enable()
            // Non-highlighted pre-filled values keep their colour; only user input turns orange
            // when valid and secondary when invalid.
            if (offerHighlighted) {
                binding.offerInput.setTextColor(context.color(R.color.orange))
                binding.offerCurrency.setTextColor(context.color(R.color.orange))
            }
        } else {
            binding.placeBidButton.isEnabled = false
            if (offerHighlighted) {
                binding.offerInput.setTextColor(context.color(R.color.text_secondary))
                binding.offerCurrency.setTextColor(context.color(R.color.text_secondary))
            }
        }
        // Each specific warning fills the info row and hides the owner labels, OTHER restores the
        // labels and hides the row, and a null warning leaves both as they are.
        when(state.second) {
            PlaceBidWarning.LOT_OF_MONEY -> {
                showWarning(context.getString(R.string.you_still_have_a_lot_of_money), R.drawable.ic_building, R.color.green)
                hideOwnerLabels()
            }
            PlaceBidWarning.LESS_THAN_NINETY_PERCENT_OF_MARKET_VALUE -> {
                showWarning(context.getString(R.string.bid_less_than_90_percent_market_value), R.drawable.info_icon, R.color.white)
                hideOwnerLabels()
            }
            PlaceBidWarning.EXCEEDS_THIRTY_THREE_RULE -> {
                showWarning(context.getString(R.string.bid_exceeds_33_rule), R.drawable.info_icon, R.color.white)
                hideOwnerLabels()
            }
            PlaceBidWarning.CLOSE_TO_SQUAD_LIMIT -> {
                showWarning(context.getString(R.string.close_to_squad_limit), R.drawable.info_icon, R.color.white)
                hideOwnerLabels()
            }
            PlaceBidWarning.SQUAD_LIMIT_REACHED -> {
                showWarning(context.getString(R.string.squad_limit_reached_warning), R.drawable.info_icon, R.color.white)
                hideOwnerLabels()
            }
            PlaceBidWarning.OTHER -> {
                hideInfoRow()
                showOwnerLabels()
            }

            else -> {

            }
        }
    }
}
