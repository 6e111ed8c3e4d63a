/*
 * Lets the user choose a player for one pitch position, or empty that position, from a paged,
 * searchable and sortable list. The caller's Intent extras seed the view model and the adapter.
 * Then initUi wires the list, search box and sort buttons, and observeViewModel binds the LiveData
 * and starts loading. A choice is returned as a PlayerResult with result code 1280 (player chosen)
 * or 1281 (position emptied), and the activity then goes back. onCreate has to run its steps in
 * order: binding, view model, extras, UI, observers.
 */
package com.jalnetix.bundesliga.modules.main.challenge.lineup.details.player.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import helpers.ActivityNavigator
import helpers.KeyboardUtils
import helpers.SpacingItemDecoration
import app.ui.binding.ActivityAddPlayerToPitchBinding
import playerpicker.PlayerResult
import playerpicker.SortType
import playerpicker.SortTypes
import app.enums.PlayerPosition
import playerlist.PlayerAdapter
import playeritem.PlayerItem
import viewmodel.AddPlayerViewModel
import navigation.PlayerNavigator
import player.PitchPlayer
import helpers.MoneyFormatter

class AddPlayerToPitchActivity : BaseActivity() {

    /**
     * The adapter is built at construction, so readIntentExtras can pass it the selected ids and
     * the current player before initUi attaches it to the list.
     */
    private val adapter = PlayerAdapter()
    private lateinit var viewModel: AddPlayerViewModel
    private lateinit var binding: ActivityAddPlayerToPitchBinding

    /**
     * Needs viewModel to be assigned already. Without extras, position falls back to 0 and budget
     * to 0L. A missing or non-PlayerPosition position_type leaves the view model's type unset.
     */
    private fun readIntentExtras(){
        val extras = this.intent?.extras
        viewModel.setPosition(
            extras?.getInt("position") ?: 0)
        viewModel.setBudget(
            extras?.getLong("budget") ?: 0L)
        val positionType: PlayerPosition? =
            extras?.getSerializable("position_type") as? PlayerPosition
        positionType
            ?.let { viewModel.setPositionType(it) }
        adapter.setSelectedPlayerIds(
            extras?.getStringArrayList("players"))
        val selectedPlayer =
            extras?.getSerializable("player") as? PitchPlayer
        // The incoming player goes to both the view model, for the selected-player panel, and the
        // adapter, for highlighting in the list.
        selectedPlayer
            ?.let {
                viewModel.setSelectedPlayer(it)
                adapter.selectPlayer(it)
            }
    }

    /**
     * Every checked-state change reaches this method, including the button being unchecked. Only
     * the event for the newly checked button acts, so one switch gives one sort update.
     */
    fun onPositionChecked(button: CompoundButton, isChecked: Boolean){
        if(!isChecked){
            return
        }
        val sortType = SortTypes.fromButtonId(button.id)
        updatePositionSelection(sortType)
        viewModel.updateSortType(sortType)
    }

    /**
     * Observers are attached before initPlayers, filterPlayers and loadPlayers run, so the first
     * results reach the UI. If getPagedPlayers returns null, the list is never filled.
     */
    private fun observeViewModel(){
        viewModel.getPagedPlayers()
            ?.observe(this){
                adapter.submitList(it)
            }
        // A null player hides the panel. The text fields are still set, with null passed to the
        // formatters.
        viewModel.getSelectedPlayerLiveData()
            .observe(this, { player ->
                binding.selectedPlayerContainer.visibility =
                    if(player != null){ View.VISIBLE } else { View.GONE }
                if(player != null){
                    binding.replaceLabel.text =
                        getString(R.string.add_player_replace)
                }
                binding.playerName.text = player?.name
                binding.seasonPoints.text =
                    MoneyFormatter.formatPoints(player?.seasonPoints)
                binding.averagePoints.text =
                    MoneyFormatter.formatPoints(player?.averagePoints)
                binding.marketValue.text =
                    String.format(
                        resources.getString(R.string.euro_symbol_with_price),
                        MoneyFormatter.formatMoney(player?.marketValue))
            })
        // The budget is shown as the formatted amount followed by €. A negative value, for example
        // -500, switches the color to color_kb15; zero or more uses color_kb11.
        viewModel.getBudget()
            .observe(this, {
                binding.budget.text =
                    String.format(
                        "%s%s",
                        MoneyFormatter.formatMoney(it),
                        "€")
                binding.budget.setTextColor(
                    App.instance.resources.getColor(
                        if (it < 0) R.color.color_kb15 else R.color.color_kb11))
            })
        // Keeps the sort icon and the checked button in step with the view model's position type.
        viewModel.getPositionType()
            .observe(this, { positionType ->
                updatePositionSelection(positionType)
            })
        viewModel.initPlayers()
        viewModel.filterPlayers()
        viewModel.loadPlayers()
    }

