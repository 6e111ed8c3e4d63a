/*
 * Shows the transfer market screen, switching between a buy list and a sell list and previewing
 * how pending bids or sales would change the user's balance. A view model supplies market, budget,
 * sort and mode data through LiveData observed from onViewCreated, and the fragment pushes each
 * value into the two player list views and the balance texts. The budget and the buy and sell
 * totals are kept in fields so updateBalancePreview can recompute the preview whenever either side
 * changes. A sliding bottom panel shows either the sort options or the balance details, and
 * dragging it is turned off each time it collapses. Results from the price, confirmation and
 * add-player screens, EventBus events and view-model signals all lead to loadData, which asks the
 * view model to fetch again.
 */
package com.jalnetix.bundesliga.modules.main.transfers.overview.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider

import butterknife.ButterKnife
import butterknife.OnCheckedChanged

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse
import com.jalnetix.bundesliga.data.model.Market
import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.data.model.MarketPlayerOffer
import com.jalnetix.bundesliga.data.model.TransferMarketSellPlayerItem
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse
import com.jalnetix.bundesliga.data.model.eventbus.MainNavigationAlphaEvent
import com.jalnetix.bundesliga.data.model.eventbus.MainNavigationClickEvent
import com.jalnetix.bundesliga.data.model.eventbus.PlayerSoldOrBoughtBudgetUpdateEvent
import com.jalnetix.bundesliga.data.model.eventbus.TransfersPullToRefreshEvent
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.jalnetix.bundesliga.modules.main.transfers.components.allplayers.TransfersAllPlayersView
import com.jalnetix.bundesliga.modules.main.transfers.components.myplayers.TransfersMyPlayersNewActivity
import com.jalnetix.bundesliga.modules.main.transfers.details.sellplayers.TransfersSellPlayerConfirmationActivity
import com.jalnetix.bundesliga.modules.main.transfers.details.sellplayers.TransfersSellPlayersView
import com.jalnetix.bundesliga.modules.main.transfers.details.setprice.TransfersSetPriceActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import helpers.AnalyticsLogger
import helpers.ActivityNavigator
import util.StringUtils

import events.PanelCollapseEvent

import viewmodels.TransfersOverviewViewModel
import helpers.MoneyFormatter
import transferutils.TransfersUtils
import dialogs.PlayerSoldNotifier
import setprice.TransfersSetPriceType
import transfermodels.TransferMode
import transfermodels.TransferSoldInfo
import transfermodels.TransfersSortOption
import analytics.AnalyticsScreen
import util.ViewUtils
import com.jalnetix.bundesliga.modules.main.transfers.components.allplayers.PlayerListener
import com.jalnetix.bundesliga.modules.main.transfers.details.sellplayers.SellPlayersListener
import navigation.MainNavigation

