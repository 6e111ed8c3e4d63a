/*
 * Shows a list of points entries from RewardedAdsTeamPointsViewModel in a RecyclerView and
 * switches to an empty-state layout when the list has no entries. onCreate inflates the layout,
 * gets the view model, sets up the adapter and close button, then observes the list and asks the
 * view model to load from the backend.
 */
package com.jalnetix.bundesliga.modules.main.live.paywall.reward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import points.PointsAdapter
import points.RewardedAdsTeamPointsViewModel
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import app.ui.binding.ActivityRewardedAdsTeamPointsBinding

class RewardedAdsTeamPointsActivity : BaseActivity() {

    private lateinit var binding: ActivityRewardedAdsTeamPointsBinding
    /**
     * Created with the activity. initUi sets its challenge mode once and attaches it to the
     * RecyclerView.
     */
    private val adapter: PointsAdapter = PointsAdapter()
    private lateinit var viewModel: RewardedAdsTeamPointsViewModel
    companion object {
        /**
         * Builds a plain intent with no extras.
         */
        fun createIntent(from: Context): Intent {
            return Intent(from, RewardedAdsTeamPointsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardedAdsTeamPointsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model must exist before initUi, which reads its challenge mode.
        viewModel = ViewModelProvider(this).get(RewardedAdsTeamPointsViewModel::class.java)
        initUi()
        observePoints()
    }

    private fun observePoints() {
        // The observer is registered before the load is requested, so the list that the load
        // delivers reaches this observer.
        viewModel.getPointsList().observe(this) {
            adapter.setDataSource(it!!)
            // An empty list hides the RecyclerView and shows layoutEmpty. A non-empty list does
            // the reverse.
            binding.recyclerPoints.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding.layoutEmpty.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.getDataFromBackend()
    }

    private fun onCloseClicked(view: View) {
        onBackPressed()
    }

    override fun initUi() {
        binding.imgClose.setOnClickListener { view ->
            onCloseClicked(view) }
        adapter.setChallengeMode(viewModel.isChallengeMode())
        binding.recyclerPoints.apply {
            layoutManager = LinearLayoutManager(this@RewardedAdsTeamPointsActivity)
            adapter = this@RewardedAdsTeamPointsActivity.adapter
        }
    }

    /**
     * Does not call super. Closing goes through ActivityNavigator with the NATURAL back mode, and
     * the close button takes the same path.
     */
    override fun onBackPressed() {
        ActivityNavigator.close(this, ActivityNavigator.BackMode.NATURAL)
    }
}
