/*
 * Screen for one manager's championship details. The manager id comes in through the intent and is
 * handed to the view model. The view model's details state then fills the header texts and images,
 * the best-match-day points row, a five-column match day grid and a horizontal squad list.
 * onCreate sets up the view model, the id and the adapters before the observer is attached and the
 * backend fetch is started. Tapping a player opens that player's profile, and tapping a match day
 * that is not pending opens that manager's squad for the day.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.component.championship.view

import adapter.MatchDayAdapter
import adapter.MatchDayClickListener
import adapter.PlayerAdapter
import adapter.PlayerClickListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.challenge.table.details.view.ManagerSquadActivity
import com.jalnetix.bundesliga.modules.main.challenge.table.overview.model.BestMatchDay
import com.jalnetix.bundesliga.modules.main.challenge.table.overview.model.MatchStatus
import com.jalnetix.bundesliga.ui.playerProfile.fragment.PlayerProfileActivity
import app.ui.binding.ChampionshipDetailsBinding
import model.PlayerItem
import helpers.ActivityNavigator
import app.util.ImageLoader
import helpers.StatFormatter
import viewmodel.ManagerDetailsViewModel

class ChampionshipDetailsActivity : BaseActivity() {
    private lateinit var binding: ChampionshipDetailsBinding
    private lateinit var viewModel: ManagerDetailsViewModel
    /**
     * The adapters are built when the activity object is created. Their listeners only read the
     * activity and viewModel at click time, after onCreate has run.
     */
    private val squadAdapter: PlayerAdapter = PlayerAdapter().apply {
        setPlayerClickListener (object : PlayerClickListener {
            override fun onPlayerClicked(playerId: String?) {
                val intent = PlayerProfileActivity.createIntent(this@ChampionshipDetailsActivity, playerId)
                ActivityNavigator.navigateTo(this@ChampionshipDetailsActivity, intent, ActivityNavigator.TransitionType.NATURAL)
            }
        })
    }
    private val matchDayAdapter: MatchDayAdapter = MatchDayAdapter().apply {
        setMatchDayClickListener (object : MatchDayClickListener {
            override fun onMatchDayClicked(day: BestMatchDay?) {
                // A null day also passes this check, since its status reads as null, so the squad
                // screen is then opened with a null day.
                if (day?.matchStatus != MatchStatus.PENDING) {
                    val managerInfo = viewModel.managerInfo
                    val intent = ManagerSquadActivity.Launcher.createIntent(
                        this@ChampionshipDetailsActivity,
                        managerInfo?.id,
                        day?.day,
                        true
                    )
                    ActivityNavigator.navigateTo(
                        this@ChampionshipDetailsActivity,
                        intent,
                        ActivityNavigator.TransitionType.NATURAL
                    )
                }
            }
        })
    }

    companion object {
        fun createIntent(context: Context, managerId: String?): Intent {
            val intent = Intent(context, ChampionshipDetailsActivity::class.java)
            // This key must match the one readManagerId reads.
            intent.putExtra("managerId", managerId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ManagerDetailsViewModel::class.java)
        binding = ChampionshipDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // readManagerId runs before bindViewModel, which starts the backend fetch.
        readManagerId()
        initUi()
        bindViewModel()
    }

    private fun readManagerId() {
        viewModel.setManagerId(intent?.getStringExtra("managerId"))
    }

    override fun initUi() {
        binding.c.setOnClickListener { onBackClicked(it) }
        binding.b.layoutManager = GridLayoutManager(this, 5)
        binding.b.adapter = matchDayAdapter
        binding.k.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.k.adapter = squadAdapter
    }

    private fun bindViewModel() {
        viewModel.detailsState.observe(this) {
            binding.f.text = it.managerInfo?.name
            binding.i.text = StatFormatter.format(it.placement)
            binding.h.text = StatFormatter.format(it.points)
            ImageLoader.loadManagerImage(this, it.managerInfo?.id, binding.g)
            ImageLoader.loadImage(it.backgroundImageUrl, binding.d)
            ImageLoader.loadImage(it.badgeUrl, binding.j)
            // The points row and the grid are fed from the same bestMatchDays list. A null list
            // leaves the row unchanged and gives the grid an empty list.
            binding.e.setFlags(it.bestMatchDays)
            matchDayAdapter.setDataSource(it.bestMatchDays ?: ArrayList())

            // An empty player list is shown as three placeholders
            var finalPlayerList = it.players
            // Only an empty list gets placeholders; a non-empty list is shown as received.
            if (it.players?.isEmpty() == true) {
                finalPlayerList = ArrayList<PlayerItem?>().apply {
                    kotlin.repeat(3) {
                        add(null)
                    }
                }
            }

            squadAdapter.setDataSource(finalPlayerList!!)
        }
        // The fetch starts only after the observer is attached.
        viewModel.getDataFromBackend()
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    /**
     * The toolbar back action and the system back key both end here, leaving with the NATURAL back
     * mode.
     */
    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }
}
