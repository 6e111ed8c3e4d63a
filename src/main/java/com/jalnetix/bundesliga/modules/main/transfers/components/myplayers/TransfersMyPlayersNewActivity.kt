/*
 * Lists the user's own players so they can be put up for sale. The view model fetches the league
 * players, and only entries that convert successfully and have a price of 0 are shown. Sell opens
 * the set-price screen for a result, and a result code of 1 triggers a refetch. Taps open the
 * profile, and removal goes through the view model.
 */
package com.jalnetix.bundesliga.modules.main.transfers.components.myplayers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.GetLeaguePlayersResponse
import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.transfers.details.setprice.TransfersSetPriceActivity
import helpers.ActivityNavigator
import helpers.SpacingItemDecoration
import app.ui.binding.MyPlayersBinding
import analytics.AnalyticsScreen
import setprice.TransfersSetPriceType
import com.jalnetix.bundesliga.ui.playerProfile.fragment.navigateToPlayer

class TransfersMyPlayersNewActivity : BaseActivity() {
    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    private lateinit var binding: MyPlayersBinding
    private lateinit var viewModel: MyPlayersViewModel

    private val adapter = MyPlayersAdapter()

    /**
     * The anonymous listener reads viewModel only when a callback fires, so it is safe to create
     * before onCreate assigns that field.
     */
    private val playerActionListener = object : PlayerActionListener {
        override fun onSellClick(id: Long?, player: MarketPlayer?) {
            // Request code 1 is sent here, but onActivityResult checks only the result code.
            ActivityNavigator.navigateForResult(this@TransfersMyPlayersNewActivity, TransfersSetPriceActivity.createPriceIntent(this@TransfersMyPlayersNewActivity, player, TransfersSetPriceType.SELL), ActivityNavigator.TransitionType.NATURAL, 1)
        }

        override fun onPlayerClick(playerId: String?) {
            navigateToPlayer(this@TransfersMyPlayersNewActivity, playerId)
        }

        override fun onRemovePlayer(player: MarketPlayer?) {
            viewModel.removePlayer(player)
        }

    }

    private fun loadPlayers() {
        // The observer is registered before the fetch so that the response reaches onResponse.
        viewModel.leaguePlayers.observe(this, Observer(::onResponse))
        viewModel.fetchPlayers()
    }

    private fun onResponse(response: GetLeaguePlayersResponse) {
        // Visibility depends on the raw list, so 3 players priced 500 each leave the list visible
        // but empty. An empty response hides the list without clearing the old rows.
        val functional = !response.players.isNullOrEmpty()
        binding.recyclerView.visibility = if (functional) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (functional) View.GONE else View.VISIBLE
        if (!response.players.isNullOrEmpty()) {
            // Conversions that return null are dropped, and only players with a price of exactly 0
            // remain. For prices 0, 500 and 0, two rows are shown.
            val list = response.players.map { it.convertToMarketPlayer() }.filterNotNull().filter { it.getPrice() == 0L }
            adapter.setDataSource(list)
        }
    }

    override fun initUi() {
        adapter.setListener(playerActionListener)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Fixed size tells RecyclerView that item changes won't change its own dimensions.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(this, R.dimen.eight_dp))
        binding.recyclerView.adapter = adapter
        // The back button repeats onBackPressed's navigation directly.
        binding.backButton.setOnClickListener { ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of 1 refetches. RESULT_OK (-1) and RESULT_CANCELED (0) leave the list
        // unchanged.
        if (resultCode == 1) {
            viewModel.fetchPlayers()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyPlayersBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // The view model is assigned before initUi and loadPlayers, both of which depend on it.
        viewModel = ViewModelProvider(this).get(MyPlayersViewModel::class.java)
        initUi()
        loadPlayers()
        trackFirebaseScreenEvent(AnalyticsScreen.TRANSFERS_SELL_LIST, forceTrack = true)
    }

    companion object {
        /**
         * The nullable context is passed straight into the Intent constructor.
         */
        fun getLaunchIntent(context: Context?): Intent {
            return Intent(context, TransfersMyPlayersNewActivity::class.java)
        }
    }
}