import base.BaseFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainTransfersFragment : BaseFragment() {

    companion object Factory {
        /**
         * Builds the fragment with the no-argument constructor and attaches no arguments bundle.
         */
        fun create(): MainTransfersFragment {
            return MainTransfersFragment()
        }
    }

    /**
     * Created in onCreate before the view exists, so observeViewModel in onViewCreated can rely on
     * it being initialised.
     */
    private lateinit var overviewViewModel: TransfersOverviewViewModel

    /**
     * Counted from the latest market list and passed to the set-price screen with every buy,
     * change-price or sell intent.
     */
    private var marketPlayerCount: Int = 0
    /**
     * Null until the first league response arrives; updateBalancePreview treats null as 0, so an
     * early market update previews against a zero balance.
     */
    private var budget: Long? = null
    /**
     * Sums from TransfersUtils over the latest market list; subtracted from the budget in buy mode
     * and added in sell mode by updateBalancePreview.
     */
    private var buyTotal = 0L
    private var sellTotal = 0L
    /**
     * Starts as BUY but is overwritten by applyTransferMode with whatever value the view model's
     * transferMode LiveData holds.
     */
    private var transferMode: TransferMode? = TransferMode.BUY
    /**
     * Set when the add-player screen is opened so the next onResume fetches once; onResume clears
     * it after loading.
     */
    private var reloadOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model survives view recreation, while observers are
        // tied to viewLifecycleOwner in observeViewModel.
        overviewViewModel = ViewModelProvider(this).get(TransfersOverviewViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must happen before setupListeners so that the @OnCheckedChanged sort handler is
        // wired to the radio buttons.
        ButterKnife.bind(this, view)
        setupListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Clears the shared transfers cache before the view goes away, so the next view starts
        // from fresh data.
        TransfersUtils.resetCache()
        super.onDestroyView()
    }

    /**
     * Takes every event type as Any and picks the handling by runtime type; other types are
     * ignored. Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any) {
        if (event is MainNavigationClickEvent) {
            // A navigation click only collapses the panel if it is fully expanded; other panel
            // states are left as they are.
            val activePanelState = view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.panelState
            if (activePanelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        } else if (event is TransfersPullToRefreshEvent) {
            // The cache is cleared first so the fetch started by loadData does not reuse stored
            // results.
            TransfersUtils.resetCache()
            loadData()
        } else if (event is PanelCollapseEvent) {
            view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    override fun onResume() {
        super.onResume()
        // The ads in the buy list follow the fragment lifecycle: resumed here and paused in
        // onPause.
        view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.resumeAds()
        // Reloads only after returning from the add-player screen; the flag is reset right after
        // so later resumes do not fetch again.
        if (reloadOnResume) {
            loadData()
            reloadOnResume = false
        }
    }

    override fun onPause() {
        view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.pauseAds()
        super.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131558683, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode, not requestCode, so every launched screen's result is handled
        // the same way. Code 4097 also posts the budget event; any other code does nothing.
        when (resultCode) {
            1 -> loadData()
            4097 -> { loadData(); notifyBudgetChanged() }
            4098 -> loadData()
        }
    }

    private fun setupListeners() {
        // Only the dragView frame acts as the drag handle of the sliding panel.
        view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.setDragView(view?.findViewById<FrameLayout>(R.id.dragView))
        view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
            ?.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View, newValue: Float) {
                    // Caps the value at 0.8 before posting it: a slide offset of 0.95 sends 0.8f,
                    // while 0.5 sends 0.5f unchanged.
                    val alpha = if (newValue > 0.8) 0.8f else newValue
                    EventBus.getDefault().post(MainNavigationAlphaEvent(alpha))
                }

                override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
                    when (newState) {
                        // On collapse, touch is disabled so the panel cannot be dragged open, both
                        // panel contents and the overlay are hidden, and the navigation alpha is
                        // reset to 0.
                        SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                            view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.setTouchEnabled(false)
                            view?.findViewById<View>(R.id.bottomPriceLayout)?.setVisibility(View.GONE)
                            view?.findViewById<View>(R.id.bottomSortLayout)?.setVisibility(View.GONE)
                            view?.findViewById<View>(R.id.overlayView)?.setVisibility(View.GONE)
                            EventBus.getDefault().post(MainNavigationAlphaEvent(0f))
                        }
                        // While expanded the overlay catches taps to close the panel, and the buy
                        // list stops scrolling so gestures go to the panel.
                        SlidingUpPanelLayout.PanelState.EXPANDED -> {
                            view?.findViewById<View>(R.id.overlayView)?.setVisibility(View.VISIBLE)
                            view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.setTouchEnabled(true)
                            view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.setRecyclerViewScrollEnabled(false)
                        }
                        else -> view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.setRecyclerViewScrollEnabled(true)
                    }
                }
            })
        view?.findViewById<android.widget.ImageView>(R.id.transfersAddPlayerImage)?.setOnClickListener { openAddPlayer(it) }
        view?.findViewById<android.widget.FrameLayout>(R.id.transfersSortLayout)?.setOnClickListener { openSortPanel(it) }
        view?.findViewById<View>(R.id.overlayView)?.setOnClickListener { closeSlidingPanel(it) }
        // The switch drives buy/sell mode; checked means sell, as trackTransferMode reads it.
        view?.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.transferMenuFilter)?.setOnCheckedChangeListener { buttonView, isChecked -> onFilterChanged(buttonView, isChecked) }
        view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.listener = object :
            PlayerListener {
            override fun onChangePrice(player: MarketPlayer?, message: String?) {
                // Needs a player and a non-empty message; the message goes into the same argument
                // slot that onPlayerClicked fills with an offer id. The current buy total and
                // market count go along with it.
                if (player != null && !StringUtils.isEmpty(message)) {
                    val intent = TransfersSetPriceActivity.createOfferIntent(activity, player, message, buyTotal, TransfersSetPriceType.BUY_CHANGE_PRICE, marketPlayerCount)
                    ActivityNavigator.startForResult(activity, intent, ActivityNavigator.Transition.NATURAL, 1)
                }
            }

            override fun onShowMessage(message: String?) {
                // When the panel is expanded, the tap only collapses it and the message is not
                // shown.
                if (view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                } else {
                    showMessage(message)
                }
            }

            override fun onBuy(player: MarketPlayer?) {
                // Passes null in the slot used for a message or offer id, and BUY as the price
                // type.
                val intent = TransfersSetPriceActivity.createOfferIntent(activity, player, null, buyTotal, TransfersSetPriceType.BUY, marketPlayerCount)
                ActivityNavigator.startForResult(activity, intent, ActivityNavigator.Transition.NATURAL, 1)
            }

            // Only the player and offer ids reach the view model; price and budget are not used
            // here.
            override fun onCancelOffer(playerId: String?, offerId: String?, price: Int, budget: Long) {
                overviewViewModel.cancelOffer(playerId, offerId)
            }
        }
        view?.findViewById<TransfersSellPlayersView>(R.id.transfer_sell_players)?.setListener(object : SellPlayersListener {
            override fun onPlayerClicked(player: MarketPlayer?, offerId: String?) {
                // Sell-side price changes pass the sell total instead of the buy total.
                val intent = TransfersSetPriceActivity.createOfferIntent(activity, player, offerId, sellTotal, TransfersSetPriceType.SELL_CHANGE_PRICE, marketPlayerCount)
                ActivityNavigator.startForResult(activity, intent, ActivityNavigator.Transition.NATURAL, 1)
            }

            override fun onInfoClicked(message: String?) {
                if (view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                } else {
                    showMessage(message)
                }
            }

            override fun onOfferClicked(item: TransferMarketSellPlayerItem?, offer: MarketPlayerOffer?) {
                val intent = TransfersSellPlayerConfirmationActivity.createIntent(activity, item, offer)
                // Launched with request code 0 and no transition, unlike the price screens, which
                // use 1.
                ActivityNavigator.startForResult(activity, intent, ActivityNavigator.Transition.NONE, 0)
            }

            override fun onItemAction(playerId: String?, position: Int?) {
                // The view model later reports the removal through sellPlayerRemoved, which
                // removes the row and reloads.
                overviewViewModel.removeSellPlayer(playerId, position)
            }
        })
        view?.findViewById<LinearLayout>(R.id.transfersBalanceLayout)?.setOnClickListener { openBalancePanel(it) }
    }

    private fun openSortPanel(v: View?) {
        // Sort options and balance details share the panel, so opening one hides the other before
        // expanding.
        view?.findViewById<View>(R.id.bottomSortLayout)?.setVisibility(View.VISIBLE)
        view?.findViewById<View>(R.id.bottomPriceLayout)?.setVisibility(View.GONE)
        val slidingUpPanelLayout = view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
        slidingUpPanelLayout?.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
    }

    private fun onFilterChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Sets the buy/sell label from the switch state, then toggles the mode. The view model
        // flips its mode rather than setting it, so the switch and the view model must stay in
        // step.
        requireView().findViewById<TextView>(R.id.transfersBuySellText).setText(if (isChecked) resources.getString(2131887328) else resources.getString(2131887318))
        overviewViewModel.toggleTransferMode()

        trackTransferMode(isChecked)

        // Both lists jump to the top so the newly shown list does not keep an old scroll position.
        refreshPlayerViews()
    }

    private fun openBalancePanel(v: View?) {
        // Shows the balance details and hides the sort options, then logs the opening before
        // expanding the panel.
        view?.findViewById<View>(R.id.bottomPriceLayout)?.setVisibility(View.VISIBLE)
        view?.findViewById<View>(R.id.bottomSortLayout)?.setVisibility(View.GONE)
        AnalyticsLogger.logEvent("Account balance opened")
        view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
    }

    private fun closeSlidingPanel(v: View?) {
        view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
    }

    private fun openAddPlayer(v: View?) {
        // Marks a reload for the next onResume, since this screen is started without a result.
        ActivityNavigator.start(activity, Intent(activity, TransfersMyPlayersNewActivity::class.java), ActivityNavigator.Transition.NATURAL)
        reloadOnResume = true
    }

    @OnCheckedChanged(R.id.sort_expire_time, R.id.sort_expire_my_bids, R.id.sort_offers_mine, R.id.sort_expire_target_price, R.id.sort_expire_average_points, R.id.sort_expire_total_points, R.id.sort_expire_position)
    fun onSortCheckedChange(button: CompoundButton, isChecked: Boolean) {
        // Checking one button in the group also unchecks another; only the newly checked button
        // changes the sort option.
        if (isChecked) {
            // The sort option is looked up from the view id of the checked radio button.
            val sortType = TransfersUtils.sortOptionForViewId(button.id)
            overviewViewModel.setSortOption(sortType)
        }
    }

    // Outside the main navigation the fragment always counts as the active tab.
    private fun isTransfersTabActive(): Boolean {
        return (activity !is MainNavigationActivity) || (activity as MainNavigationActivity).getCurrentNavItem() == MainNavigation.MainNavItem.TRANSFERS
    }

    private fun observeViewModel() {
        // Each observer is bound to the view lifecycle, so callbacks stop when the view is
        // destroyed and are added again for a new view.
        overviewViewModel.sortOption().observe(viewLifecycleOwner, { currentSortType -> onSortObserved(currentSortType) })
        overviewViewModel.transferMode().observe(viewLifecycleOwner, { currentTransferMode -> onModeObserved(currentTransferMode) })
        overviewViewModel.market().observe(viewLifecycleOwner, { market -> onMarketLoaded(market) })
        overviewViewModel.leagueMe().observe(viewLifecycleOwner, { leagueResponse -> onLeagueMeLoaded(leagueResponse) })
        overviewViewModel.offerAccepted().observe(viewLifecycleOwner, { response -> onOfferAccepted(response) })
        overviewViewModel.sellPlayerRemoved().observe(viewLifecycleOwner, { position -> onSellPlayerRemoved(position) })
        overviewViewModel.sellItemChanged().observe(viewLifecycleOwner, { position -> onSellItemChanged(position) })
        overviewViewModel.playerSold().observe(viewLifecycleOwner, { info -> onPlayerSoldEvent(info) })
        overviewViewModel.syncFinished().observe(viewLifecycleOwner, { response -> onSyncFinished(response) })
    }

    private fun onSortObserved(currentSortType: TransfersSortOption?) {
        updateSortUi(currentSortType)
    }

    private fun onModeObserved(currentTransferMode: TransferMode?) {
        applyTransferMode(currentTransferMode)
    }

    private fun onLeagueMeLoaded(leagueResponse: GetLeagueMeResponse) {
        updateBudget(leagueResponse)
    }

    private fun onMarketLoaded(market: Market) {
        // Reads the current sort and mode from the view model so the new list is shown sorted and
        // in the right mode, even if those LiveData have not fired yet.
        val currentSortType = overviewViewModel.sortOption().value
        val currentTransferMode = overviewViewModel.transferMode().value
        updateMarketPlayers(market.marketPlayers, currentSortType)
        // Runs after updateMarketPlayers so the preview it recomputes uses the new buy and sell
        // totals.
        applyTransferMode(currentTransferMode)
    }

    private fun onOfferAccepted(response: EmptyResponse) {
        // Follow-up signals from the view model are acted on only when this tab is active;
        // otherwise they are dropped.
        if (isTransfersTabActive()) {
            resetCacheAndReload()
        }
    }

    private fun onSellPlayerRemoved(position: Int) {
        if (isTransfersTabActive()) {
            refreshSellPlayers(position)
        }
    }

    private fun onSellItemChanged(position: Int) {
        if (isTransfersTabActive()) {
            updateSellPlayerView(position)
        }
    }

    private fun onPlayerSoldEvent(info: TransferSoldInfo) {
        if (isTransfersTabActive()) {
            showPlayerSoldNotification(info.playerLastName, info.price, info.buyerName)
        }
    }

    private fun onSyncFinished(response: EmptyResponse) {
        if (isTransfersTabActive()) {
            reloadAllData()
        }
    }

    private fun refreshPlayerViews() {
        // The buy list is looked up with requireView, which throws if there is no view; the sell
        // list uses a null-safe lookup.
        requireView().findViewById<TransfersAllPlayersView>(R.id.transfer_all_players).scrollToTop()
        view?.findViewById<TransfersSellPlayersView>(R.id.transfer_sell_players)?.scrollToTop()
    }

    private fun resetCacheAndReload() {
        TransfersUtils.resetCache()
        loadData()
    }

    private fun refreshSellPlayers(position: Int) {
        // Removes the row at once for quick feedback, then refetches and posts the budget update.
        view?.findViewById<TransfersSellPlayersView>(R.id.transfer_sell_players)?.removePlayer(position)
        loadData()
        notifyBudgetChanged()
    }

    private fun trackTransferMode(isSellMode: Boolean) {
        if (isSellMode) {
            // Checked switch is logged as the sell screen, unchecked as the buy screen.
            trackFirebaseScreenEvent(AnalyticsScreen.TRANSFERS_SELL, emptyArray(), true)
        } else {
            trackFirebaseScreenEvent(AnalyticsScreen.TRANSFERS_BUY, emptyArray(), true)
        }
    }

    private fun updateSortUi(currentSortType: TransfersSortOption?) {
        // Picking a sort option updates the icon, collapses the panel, and re-sorts the buy list
        // by the option's enum name.
        view?.findViewById<android.widget.ImageView>(R.id.transferMenuSortImage)?.setImageDrawable(TransfersUtils.getSortIcon(context, currentSortType))
        view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.applyFilter(null, sortOrder = currentSortType?.name)
        // Mirrors the option on its radio button; a null option leaves the buttons as they are.
        // Checking an already checked button fires no change callback.
        when (currentSortType) {
            TransfersSortOption.EXP_TIME -> view?.findViewById<RadioButton>(R.id.sort_expire_time)?.setChecked(true)
            TransfersSortOption.MY_BIDS -> view?.findViewById<RadioButton>(R.id.sort_expire_my_bids)?.setChecked(true)
            TransfersSortOption.NAME -> view?.findViewById<RadioButton>(R.id.sort_offers_mine)?.setChecked(true)
            TransfersSortOption.TARGET_PRICE -> view?.findViewById<RadioButton>(R.id.sort_expire_target_price)?.setChecked(true)
            TransfersSortOption.AVERAGE_POINTS -> view?.findViewById<RadioButton>(R.id.sort_expire_average_points)?.setChecked(true)
            TransfersSortOption.TOTAL_POINTS -> view?.findViewById<RadioButton>(R.id.sort_expire_total_points)?.setChecked(true)
            TransfersSortOption.POSITION -> view?.findViewById<RadioButton>(R.id.sort_expire_position)?.setChecked(true)
            else -> {}
        }
    }

    private fun notifyBudgetChanged() {
        // Refetches and then posts an event so other screens can refresh the budget they show.
        loadData()
        EventBus.getDefault().post(PlayerSoldOrBoughtBudgetUpdateEvent())
    }

    private fun updateBudget(leagueMeResponse: GetLeagueMeResponse) {
        val currentBudget = leagueMeResponse.budget
        // Kept so later market or mode updates can recompute the preview without a new league
        // response.
        this.budget = currentBudget
        view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.setUserBalance(currentBudget)
        view?.findViewById<TextView>(R.id.transfersBalanceText)?.setText(String.format("%s%s", MoneyFormatter.format(currentBudget), "€"))
        // The text colour is picked by the sign of the budget: 0 and above use one resource,
        // negative values use the other.
        view?.findViewById<TextView>(R.id.transfersBalanceText)?.setTextColor(App.instance.getResources().getColor(if (currentBudget >= 0) 2131099762 else 2131099766))
        view?.findViewById<TextView>(R.id.transferBottomPriceCurrent)?.setText(String.format("%s%s", MoneyFormatter.format(currentBudget), "€"))
        view?.findViewById<TextView>(R.id.transferBottomPriceCurrent)?.setTextColor(App.instance.getResources().getColor(if (currentBudget >= 0) 2131099762 else 2131099766))
        // Uses the mode field, which holds the last value passed to applyTransferMode.
        updateBalancePreview(transferMode)
    }

    private fun updateMarketPlayers(marketPlayers: List<MarketPlayer>, sortType: TransfersSortOption?) {
        // Keeps the count and totals in fields, since the intents and the balance preview built
        // later read them.
        marketPlayerCount = TransfersUtils.countMarketPlayers(marketPlayers)
        view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.setPlayers(marketPlayers)
        view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.applyFilter(null, sortOrder = sortType?.name)
        // The sell list gets its own sorted copy with the latest expiry first; the buy list keeps
        // the order given by applyFilter.
        view?.findViewById<TransfersSellPlayersView>(R.id.transfer_sell_players)?.setPlayers(marketPlayers.sortedWith(ExpiryComparator()))
        buyTotal = TransfersUtils.getBuyTotal(marketPlayers)
        sellTotal = TransfersUtils.getSellTotal(marketPlayers)
        updateBalancePreview(transferMode)
    }

    /**
     * Stores the mode, then shows one list and its controls. The add-player button appears only in
     * sell mode and the sort button only in buy mode. A null mode is stored but changes no views.
     */
    private fun applyTransferMode(currentTransferMode: TransferMode?) {
        transferMode = currentTransferMode
        if (transferMode == TransferMode.SELL) {
            view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.setVisibility(View.GONE)
            view?.findViewById<TransfersSellPlayersView>(R.id.transfer_sell_players)?.setVisibility(View.VISIBLE)
            view?.findViewById<android.widget.ImageView>(R.id.transfersAddPlayerImage)?.setVisibility(View.VISIBLE)
            view?.findViewById<android.widget.FrameLayout>(R.id.transfersSortLayout)?.setVisibility(View.GONE)
            // The description set here is set again by updateBalancePreview right after, which can
            // replace it when there are no sales.
            requireView().findViewById<TextView>(R.id.transferBottomPriceAfterBidsDesc).setText(getString(2131887324))
            updateBalancePreview(transferMode)
        } else if (transferMode == TransferMode.BUY) {
            view?.findViewById<TransfersAllPlayersView>(R.id.transfer_all_players)?.setVisibility(View.VISIBLE)
            view?.findViewById<TransfersSellPlayersView>(R.id.transfer_sell_players)?.setVisibility(View.GONE)
            view?.findViewById<android.widget.ImageView>(R.id.transfersAddPlayerImage)?.setVisibility(View.GONE)
            view?.findViewById<android.widget.FrameLayout>(R.id.transfersSortLayout)?.setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.transferBottomPriceAfterBidsDesc).setText(getString(2131887317))
            updateBalancePreview(transferMode)
        }
    }

    private fun showPlayerSoldNotification(playerLastName: String?, salePrice: Long?, buyerName: String?) {
        // Formats the price first and puts it into the currency string resource.
        val priceText = MoneyFormatter.format(salePrice)
        val message = String.format(resources.getString(R.string.euro_symbol_with_price), priceText)
        // The dialog is shown only while the fragment is attached and visible, but the budget
        // refresh below happens in every case.
        if (activity != null && isVisible) {
            PlayerSoldNotifier.showPlayerSold(activity, playerLastName, message, buyerName)
        }
        notifyBudgetChanged()
    }

    private fun updateSellPlayerView(position: Int) {
        // Only removes the row at that position; unlike refreshSellPlayers it neither refetches
        // nor posts the budget event.
        view?.findViewById<TransfersSellPlayersView>(R.id.transfer_sell_players)?.removePlayer(position)
    }

    private fun reloadAllData() {
        loadData()
        notifyBudgetChanged()
    }

    private fun updateBalancePreview(transferMode: TransferMode?) {
        // The preview is budget minus buy total in buy mode, and budget plus sell total otherwise,
        // including a null mode. Example: budget 5,000,000 with buyTotal 1,200,000 gives 3,800,000
        // in buy mode.
        val balance = budget ?: 0L
        val totalBalance = if (transferMode == TransferMode.BUY) balance - buyTotal else balance + sellTotal
        view?.findViewById<TextView>(R.id.transferBottomPriceAfterBidsDesc)?.setText(getString(if (transferMode == TransferMode.BUY) 2131887317 else 2131887324))
        // In sell mode with no sales, the description is replaced with a different string.
        if (transferMode == TransferMode.SELL && sellTotal == 0L) {
            requireView().findViewById<TextView>(R.id.transferBottomPriceAfterBidsDesc).setText(getString(2131888347))
        }
        // When totals leave the balance unchanged, such as a buy total of 0, a fixed string is
        // shown instead of a figure. Otherwise the figure is coloured by its sign.
        if (balance != totalBalance) {
            view?.findViewById<TextView>(R.id.transfersBalanceAfterText)?.setText(String.format("%s%s", MoneyFormatter.format(totalBalance), "€"))
            view?.findViewById<TextView>(R.id.transfersBalanceAfterText)?.setTextColor(App.instance.getResources().getColor(if (totalBalance >= 0) 2131099754 else 2131099766))
        } else {
            view?.findViewById<TextView>(R.id.transfersBalanceAfterText)?.setText(getString(2131886715))
            view?.findViewById<TextView>(R.id.transfersBalanceAfterText)?.setTextColor(resources.getColor(2131099754))
        }
        // The panel figure is always written, even when the header shows the fixed string.
        view?.findViewById<TextView>(R.id.transferBottomPriceAfterBids)?.setText(String.format("%s%s", MoneyFormatter.format(totalBalance), "€"))
        view?.findViewById<TextView>(R.id.transferBottomPriceAfterBids)?.setTextColor(App.instance.getResources().getColor(if (totalBalance >= 0) 2131099762 else 2131099766))
    }

    fun showMessage(message: String?) {
        // Public so both list listeners can show their messages as a toast.
        ViewUtils.showToast(message)
    }

    fun collapseSlidingPanel() {
        // Public helper that does nothing unless the panel is fully expanded.
        val slidingLayout = view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
        if (slidingLayout?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    fun loadData() {
        // Starts the fetch only; results arrive through the LiveData observers set up in
        // observeViewModel.
        overviewViewModel.getDataFromBackend()
    }

    fun syncFilterState() {
        // With no view, or an unchecked switch, this counts as buy mode and logs the buy screen.
        val isSellMode = view?.findViewById<SwitchCompat>(R.id.transferMenuFilter)?.isChecked == true
        trackTransferMode(isSellMode)
    }

    // Latest expiry first.
    private class ExpiryComparator : Comparator<MarketPlayer> {
        override fun compare(m1: MarketPlayer, m2: MarketPlayer): Int {
            // The arguments are swapped, so later expiries come first: 30, 10, 20 sorts to 30, 20,
            // 10. compareValues puts null below any value, so with the swap players with a null
            // expiry end up last.
            return compareValues(m2.expiry, m1.expiry)
        }
    }
}
