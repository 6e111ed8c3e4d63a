package com.jalnetix.bundesliga.modules.main.challenge.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ChallengeOverviewAdapter
import adapters.ItemClickListener
import challenges.Challenge
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.challenge.profile.view.ChallengeProfileActivity
import helpers.ActivityNavigator
import helpers.ActivityNavigator.BackMode
import helpers.ActivityNavigator.TransitionType
import helpers.SpacingItemDecoration
import viewmodels.ChallengesOverviewViewModel
import app.ui.binding.ActivityChallengesOverviewBinding
import analytics.AnalyticsScreen

/** Activity - Overview of all challenges */

class ChallengesOverviewActivity: BaseActivity() {

    private lateinit var viewModel : ChallengesOverviewViewModel
    private lateinit var binding : ActivityChallengesOverviewBinding
    private var isFromMain = false

    /** Adapter which provides the underlying data for the challenges list */
    private val adapter: ChallengeOverviewAdapter = ChallengeOverviewAdapter()
        .apply {
            setOnItemClickListener(object : ItemClickListener {
                override fun onItemClick(item: Challenge) {
                    // The profile also receives isFromMain so it knows the same origin.
                    openChallengeProfile(item.id)
                }
            })
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry animation: the new screen slides in from the left while the previous one stays in
        // place.
        overridePendingTransition(R.anim.translate_left_in, R.anim.stay)
        viewModel = ViewModelProvider(this).get(ChallengesOverviewViewModel::class.java)
        binding = ActivityChallengesOverviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before bindViewModel so the view model has the origin flag before
        // getChallengesFromBackend is called.
        initFromIntent()
        initUi()
        bindViewModel()
        trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_OVERVIEW)
    }

    /** Initializes intent parameters */
    private fun initFromIntent() {
        // With no extras the default false stays, and getBoolean also yields false when the key is
        // absent.
        intent?.extras?.getBoolean("is_from_main")?.let {
            isFromMain = it
        }
        // Called even when no extra was passed, so the view model always receives a value.
        viewModel.setIsFromMain(isFromMain)
    }

    /** Opens the page with challenge details
     * @param challengeId id of clicked challenge
     */
    private fun openChallengeProfile(challengeId: String) {
        ActivityNavigator.openActivity(
            this,
            ChallengeProfileActivity.createIntent(this, challengeId, isFromMain),
            TransitionType.NATURAL,
            0
        )
    }

    /** Binds required view model livedata to receive updates from ViewModel */
    private fun bindViewModel() {
        viewModel.getChallengesOverview().observe(this) { list ->
            adapter.setDataSource(list.items)
        }

        // Called after the observer is registered, so results from this fetch reach the adapter.
        viewModel.getChallengesFromBackend()
    }

    override fun initUi() {
        with(binding) {
            backButton.setOnClickListener(::onBackClicked)
            with(recyclerView) {
                layoutManager = LinearLayoutManager(this@ChallengesOverviewActivity)
                addItemDecoration(
                    SpacingItemDecoration(
                        this@ChallengesOverviewActivity,
                        R.dimen.eight_dp
                    )
                )
                // The qualifier is needed because inside with(recyclerView) a plain `adapter`
                // would refer to the RecyclerView's own property.
                adapter = this@ChallengesOverviewActivity.adapter
            }
        }
    }

    /**a reaction on back arrow click at the top of page: turn to previous activity */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passes the result of the challenge profile on to the calling activity
        if (resultCode == 1287 && data != null) {
            val extra = data.extras

            if (extra != null) {
                val params = extra.getString("data")

                if (params != null) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("data", params)
                    ActivityNavigator.goBackWithResult(
                        this,
                        BackMode.NATURAL,
                        1287,
                        returnIntent
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        ActivityNavigator.goBack(this, BackMode.NATURAL)
    }

    companion object {
        /** Creates the intent to open this activity
         * @param context context
         * @param isFromMain whether the activity is opened from the main screen
         * @return the intent to open this activity
         */
        fun createIntent(context: Context, isFromMain: Boolean): Intent {
            return Intent(context, ChallengesOverviewActivity::class.java).also {
                // The key must match the one read in initFromIntent.
                it.putExtra("is_from_main", isFromMain)
            }
        }
    }
}
