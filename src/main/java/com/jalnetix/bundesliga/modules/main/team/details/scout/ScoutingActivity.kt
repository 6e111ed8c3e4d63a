/*
 * Shows the user's scout list. The view model supplies the user and the list through LiveData, and
 * the screen toggles between the list, an empty view and a count label. Observers are registered
 * once in onCreate, and onResume asks the view model to fetch again, so the screen refreshes each
 * time it comes to the front. Row taps open the player profile, and removals are passed to the
 * view model.
 */
package com.jalnetix.bundesliga.modules.main.team.details.scout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import helpers.SpacingItemDecoration
import helpers.logEvent
import app.ui.binding.ScoutingBinding
import analytics.AnalyticsScreen
import com.jalnetix.bundesliga.ui.playerProfile.fragment.navigateToPlayer

class ScoutingActivity : BaseActivity() {
    /**
     * Back presses go through ActivityNavigator in NATURAL mode instead of the default finish, and
     * the header back button reuses this path.
     */
    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    private lateinit var binding: ScoutingBinding
    private lateinit var viewModel: ScoutingViewModel

    /**
     * The adapter is created with the activity, so it already exists when initUi attaches it and
     * when the observers push data into it.
     */
    private val adapter = ScoutAdapter()

    private fun bindViewModel() {
        viewModel.liveDataAppUser.observe(this) { user ->
            adapter.setAppUser(user)
        }
        // An empty response hides both the list and the count and shows the empty view. Any other
        // response shows the list together with a count label.
        viewModel.liveDataScoutList.observe(this) { response ->
            adapter.setDataSource(response.items)
            if (response.items.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
                binding.countView.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE

                // getQuantityString picks the plural form from the size and String.format inserts
                // the number, so 3 items select the plural form for 3 and render with 3.
                val text = String.format(resources.getQuantityString(
                        R.plurals.kb3_scout_list_count,
                        response.items.size), response.items.size)
                binding.countView.text = text
                binding.countView.visibility = View.VISIBLE
            }
        }
    }

    override fun initUi() {
        binding.backButton.setOnClickListener { onBackPressed() }
        adapter.setListener(object : ScoutListener {
            // The scout may be null, so a null id can reach navigateToPlayer.
            override fun onScoutClick(scout: Scout?) {
                navigateToPlayer(this@ScoutingActivity, scout?.id)
            }

            override fun removePlayerFromList(scout: Scout?) {
                // Nothing changes on screen here. The list only updates when liveDataScoutList
                // delivers a new response.
                viewModel.removeScoutFromList(scout?.id)
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(this, R.dimen.eight_dp, 0))
        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model and binding must exist before initUi and bindViewModel run, because both
        // use these lateinit fields.
        viewModel = ViewModelProvider(this).get(ScoutingViewModel::class.java)
        binding = ScoutingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUi()
        bindViewModel()
        trackFirebaseScreenEvent(AnalyticsScreen.SCOUTING, forceTrack = true)
        logEvent("Scout list opened")
    }

    /**
     * Fetching again on every resume reloads the user and the list after coming back from a player
     * profile.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getAppUser()
        viewModel.getScoutList()
    }

    companion object {
        fun getLaunchIntent(context: Context?): Intent {
            return Intent(context, ScoutingActivity::class.java)
        }
    }
}
