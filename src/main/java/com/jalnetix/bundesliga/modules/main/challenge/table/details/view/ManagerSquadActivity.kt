/*
 * Shows one manager's squad for a given match day, with the manager's name, picture, placement,
 * points and either team value or rank as a headline figure. A caller builds the launch intent
 * with createIntent, and onCreate copies its extras into ManagerSquadViewModel. Two LiveData
 * streams drive the screen: managerData fills the header and squadData fills SquadAdapter or shows
 * the empty container. Observers are attached before viewModel.load() so the first emitted values
 * reach the views.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.details.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import helpers.AmountFormatter
import app.util.ImageLoader
import helpers.SpacingItemDecoration
import helpers.StatFormatter
import app.ui.binding.ActivityManagerSquadBinding
import navigation.ProfileNavigator
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import navigation.PlayerNavigator

class ManagerSquadActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Stores the three arguments as extras that readIntentExtras reads back under the same
         * keys; teamValue defaults to false, which selects the rank display.
         */
        fun createIntent(context: Context, user: String?, matchDay: Int?, teamValue: Boolean = false): Intent {
            val intent = Intent(context, ManagerSquadActivity::class.java)
            intent.putExtra("User", user)
            intent.putExtra("MatchDay", matchDay)
            intent.putExtra("TeamValue", teamValue)
            return intent
        }
    }

    private lateinit var binding: ActivityManagerSquadBinding
    private lateinit var viewModel: ManagerSquadViewModel

    private val adapter = SquadAdapter()

    //region Activity Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManagerSquadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model must exist before readIntentExtras and bindViewModel run, because both of
        // them call it.
        viewModel = ViewModelProvider(this).get(ManagerSquadViewModel::class.java)

        readIntentExtras()
        initUi()
        bindViewModel()

        trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_MATCHDAY_POINTS, arrayOf<AnalyticsParam>(), true)
    }

    //endregion

    //region Data Binding

    private fun readIntentExtras() {
        // Without extras none of the setters are called. When a key is missing, getInt gives 0 and
        // getBoolean gives false.
        intent?.extras?.let {
            viewModel.setMatchDay(it.getInt("MatchDay"))
            viewModel.setUser(it.getString("User"))
            viewModel.setTeamValue(it.getBoolean("TeamValue"))
        }
    }

    override fun initUi() {
        binding.backButton.setOnClickListener(this::onBackClick)
        binding.shareButton.setOnClickListener(this::onShareClick)

        binding.squadList.apply {
            adapter = this@ManagerSquadActivity.adapter
            layoutManager = LinearLayoutManager(this@ManagerSquadActivity)

            // getDimension returns pixels as a float, and toInt truncates it, so a value of 8.75
            // becomes an 8 px gap between rows.
            addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.eight_dp).toInt()))
        }

        adapter.setListener(object : SquadClickListener {

            override fun onPlayerClick(imageUrl: String?) {
                PlayerNavigator.open(this@ManagerSquadActivity, imageUrl)
            }

        })
    }

    private fun bindViewModel() {

        viewModel
            .managerData
            .observe(this, Observer { manager ->

                binding.managerName.text = manager?.manager?.name
                ImageLoader.load(this, manager?.manager?.id, binding.managerImage)

                // A placement of 0 is shown as "-". A null manager leaves the text null rather
                // than showing "-".
                binding.placement.text = if(manager != null && manager.placement == 0) "-" else manager?.placement?.toString()
                // Points of exactly 0 are shown as "-"; any other value, including a null manager,
                // goes through AmountFormatter.
                binding.points.text = if(manager == null || manager.points != 0) AmountFormatter.format(manager?.points) else "-"

                // isTeamValue comes from the TeamValue extra: team value with the million suffix
                // when true, otherwise placement under the rank label.
                if(viewModel.isTeamValue) {
                    binding.value.text = AmountFormatter.formatWithUnit(manager?.teamValue, resources.getString(R.string.kb3_million_short))
                    binding.valueLabel.text = resources.getString(R.string.kb3_challenge_table__manager_points__team)
                }
                else {
                    binding.value.text = StatFormatter.format(manager?.placement)
                    binding.valueLabel.text = resources.getString(R.string.rank)
                }
            } )

        viewModel
            .squadData
            .observe(this, Observer { squad ->
                binding.emptyContainer.visibility = if(squad.isEmpty()) View.VISIBLE else View.GONE
                binding.squadList.visibility = if(squad.isEmpty()) View.GONE else View.VISIBLE

                adapter.setDataSource(squad)
            } )

        // Called after both observers are registered, so data loaded here reaches the header and
        // the list.
        viewModel.load()
    }

    //endregion

    //region Button Actions

    private fun onBackClick(view: View) = onBackPressed()

    private fun onShareClick(view: View) {
        // In challenge mode the share button does nothing; otherwise it opens the profile for
        // viewModel.profileId.
        if(!viewModel.isChallengeMode) {
            ProfileNavigator.open(this, viewModel.profileId)
        }
    }

    override fun onBackPressed() = ActivityNavigator.back(this, ActivityNavigator.BackMode.NATURAL)

    //endregion
}
