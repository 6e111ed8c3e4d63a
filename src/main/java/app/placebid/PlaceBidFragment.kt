/*
 * Lets the user enter a bid, or an asking price for one of their own players, on a built-in digit
 * keyboard and submits it through PlaceBidForPlayerViewModel. loadArguments copies the creation
 * arguments into the view model and the views. Each key press edits offerText through
 * BudgetFormatter, and updatePriceField writes that text into the price field. The field's text
 * watcher then recomputes the remaining budget, and updateBidForm triggers validation that comes
 * back through bidFormState into handleOfferValidation. A successful request posts a fragment
 * result and pops the back stack. offerText, cursorPosition, previousLength and colorChange are
 * shared between the editing methods, and onViewCreated must attach the listeners before it loads
 * the arguments.
 */
package app.placebid

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.BidData
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.jalnetix.bundesliga.data.model.PlayersWithExistingBids
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.data.model.TeamPlayerCounts
import com.jalnetix.bundesliga.data.response.BudgetResponse
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import app.ui.binding.PlaceBidForPlayerBinding
import app.league.IxteLorFragment
import api.response.PlaceBidResponse
import api.response.UserV4
import app.util.ActivityTransitions
import app.util.BudgetFormatter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.fadeSlideIn as animateIn
import app.util.fadeOutSlideUp as animateOut
import app.util.disableWithAlpha
import app.util.enableWithFullAlpha
import app.util.extractLongDigits
import app.util.getMarketTrendIcon
import app.util.getPlayerStatusIcon as getPlayerStatusIconRes
import app.util.getPositionShortName
import app.util.intOrZero
import app.util.isVisibleView
import app.util.longOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.removeWhitespace
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.showErrorToast
import app.enums.FeatureFlag2
import app.enums.NavigationSection
import app.enums.TransferWarningType
import app.schedule.PriceTrend
import keyboard.KeyboardAdapter
import keyboard.KeyboardButtonType
import kotlin.math.roundToLong

/**
 * Fragment used to place, view, and manage bids for a player.
 */
class PlaceBidFragment : Fragment() {