    /**
     * A null sort type falls back to the average-points button. Setting isChecked on a button that
     * was unchecked fires its listener, which calls onPositionChecked and so updateSortType.
     * Setting it on a button that is already checked fires nothing, so there is no loop. The panel
     * is collapsed on every call.
     */
    private fun updatePositionSelection(sortType: SortType?){
        binding.sortIcon.setImageDrawable(
            SortTypes.getIcon(this, sortType))
        binding.slidingPanel
            .setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        when (sortType) {
            SortType.TOTAL_POINTS -> {
                binding.sortOptions.totalPointsButton
                    .isChecked = true
            }
            SortType.NAME -> {
                binding.sortOptions.nameButton
                    .isChecked = true
            }
            SortType.MARKET_VALUE -> {
                binding.sortOptions.marketValueButton
                    .isChecked = true
            }
            null, SortType.AVERAGE_POINTS -> {
                binding.sortOptions.averagePointsButton
                    .isChecked = true
            }
            else -> {}
        }
    }

    override fun initUi(){
        binding.playerList.layoutManager = LinearLayoutManager(this)
        binding.playerList.setHasFixedSize(true)
        binding.playerList.addItemDecoration(
            SpacingItemDecoration(this, R.dimen.eight_dp))
        binding.playerList.adapter = adapter
        // Both results carry the view model's position, so the caller can tell which slot changed.
        // setResult runs before going back so the result is attached when the activity finishes.
        adapter.setSelectionListener(object : PlayerSelectionListener {
            override fun onPlayerSelected(player: PlayerItem){
                val position = viewModel.getPosition()
                val result = PlayerResult(player, position)
                val intent = Intent().putExtra("player", result)
                // result code for a chosen player
                setResult(1280, intent)
                this@AddPlayerToPitchActivity.onBackPressed()
            }

            override fun onNoPlayerSelected(){
                val position = viewModel.getPosition()
                val result = PlayerResult(null, position)
                val intent = Intent().putExtra("player", result)
                // result code for an emptied position
                setResult(1281, intent)
                this@AddPlayerToPitchActivity.onBackPressed()
            }

            // On a load error, the selected-player panel is shown again only if a current player
            // exists. Search is closed and the keyboard hidden before PlayerNavigator gets the
            // message.
            override fun onLoadError(message: String){
                binding.selectedPlayerContainer.visibility =
                    if(viewModel.getCurrentPlayer() != null){ View.VISIBLE } else { View.GONE }
                binding.searchLayout.visibility = View.GONE
                KeyboardUtils.hideKeyboard(
                    binding.searchInput)
                PlayerNavigator.navigate(
                    this@AddPlayerToPitchActivity, message)
            }
        })
        binding.backButton
            .setOnClickListener { onBackPressed() }
        binding.sortIcon
            .setOnClickListener {
                binding.slidingPanel
                    .setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
            }
        binding.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {  }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ){  }

                // Each keystroke sends the whole current text as the query. A null sequence sends
                // null.
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int){
                    viewModel
                        .updateSearchQuery(s?.toString())
                }
            })
        // Setting the text fires onTextChanged, so clearing the field also resets the view model's
        // query.
        binding.clearSearchButton
            .setOnClickListener {
                binding.searchInput.setText(
                    R.string.empty)
            }
        // Search and the selected-player panel share the same space: opening search hides the
        // panel, focuses the input and shows the keyboard.
        binding.searchButton
            .setOnClickListener {
                binding.selectedPlayerContainer.visibility = View.GONE
                binding.searchLayout.visibility = View.VISIBLE
                binding.searchInput.requestFocus()
                KeyboardUtils.showKeyboard(
                    binding.searchInput)
            }
        // All four sort buttons share one handler that maps the button id to a SortType.
        binding.sortOptions.nameButton
            .setOnCheckedChangeListener{ button, isChecked ->
                onPositionChecked(
                    button, isChecked)
            }
        binding.sortOptions.marketValueButton
            .setOnCheckedChangeListener{ button, isChecked ->
                onPositionChecked(
                    button, isChecked)
            }
        binding.sortOptions.averagePointsButton
            .setOnCheckedChangeListener{ button, isChecked ->
                onPositionChecked(
                    button, isChecked)
            }
        binding.sortOptions.totalPointsButton
            .setOnCheckedChangeListener{ button, isChecked ->
                onPositionChecked(
                    button, isChecked)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityAddPlayerToPitchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // readIntentExtras, initUi and observeViewModel all use viewModel, so it must be obtained
        // before them.
        this.viewModel = ViewModelProvider(this).get(AddPlayerViewModel::class.java)
        readIntentExtras()
        initUi()
        observeViewModel()
    }

    override fun onBackPressed() {
        ActivityNavigator.goBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    companion object {
        /**
         * The keys here must match those read in readIntentExtras. Null arguments are stored as
         * given, and the reader then applies its own defaults.
         */
        fun createIntent(
            context: Context?,
            position: Int?,
            positionType: PlayerPosition?,
            player: PitchPlayer?,
            budget: Long?,
            players: ArrayList<String>?,
        ): Intent {
            return Intent(
                context, AddPlayerToPitchActivity::class.java)
                .putExtra("position", position)
                .putExtra("budget", budget)
                .putExtra("position_type", positionType)
                .putExtra("player", player)
                .putStringArrayListExtra("players", players)
        }
    }
}
