/*
 * Shows a confirmation screen for one offer on a player being sold. Callers build the launch
 * intent with createIntent, which stores the player item and the offer as extras. onCreate reads
 * those extras into TransfersSellPlayerConfirmationViewModel and then calls initUi, which wires
 * the clicks, registers the LiveData observers and finally calls loadData. The observers render
 * the offer text and the image, and they turn the success and failure events into activity
 * results.
 */
package com.jalnetix.bundesliga.modules.main.transfers.details.sellplayers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.MarketPlayerOffer
import com.jalnetix.bundesliga.data.model.TransferMarketSellPlayerItem
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import app.util.ImageLoader
import util.StringUtils
import app.ui.binding.TransfersSellPlayerConfirmationBinding
import helpers.MoneyFormatter

class TransfersSellPlayerConfirmationActivity : BaseActivity() {
    companion object IntentFactory {
        /**
         * The keys "player" and "offer" must match the keys read back in onCreate, or the screen
         * gets no data.
         */
        fun createIntent(context: Context?, item: TransferMarketSellPlayerItem?, offer: MarketPlayerOffer?): Intent {
            val intent = Intent(context, TransfersSellPlayerConfirmationActivity::class.java)
            intent.putExtra("player", item)
            intent.putExtra("offer", offer)
            return intent
        }
    }

    private lateinit var viewModel: TransfersSellPlayerConfirmationViewModel
    private lateinit var binding: TransfersSellPlayerConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransfersSellPlayerConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[TransfersSellPlayerConfirmationViewModel::class.java]
        // When the intent has no extras, neither setItem nor setOffer is called before loadData.
        intent?.extras?.let {
            // The cast to a non-null type needs both extras to be present, because a missing or
            // null extra throws here.
            val item = it.getSerializable("player") as TransferMarketSellPlayerItem
            viewModel.setItem(item)
            val bid = it.getSerializable("offer") as MarketPlayerOffer
            viewModel.setOffer(bid)
        }

        initUi()
    }

    override fun initUi() {
        binding.h.setOnClickListener { onBackPressed() }
        binding.c.setOnClickListener { onBackPressed() }
        binding.d.setOnClickListener { viewModel.accept() }
        binding.b.setOnClickListener { viewModel.reject() }

        viewModel.offerState().observe(this) { data ->
            val offer = data.offer
            // When the offer has no user name, the app-name string stands in as the buyer.
            val userName = offer?.userName?: resources.getString(R.string.app_name_in_app)
            val storedName = data.item?.player?.knownName
            // Fall back to the last name when no known name is set
            val knownName = if (StringUtils.isAnyNullOrBlank(storedName)) {
                data.item?.player?.lastName
            } else {
                data.item?.player?.knownName
            }
            // The arguments are user name, formatted price and known name, in that order, and they
            // must match the placeholders in the string resource.
            binding.f.text = String.format(
                resources.getString(R.string.kb3_transfers__sell__offer_message),
                userName,
                MoneyFormatter.format(data.offer?.price),
                knownName
            )
            // The wording depends on whether the offer's own userName is blank, not on the
            // fallback name. For example, a null userName selects the message that takes only the
            // known name.
            binding.e.text = if (StringUtils.isAnyNullOrBlank(data.offer?.userName)) {
                String.format(
                    getString(R.string.transfers_player_boutht_desc_kickbase), knownName
                )
            } else {
                String.format(
                    getString(R.string.kb3_transfers__sell__offer_accepted_message),
                    knownName,
                    userName
                )
            }
        }
        viewModel.navigation().observe(this) { data->
            ImageLoader.show(this, data.text, data.title, binding.g)
        }

        // On success a result code is set, j is hidden and i is shown, and the screen stays open.
        viewModel.successEvent().observe(this) {
            this.setResult(4097)
            binding.j.visibility = View.GONE
            binding.i.visibility = View.VISIBLE
        }

        // Failure sets a different result code and then leaves through the overridden back
        // handler.
        viewModel.failureEvent().observe(this) {
            this.setResult(4098)
            this.onBackPressed()
        }

        // This runs last, so item and offer are already set from the extras when loading starts.
        viewModel.loadData()
    }

    /**
     * Back presses, the h and c clicks and the failure event all exit through ActivityNavigator
     * with BackMode.NONE instead of the default back behaviour.
     */
    override fun onBackPressed() {
        ActivityNavigator.navigate(this, ActivityNavigator.BackMode.NONE)
    }
}
