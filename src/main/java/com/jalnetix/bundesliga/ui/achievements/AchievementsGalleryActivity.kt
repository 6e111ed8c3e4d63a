/*
 * Shows a league's achievements in a three-column grid and opens a detail screen for a tapped
 * item. onCreate wires the screen in a fixed order: the view model is created, the league id is
 * copied from the launch intent into its groupId and a backend load starts, then the list
 * observer, the grid and the back handlers are attached. Each list the view model emits replaces
 * the adapter's items. The same groupId is passed on to the detail screen.
 */
package com.jalnetix.bundesliga.ui.achievements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.achievements.AchievementsAdapter
import app.achievements.viewmodel.AchievementsGalleryViewModel
import app.util.ActivityTransitions
import app.util.onActivityBackPressed
import app.util.setOnClickAction
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ui.binding.AchievementsGalleryBinding

class AchievementsGalleryActivity : AppCompatActivity() {

    private lateinit var binding: AchievementsGalleryBinding
    /**
     * Assigned in initViewModel, which onCreate runs before loadFromIntent and observeAchievements
     * use it.
     */
    private lateinit var viewModel: AchievementsGalleryViewModel
    /**
     * Starts empty; submitList fills it once the view model publishes data.
     */
    private val adapter = AchievementsAdapter(
        dataList = mutableListOf(),
        onAchievementClicked = ::onAchievementClicked
    )

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[AchievementsGalleryViewModel::class.java]
    }

    private fun loadFromIntent() {
        // A missing extra leaves groupId null, and that null is forwarded to the detail intent
        // unchanged.
        viewModel.groupId = intent?.extras?.getString(ARG_LEAGUE_ID)
        viewModel.loadDataFromBackend()
    }

    private fun setupClickListeners() {
        // The toolbar back icon and the system back gesture both end in the same transition exit.
        binding.backIcon.setOnClickAction(::onBackIconClicked)
        onActivityBackPressed(::onBackPressedCallback)
    }

    private fun onBackIconClicked() {
        finishWithTransition()
    }

    private fun onBackPressedCallback() {
        finishWithTransition()
    }

    private fun setupRecyclerView() = with(binding.achievementsList) {
        layoutManager = GridLayoutManager(this.context, 3)
        // Inside with(), a bare adapter would mean the RecyclerView's own property, so the label
        // selects the activity's field.
        adapter = this@AchievementsGalleryActivity.adapter
    }

    private fun observeAchievements() {
        viewModel.achievements.observe(this, ::submitList)
    }

    private fun submitList(list: List<AchievementViewData>) {
        // Swaps in the whole list rather than merging it, so every emission fully replaces what
        // the grid shows.
        adapter.replaceItems(list)
    }

    private fun onAchievementClicked(data: AchievementViewData) {
        openAchievementDetail(data)
    }

    private fun finishWithTransition() {
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    private fun openAchievementDetail(achievementViewData: AchievementViewData) {
        // Passes the gallery's groupId so the detail screen has the same league context as this
        // list.
        val detailsIntent =
            AchievementDetailActivity.createIntent(this, viewModel.groupId, achievementViewData)
        ActivityTransitions.startWithTransition(this, detailsIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AchievementsGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tracks the screen on every onCreate call, including a recreation.
        trackEvent(TrackingScreen.ACHIEVEMENTS_GALLERY.eventName)
        initViewModel()
        loadFromIntent()
        observeAchievements()
        setupRecyclerView()
        setupClickListeners()
    }

    companion object {
        private const val ARG_LEAGUE_ID = "ARG_LEAGUE_ID"

        fun createIntent(from: Context, leagueId: String?): Intent {
            return Intent(from, AchievementsGalleryActivity::class.java).apply {
                putExtra(ARG_LEAGUE_ID, leagueId)
            }
        }
    }
}