    private lateinit var binding: PlaceBidForPlayerBinding
    /**
     * Assigned in loadArguments. Click handlers, validation handling and the budget methods all
     * read it, so none of them may run before that assignment.
     */
    private lateinit var player: PlayerOnTransfer
    /**
     * Caret index in offerText. It is stored before each edit, then updatePriceField shifts it
     * past any separator added or removed by formatting and applies it as the field's selection.
     */
    private var cursorPosition = 0
    /**
     * Despite its name, it holds the last value BudgetFormatter.countDecimalPoints returned for
     * the field. updatePriceField compares against it to tell whether reformatting added or
     * removed a separator.
     */
    private var previousLength = 0
    /**
     * Written by every updatePriceField call. While false, handleOfferValidation leaves the price
     * and currency colors untouched, so a prefilled market value keeps its secondary color until
     * the user edits it.
     */
    private var colorChange = false
    /**
     * Built lazily from the app-wide factory with this fragment as the store owner, so its state
     * lives with this fragment and not with the activity.
     */
    private val viewModel: PlaceBidForPlayerViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory).get(PlaceBidForPlayerViewModel::class.java)
    }
    /**
     * Formatted offer that is the source of truth for the price field. Keyboard edits change this
     * string, and updatePriceField copies it into the EditText.
     */
    private var offerText = ""
    /**
     * Created on first use in setupRecyclerView. Its callback reads the field's selection start at
     * each key press.
     */
    private val keyboardAdapter: KeyboardAdapter by lazy { createKeyboardAdapter() }


    /**
     * Initializes the fragment with arguments for league data, player info, budget, squad limits,
     * and bid context.
     */

    companion object {
        /**
         * Creates a new instance of [PlaceBidFragment].
         */
        fun newInstance(
            leagueData: LeagueData?,
            playerOnTransfer: PlayerOnTransfer,
            balance: BudgetResponse?,
            maxNumberOfPlayers: Int?,
            numberOfMyPlayers: Int,
            teamValue: Long,
            isMyPlayer: Boolean = false,
            playersWithExistingBids: PlayersWithExistingBids,
            maxPlayersFromSameTeam: Int? = null,
            teamPlayerCounts: ArrayList<TeamPlayerCounts>? = null
        ): PlaceBidFragment {
            // The optional Int values are written only when non-null, so loadArguments can detect
            // their absence with containsKey and keep the view model's own values. Every key here
            // must match the one loadArguments reads.
            val bundle = Bundle()
            bundle.putParcelable("ld", leagueData)
            bundle.putParcelable("playerOnTransfer", playerOnTransfer)
            bundle.putParcelable("balance", balance)
            maxNumberOfPlayers?.let { bundle.putInt("maxPlayers", it) }
            bundle.putInt("myPlayersCount", numberOfMyPlayers)
            bundle.putLong("teamValue", teamValue)
            bundle.putBoolean("isMyPlayer", isMyPlayer)
            bundle.putParcelable("playersWithExistingBids", playersWithExistingBids)
            maxPlayersFromSameTeam?.let { bundle.putInt("maxPlayersFromSameTeam", it) }
            bundle.putParcelableArrayList("teamPlayerCounts", teamPlayerCounts)
            return PlaceBidFragment().apply { arguments = bundle }
        }
    }

    /**
     * Feeds the arguments into the view model and the views. The order matters: viewModel.myPlayer
     * is set before applyBudget, which picks the budget variant from it. applyOfferState runs last
     * because writing the field text triggers the watcher and validation, and those need the
     * budget, limits and counts already stored.
     */
    private fun loadArguments() {
        // A fragment created without arguments is closed instead of filled.
        arguments?.let { args ->
            val sdkInt = Build.VERSION.SDK_INT
            // Retrieve the arguments
            val leagueData = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed getParcelable overload is used; older versions fall back
                // to the untyped call.
                args.getParcelable("ld", LeagueData::class.java)
            } else {
                args.getParcelable<LeagueData>("ld")
            }
            leagueData?.let {
                viewModel.league = it
            }
            // The budget is asked for the league just read.
            viewModel.getDataFromDatastore()

            val playerOnTransfer: PlayerOnTransfer?
            val playersWithExistingBids: PlayersWithExistingBids?
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                playerOnTransfer = args.getParcelable("playerOnTransfer", PlayerOnTransfer::class.java)
                playersWithExistingBids =
                    args.getParcelable("playersWithExistingBids", PlayersWithExistingBids::class.java)
            } else {
                playerOnTransfer = args.getParcelable<Parcelable>("playerOnTransfer") as? PlayerOnTransfer
                playersWithExistingBids =
                    args.getParcelable<Parcelable>("playersWithExistingBids") as? PlayersWithExistingBids
            }
            // A missing bids argument passes null through to the view model.
            viewModel.setPlayersOnTransfer(playersWithExistingBids?.players)

            if (playerOnTransfer != null) {
                player = playerOnTransfer
            } else closeFragment()

            resetOffer()
            viewModel.selectedPlayerId = player.id.orEmpty()
            // The minimum price is the market value, or 0 when it is absent.
            viewModel.minimumPrice = player.marketValue.longOrZero()
            // Read once here. The same value drives the trend icon and the owner-image check, so
            // later changes to bidState do not update those views.
            val placeBidValue = viewModel.bidState.value

            // Focus the price input while keeping the system keyboard hidden
            focusPriceInput()
            // Defaults to false when the flag is absent, which selects the buying path below.
            val isMyPlayer = args.getBoolean("isMyPlayer", false)
            viewModel.myPlayer = isMyPlayer

            if (isMyPlayer) {
                // Display sell info
                showSellingInfo()
            } else {
                binding.placeBidToText.text =
                    binding.root.context.getString(R.string.transfers__buy_player__owner)
                // An unowned player shows a fixed string resource as the owner name.
                val ownerName = player.owner?.name ?: binding.root.context.getString(R.string.kickbase_name)

                // Display the owner name
                binding.ownerNameText.text = ownerName
                binding.ownerNameText.makeVisible()
            }

            binding.playerNameText.text = player.name
            player.position?.let { binding.playerPositionText.text = binding.root.context.getPositionShortName(it.toInt()) }
            val budget = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("balance", BudgetResponse::class.java)
            } else {
                args.getParcelable<Parcelable>("balance") as? BudgetResponse
            }
            budget?.let {
                applyBudget(it)
            }
            // Overwritten only when newInstance stored a value; otherwise the view model keeps its
            // current limit.
            if (args.containsKey("maxPlayers"))
                viewModel.maxPlayers = args.getInt("maxPlayers")
            if (args.containsKey("maxPlayersFromSameTeam"))
                viewModel.bidLimit = args.getInt("maxPlayersFromSameTeam")

            // Retrieve TeamPlayerCounts from arguments
            viewModel.teamPlayerCounts = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList("teamPlayerCounts", TeamPlayerCounts::class.java)
            } else {
                args.getParcelableArrayList<TeamPlayerCounts>("teamPlayerCounts")
            }

            viewModel.teamValue = args.getLong("teamValue")
            // myPlayerCount goes to the view model with the other squad data before
            // applyOfferState starts validation.
            setMyPlayersCount(args.getInt("myPlayersCount").intOrZero())

            showPlayerStatus(player.status)
            player.run { loadPlayerImages(this.id, this.teamId) }
            // Without a user the trend is not updated; applyOfferState also compares the owner
            // against this user's id.
            updateMarketValueTrend(player.marketValueTrend, placeBidValue)
            showAveragePoints(player.averagePoints)
            applyOfferState(player, placeBidValue)
        } ?: closeFragment()
    }

    // Inflate the view and initialize the binding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the root view itself.
        binding = PlaceBidForPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Handle the back press
    override fun onResume() {
        super.onResume()
        // The close-on-back handler is tied to viewLifecycleOwner and registered again on every
        // resume.
        onFragmentBackPressed(viewLifecycleOwner) { closeFragment() }
    }

    // Setup the view and load arguments
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners come before loadArguments so the price field's watcher already reacts when
        // applyOfferState sets the text. Observers come after, because handleOfferValidation reads
        // player and myPlayer.
        super.onViewCreated(view, savedInstanceState)
        // Lock the UI
        (parentFragment as? IxteLorFragment)?.lockUi()
        // Set up the listeners
        setupListeners()
        // Load the arguments
        loadArguments()
        // Set up the RecyclerView
        setupRecyclerView()
        // Observe the view model
        observeViewModel()
        // Enable the place bid button
        binding.placeBidText.enableWithFullAlpha()
    }

    /**
     * Removes the digit at the caret through BudgetFormatter. Blank text or a null caret does
     * nothing, and a caret at 0 deletes nothing and only re-enables the bid button. The caret is
     * stored before updatePriceField so its delete branch can move it back over the removed digit
     * and any separator.
     */
    private fun deleteOfferDigit(cursorPositionOfferAmount: Int?) {
        if (!offerText.isBlank() && cursorPositionOfferAmount != null) {
            if (cursorPositionOfferAmount != 0) {
                offerText = BudgetFormatter.deleteDigitAt(
                    offerText,
                    cursorPositionOfferAmount,
                    binding.root.context.getString(R.string.offer_price_format)
                )
                cursorPosition = cursorPositionOfferAmount
                updatePriceField(isDelete = true)
            } else binding.placeBidText.enableWithFullAlpha()
        }
    }

    /**
     * Does nothing without a user. With the SEVEN_DAYS_TREND permission, a trend value matching a
     * PriceTrend entry sets the icon, which is shown only when it resolves; an unmatched value
     * leaves the image as it was. Without the permission the image is hidden.
     */
    private fun updateMarketValueTrend(marketValueTrend: Int?, appUser: UserV4?) {
        appUser?.run {
            if (hasPermission(FeatureFlag2.SEVEN_DAYS_TREND)) {
                PriceTrend.entries.find { it.value == marketValueTrend }?.let { trend ->
                    val icon = context?.getMarketTrendIcon(trend.value)
                    binding.marketValueTrendImage.setImageDrawable(icon)
                    if (icon != null) binding.marketValueTrendImage.makeVisible()
                    else binding.marketValueTrendImage.makeGone()
                }
            } else {
                binding.marketValueTrendImage.makeGone()
            }
        }
    }

    // Show the selling info
    private fun showSellingInfo() {
        // Add a text change listener to the price edit text
        binding.priceEditText.addTextChangedListener(CurrencyWatcher())
        // The player's name is formatted into the selling message, as an empty string when the
        // name is null.
        showInfoMessage(
            String.format(
                binding.root.context.getString(R.string.player_profile_transfers__selling_player__info),
                player.name.orEmpty()
            ), R.drawable.ic_info, R.color.kb4_primary
        )
        // An existing target price switches the button label to updating the price; otherwise it
        // offers to list the player.
        binding.placeBidText.setText(
            if (player.targetPrice != null)
                R.string.transfers__update_price
            else R.string.transfers__list_player
        )
        // Hide the owner name text
        binding.ownerNameText.makeGone()
    }

    /**
     * Inserts the pressed digit at the caret only while offerText has fewer than 11 characters and
     * is not exactly "0", so no digit can follow a lone zero. The clear button is enabled even
     * when nothing is inserted, for example when the caret is null.
     */
    private fun appendOfferDigit(
        keyboardButtonType: KeyboardButtonType, cursorPositionOfferAmount: Int?
    ) {
        binding.clearValueImage.enableWithFullAlpha()
        // Check if the offer text is shorter than 11 characters
        if (offerText.length < 11 && offerText != "0") {
            cursorPositionOfferAmount?.let { position ->
                // Insert the value into the offer text
                offerText = BudgetFormatter.insertDigitAt(
                    offerText,
                    position,
                    keyboardButtonType.value,
                    binding.root.context.getString(R.string.offer_price_format)
                )
                cursorPosition = position
                updatePriceField()
            }
        }
    }

    /**
     * The pair's first value says whether the amount is accepted and enables or disables the bid
     * button; the second selects the message. Text colors change only when colorChange was set by
     * the last updatePriceField call.
     */
    private fun handleOfferValidation(offerAmountValidation: Pair<Boolean, TransferWarningType>) {
        val context = binding.root.context
        if (offerAmountValidation.first) {
            binding.placeBidText.enableWithFullAlpha()
            // change the color if the flag of the price format is set to true
            if (colorChange) {
                binding.priceEditText.setTextColor(context.resolveColor(R.color.kb4_positive))
                binding.currencyText.setTextColor(context.resolveColor(R.color.kb4_positive))
            }
        } else {
            // Only isEnabled is cleared here; alpha stays as it was, unlike the disableWithAlpha
            // calls elsewhere.
            binding.placeBidText.isEnabled = false
            if (colorChange) {
                binding.priceEditText.setTextColor(context.resolveColor(R.color.kb4_primary))
                binding.currencyText.setTextColor(context.resolveColor(R.color.kb4_primary))
            }
        }
        // Every warning except OTHER shows its message and hides the recipient label and owner
        // name.
        when (offerAmountValidation.second) {
            TransferWarningType.LOT_OF_MONEY -> {
                // Only this warning passes isError, which gives the bid button the alert
                // background; the next statement sets the same background.
                showInfoMessage(
                    context.getString(R.string.transfers__buy_player__warning__high_offer),
                    R.drawable.ic_warning,
                    R.color.kb4_alert,
                    true
                )
                binding.placeBidText.background =
                    context.resolveDrawable(R.drawable.bg_rounded_alert_small_corner)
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

            // Unlike the other limit warnings, this one is shown in the primary color.
            TransferWarningType.EXCEED_CLUB_LIMIT -> {
                showInfoMessage(
                    getString(R.string.transfers__buy_player__warning__player_limit_per_club),
                    R.drawable.ic_info,
                    R.color.kb4_primary
                )
                hidePlaceBidTo()
            }
            
            // Handle OTHER: selling info for own players, otherwise the default bid info
            TransferWarningType.OTHER -> {
                // For an own player, OTHER restores the selling message instead of clearing the
                // info row.
                if (viewModel.myPlayer) {
                    showInfoMessage(
                        String.format(
                            binding.root.context.getString(R.string.player_profile_transfers__selling_player__info),
                            player.name.orEmpty()
                        ),
                        R.drawable.ic_info,
                        R.color.kb4_primary
                    )
                } else {
                    hideInfo()
                    showPlaceBidTo()
                }
            }
        }
    }

    /**
     * Show an error message
     */
    private fun showError(error: Throwable?) {
        // context is nullable, so the extension receives null once the fragment is detached.
        context.showErrorToast(error)
    }

    /**
     * Handle the result of a bid request
     */
    private fun handleBidResult(result: LoadResult<PlaceBidResponse>) {
        // Success hands the response to onBidPlaced. ErrorResult only shows a toast and leaves the
        // form open with the current offer.
        when (result) {
            is Success -> onBidPlaced(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * Function to handle a successfully placed bid
     */
    private fun onBidPlaced(result: PlaceBidResponse) {
        // keep track of the added player
        viewModel.addPlayerOnTransfer(player)

        // send the bid result back to the caller
        activity?.supportFragmentManager?.let { fm ->
            val fragmentResult = Bundle().apply {
                // BidData carries the offer id from the response, the selected player id and the
                // price held by the view model; the player id is also stored on its own.
                putParcelable(
                    "bidData", BidData(
                        offerId = result.offerId, playerId = viewModel.selectedPlayerId, price = viewModel.price.toLong()
                    )
                )
                putString("playerId", viewModel.selectedPlayerId)
            }
            // The result is delivered under the key "PlaceBidForPlayerFragment", so a listener
            // must register with exactly that key. popBackStack then pops the top entry. With no
            // activity, neither happens.
            fm.setFragmentResult("PlaceBidForPlayerFragment", fragmentResult)
            fm.popBackStack()
        }
    }

    /**
     * Load the player images
     */
    private fun loadPlayerImages(playerId: String?, teamId: String?) {
        // Both URLs are built from ids that may be null and are passed together to the loader with
        // the target view.
        val playerImageUrl = ImageUrlUtils.getPlayerImageUrl(playerId)
        val teamImageUrl = ImageUrlUtils.getTeamUrl(teamId)
        ImageLoader.loadPhotoWithPermission(
            context,
            playerImageUrl,
            teamImageUrl,
            binding.playerOnTransferImage
        )
    }

    /**
     * Apply the offer state
     * @param playerOnTransfer The player on transfer
     * @param appUser The user
     */
    private fun applyOfferState(playerOnTransfer: PlayerOnTransfer, appUser: UserV4?) {
        // The hint is the target price, else the user's offer, else the market value or 0. A
        // non-zero existing offer prefills the field in the positive color. Otherwise the hint
        // value itself prefills the field in the secondary color, with colorChange off. Example:
        // target null, offer 0, market value 2000000 skips the offer branch, so field and hint
        // both show 2000000. existOffer puts the caret at the end and skips caret shifting.
        val context = binding.root.context
        val marketValue = BudgetFormatter.formatMarketValue(
            context.getString(R.string.offer_price_format),
            playerOnTransfer.targetPrice ?: playerOnTransfer.usersOfferPrice ?: playerOnTransfer.marketValue.longOrZero()
        )
        if (playerOnTransfer.usersOfferPrice != null && playerOnTransfer.usersOfferPrice != 0L) {
            binding.priceEditText.setTextColor(context.resolveColor(R.color.kb4_positive))
            val offerPrice = BudgetFormatter.formatMarketValue(
                context.getString(R.string.offer_price_format),
                playerOnTransfer.usersOfferPrice ?: playerOnTransfer.marketValue ?: 0L
            )
            offerText = offerPrice
            binding.priceEditText.hint = marketValue
            cursorPosition = offerText.length
            updatePriceField(isDelete = false, existOffer = true)
            binding.clearValueImage.enableWithFullAlpha()

        } else {
            binding.currencyText.setTextColor(context.resolveColor(R.color.kb4_secondary))
            binding.priceEditText.setTextColor(context.resolveColor(R.color.kb4_secondary))
            offerText = marketValue
            binding.priceEditText.hint = marketValue
            cursorPosition = offerText.length
            updatePriceField(isDelete = false, existOffer = true, colorChange = false)
            binding.clearValueImage.enableWithFullAlpha()
        }

        // No owner shows the logo, and another manager shows that manager's photo. When the owner
        // is the current user neither branch runs, so both images keep their layout visibility.
        if (playerOnTransfer.owner == null) {
            binding.playerOwnerImage.makeGone()
            binding.logoImage.makeVisible()

        } else if (playerOnTransfer.owner?.id != appUser?.userId) {
            binding.playerOwnerImage.makeVisible()
            binding.logoImage.makeGone()

            ImageLoader.loadManagerPhoto(
                context,
                playerOnTransfer.owner?.id,
                placeholder = R.drawable.ic_player_profile_base,
                binding.playerOwnerImage
            )
        }
    }

    /**
     * Show the average points
     * @param averagePoints The average points
     */
    private fun showAveragePoints(averagePoints: Int?) {
        // A null average is shown as 0. updatePriceOrPoints then shows either the price or the
        // season points, depending on whether the field has text.
        val pointsText = BudgetFormatter.formatPoints(
            binding.root.context.getString(R.string.player_points_format),
            averagePoints ?: 0
        )
        binding.playerPointsLayout.playerAveragePoints.text = pointsText
        updatePriceOrPoints()
    }

    /**
     * Show the player status
     * @param status The player status
     */
    private fun showPlayerStatus(status: Int?) {
        // A null status leaves the image as it is, and 0 hides it. Any other value shows the image
        // and sets an icon when getPlayerStatusIconRes returns a resource.
        status?.let {
            if (it == 0) {
                binding.playerStatusImage.makeGone()
                return
            }
            binding.playerStatusImage.makeVisible()
            getPlayerStatusIconRes(it)?.let {
                binding.playerStatusImage.setImageDrawable(
                    binding.root.context.resolveDrawable(it)
                )
            }
        }
    }

    /**
     * update the budget text
     * @param amountChanged The amount changed
     */
    private fun updateBudgetText(amountChanged: Long) {
        // Selling adds the amount to clubBudget, buying subtracts it. Example: clubBudget 5000000
        // and a bid of 2000000 show 3000000 in the positive color; a bid of 6000000 shows -1000000
        // in alert; exactly 0 uses the primary color.
        val updatedSum = if (viewModel.myPlayer) {
            viewModel.clubBudget + amountChanged
        } else viewModel.clubBudget - amountChanged

        binding.possibleBudgetText.run {
            text = BudgetFormatter.formatMarketValue(
                context.getString(R.string.offer_price_format), 
                updatedSum
            )
            setTextColor(context.resolveColor(if (updatedSum < 0L) R.color.kb4_alert else if (updatedSum > 0L) R.color.kb4_positive else R.color.kb4_primary))
        }
        // Each budget update resets the bid button to the normal selector background, replacing
        // any alert background until validation sets one again.
        binding.placeBidText.background = binding.possibleBudgetText.context.resolveDrawable(R.drawable.place_bid_shape_selector
        )
    }

    /**
     * Hide the info section
     */
    private fun hideInfo() {
        binding.infoIconImage.makeGone()
        binding.infoText.makeGone()
    }

    /**
     * Hide the place bid to section
     */
    private fun hidePlaceBidTo() {
        binding.placeBidToText.makeGone()
        binding.ownerNameText.makeGone()
    }

    /**
     * Handle the keyboard button
     * @param keyboardButtonType The keyboard button type
     * @param cursorPositionOfferAmount The cursor position of the offer amount
     */
    private fun onKeyboardButton(
        keyboardButtonType: KeyboardButtonType, cursorPositionOfferAmount: Int?
    ) {
        when (keyboardButtonType) {
            KeyboardButtonType.DELETE -> deleteOfferDigit(cursorPositionOfferAmount)
            else -> appendOfferDigit(keyboardButtonType, cursorPositionOfferAmount)
        }
        updatePriceOrPoints()
    }

    private fun createKeyboardAdapter(): KeyboardAdapter = KeyboardAdapter { keyboardButtonType ->
        onKeyboardButton(
            keyboardButtonType, binding.priceEditText.selectionStart
        )
    }

    /**
     * Notify the parent when the EditText gains focus
     */
    private fun notifyParentFocus() {
        // Called from the price field's focus listener.
        val ixteLor = parentFragment as? IxteLorFragment
        ixteLor?.relockUi()
    }

    /**
     * Function to call the place bid property method to place a bid to a player
     */
    private fun requestPlaceBid(id: String, price: Double) {
        // The outcome arrives through offerResult or transferPriceResult, both observed in
        // observeViewModel.
        viewModel.submitBid(
            id, price
        )
    }

    /**
     * Apply the budget to the player
     */
    private fun applyBudget(budgetResponse: BudgetResponse) {
        // A null current budget becomes 0. The balance comes from possibleBudgetIfAllSold when
        // selling or possibleBudgetIfAllAccepted when buying, and falls back to the current budget
        // when that value is null. The existing offer is added back because the watcher subtracts
        // the typed amount. Example: 3000000 plus an offer of 1000000 gives 4000000, so showing
        // that offer again leaves 3000000.
        val currentBudget = budgetResponse.currentBudget?.roundToLong().longOrZero()
        viewModel.availableFunds = currentBudget
        val balance = if (viewModel.myPlayer) {
            budgetResponse.possibleBudgetIfAllSold?.roundToLong()
        } else {
            budgetResponse.possibleBudgetIfAllAccepted?.roundToLong()
        } ?: currentBudget
        viewModel.clubBudget = balance + player.usersOfferPrice.longOrZero()
        updateBudgetView()
    }

    /**
     * Setup the RecyclerView
     */
    private fun setupRecyclerView() {
        // Lays out the keyboard keys in three columns.
        binding.keyboard.run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = keyboardAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * Setup the listeners
     */
    private fun setupListeners() {
        // The container closes the fragment on tap. The empty click handlers on placeBidToLayout
        // and priceSectionLayout keep taps there from reaching it.
        with(binding) {
            // Set the listener for the parent layout
            container.setOnClickAction { closeFragment() }

            // Set the listener for the place bid to layout
            placeBidToLayout.setOnClickAction {}

            // Set the listener for the clear value image
            clearValueImage.setOnClickAction {
                // Clearing disables the bid button only if something had been typed. It then
                // empties the offer, disables the clear button and revalidates with an empty
                // amount so the warnings update.
                if (!offerText.isBlank()) {
                    binding.placeBidText.isEnabled = false
                }
                resetOffer()
                colorChange = false
                binding.clearValueImage.disableWithAlpha()
                viewModel.updateBidForm(offerText.removeWhitespace(), player.teamId)
            }

            // Disable long clicks on the price edit text
            priceEditText.isLongClickable = false
            // Set click listener to the price section layout
            priceSectionLayout.setOnClickAction { }
            // Runs on every change, including programmatic setText from updatePriceField and
            // clearing in resetOffer, and recomputes the remaining budget from the field's digits.
            // Empty text counts as 0.
            priceEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val amount = s?.extractLongDigits().longOrZero()
                    updateBudgetText(amount)
                }
            })
            // Close the fragment when the back button is clicked
            backImage.setOnClickAction {
                closeFragment()
            }

            // Set the listener for the place bid text
            placeBidText.setOnClickAction {
                // Price priority: the number extracted from typed text, then a positive target
                // price, then the market value. Example: empty text with target 0 and market value
                // 1500000 bids 1500000.
                val priceForBidding = if (!offerText.isBlank()) {
                    offerText.extractLongDigits()
                } else if (player.targetPrice != null && player.targetPrice.longOrZero() > 0L) {
                    player.targetPrice
                } else player.marketValue

                // A null price is sent as 0.0.
                requestPlaceBid(player.id.orEmpty(), priceForBidding?.toDouble() ?: 0.0)
            }

            // Notify the parent when the price field gains focus
            priceEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) notifyParentFocus()
            }

            // Set the listener for the player layout
            playerLayout.setOnClickAction { openPlayerProfile(Pair(player.id, false)) }
        }
    }

    // Update the budget view
    private fun updateBudgetView() {
        binding.budgetLayout.makeVisible()

        // Display the current budget
        binding.currentBudgetText.apply {
            text = BudgetFormatter.formatMarketValue(
                binding.root.context.getString(R.string.offer_price_format), 
                viewModel.availableFunds
            )
            // Only a negative budget sets the alert color; nothing here resets it for a later
            // positive value.
            if (viewModel.availableFunds < 0L) setTextColor(context.resolveColor(R.color.kb4_alert))
        }

        // Update the remaining value depending on fragment context
        player.targetPrice.longOrZero().also {
            // The initial remaining budget assumes the target price, or 0 when there is none. Once
            // applyOfferState sets the field text, the watcher recomputes it from that text.
            updateBudgetText(it)
        }
    }

    // Show the info message
    private fun showInfoMessage(info: String, icon: Int, color: Int, isError: Boolean = false) {
        binding.infoIconImage.apply {
            setImageDrawable(context.resolveDrawable(icon))
            makeVisible()
        }

        binding.infoText.apply {
            text = info
            setTextColor(context.resolveColor(color))
            makeVisible()
        }
        // isError chooses the alert background over the normal selector.
        binding.placeBidText.background = context?.resolveDrawable(
            if (isError) R.drawable.bg_rounded_alert_small_corner else R.drawable.place_bid_shape_selector
        )
    }

    // Update the price field
    private fun updatePriceField(
        isDelete: Boolean = false, existOffer: Boolean = false, colorChange: Boolean = true
    ) {
        // setText fires the watcher first, which updates the budget, and updateBidForm then
        // triggers validation; both see the new offerText.
        binding.priceEditText.setText(offerText)
        this.colorChange = colorChange
        viewModel.updateBidForm(offerText.removeWhitespace(), player.teamId)

        if (offerText.isBlank()) binding.clearValueImage.disableWithAlpha()

        binding.priceEditText.apply {
            if (!existOffer) {
                if (!isDelete) {
                    // Example: inserting at caret 3 moves it to 4 when the separator count is
                    // unchanged, or to 5 when reformatting added a separator before it.
                    if (previousLength == BudgetFormatter.countDecimalPoints(this)) {
                        cursorPosition++
                    } else {
                        if (BudgetFormatter.countDecimalPoints(this) > previousLength) {
                            cursorPosition += 2
                        }
                    }
                } else {
                    // Deleting at caret 1 goes to 0. Otherwise the caret moves back one, or two
                    // when a separator disappeared.
                    if (cursorPosition == 1) {
                        cursorPosition = 0
                    } else if (previousLength == BudgetFormatter.countDecimalPoints(this)) {
                        cursorPosition--
                    } else if (previousLength > BudgetFormatter.countDecimalPoints(this)) {
                        cursorPosition -= 2
                    }
                }
            }
            // The count is stored for comparison on the next edit, including after an existing
            // offer is prefilled.
            previousLength = BudgetFormatter.countDecimalPoints(this)
            // Selection is applied only within the text length; otherwise the caret stays where
            // setText left it.
            if (cursorPosition <= offerText.length) setSelection(cursorPosition)
        }
    }

    // Show the place bid to info
    private fun showPlaceBidTo() {
        binding.placeBidToText.makeVisible()
        binding.ownerNameText.makeVisible()
    }

    /**
     * The player layout calls this with false, so playerData is 0. League and competition ids stay
     * null when no league was passed.
     */
    private fun openPlayerProfile(playerDetail: Pair<String?, Boolean>) {
        activity?.let {
            val launchIntent =
                PlayerProfileDetailsActivity.createIntent(
                    from = it, screenData = ScreenData(
                        leagueId = viewModel.league?.leagueId,
                        competitionId = viewModel.league?.competitionId,

                        playerId = playerDetail.first,
                        playerData = if (playerDetail.second) 3 else 0,
                        section = NavigationSection.MANAGER.section
                    )
                )
            ActivityTransitions.startWithTransition(it, launchIntent, ActivityTransitions.EnterTransition.NATURAL)
        }
    }

    /**
     * Update the price or points on the player card
     */
    private fun updatePriceOrPoints() {
        // With text in the field, the card shows the target price or market value (not the typed
        // amount) and animates it in if it is hidden. With an empty field it shows the season
        // points, 0 when null.
        if (binding.priceEditText.length() > 0) {
            binding.playerPointsLayout.playerPriceTextView.apply {
                text = BudgetFormatter.formatMarketValue(
                    context.resources.getString(R.string.market_value_format),
                    player.targetPrice ?: player.marketValue.longOrZero()
                )
                if (!isVisibleView()) {
                    animateStatsView(false)
                }
            }
        } else {
            binding.playerPointsLayout.playerTotalSeasonPoints.apply {
                text = BudgetFormatter.formatPoints(
                    context.getString(R.string.player_points_format),
                    player.points ?: 0
                )
                if (!isVisibleView()) {
                    animateStatsView(true)
                } else makeVisible()
            }
        }
    }

    /**
     * Animate the player points layout
     * @param isPoints Whether the season points should be shown instead of the price
     */
    private fun animateStatsView(isPoints: Boolean) {
        // Animate the player points layout
        binding.playerPointsLayout.apply {
            // Both animations last 500 ms over a 24f offset; the outgoing view starts after 166 ms
            // (500 / 3 in integer division).
            if (isPoints) {
                playerTotalSeasonPoints.animateIn(500L, 24f)
                playerPriceTextView.animateOut(500L, 24f, 500L / 3)
            } else {
                playerPriceTextView.animateIn(500L, 24f)
                playerTotalSeasonPoints.animateOut(500L, 24f, 500L / 3)
            }
        }
    }

    /**
     * Observe the view model
     */
    private fun observeViewModel() {
        // Bids and price updates share one handler, so either success closes the form the same
        // way.
        viewModel.offerResult.observe(viewLifecycleOwner) {
            handleBidResult(it)
        }

        viewModel.transferPriceResult.observe(viewLifecycleOwner) {
            handleBidResult(it)
        }

        // Each updateBidForm call yields a pair that drives the button state and the message.
        viewModel.bidFormState.observe(viewLifecycleOwner) { offerAmountValidation ->
            handleOfferValidation(offerAmountValidation)
        }
    }

    // Reset the offer
    private fun resetOffer() {
        // The field and colors are touched only when an offer exists. offerText, caret and
        // separator count are always reset so the next edit starts from an empty string.
        if (!offerText.isBlank()) {
            binding.priceEditText.apply {
                setTextColor(context.resolveColor(R.color.kb4_primary))
                text?.clear()
            }
            binding.currencyText.setTextColor(
                binding.root.context.resolveColor(
                    R.color.kb4_primary
                )
            )
        }
        offerText = ""
        cursorPosition = 0
        previousLength = 0
    }

    // Close the fragment
    private fun closeFragment() {
        (activity as? HomeActivity)?.showBottomNavigation()
        // Unlock the UI params
        val ixteLor = parentFragment as? IxteLorFragment
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        ixteLor?.unlockUi()
        // Get the fragment manager
        activity?.supportFragmentManager?.run {
            // Begin the transaction
            beginTransaction()
                // Set the custom animations for the transaction
                .setCustomAnimations(R.anim.translate_left_in, R.anim.translate_right_out)
                // Remove this fragment
                .remove(this@PlaceBidFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Function to focus the price input while keeping the system keyboard hidden
     * */
    private fun focusPriceInput() {
        // Without an activity nothing is focused. Otherwise the system keyboard stays hidden, so
        // the digit grid is the only input.
        activity?.also {
            binding.priceEditText.requestFocus()
            it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            binding.priceEditText.showSoftInputOnFocus = false
        }
    }

    /**
     * Set the number of my players
     * @param numberOfMyPlayers The number of my players
     */
    private fun setMyPlayersCount(numberOfMyPlayers: Int) {
        // Stored in the view model, which receives it before applyOfferState starts validation.
        viewModel.myPlayerCount = numberOfMyPlayers
    }
}
