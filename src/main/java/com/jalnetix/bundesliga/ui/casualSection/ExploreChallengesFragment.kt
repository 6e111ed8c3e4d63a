/*
 * Loads a challenge overview from a view model and splits it into two horizontal lists, regular
 * challenges and championships, hiding each list and its title when it has no items. The creation
 * arguments decide whether a back arrow or an archive link is shown, and they set the view model's
 * dataLoaded flag. That flag then decides whether back navigation pops the back stack or returns
 * the home activity to its base section. onViewCreated must read the arguments first, because both
 * the back handler and navigateBack read the flag that readArguments sets.
 */
package com.jalnetix.bundesliga.ui.casualSection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.response.ChallengesOverviewResponse
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.makeGone
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.showToast
import app.challenge.adapter.ChallengeChoiceAdapter
import app.lorrotec.viewmodel.ChallengesExploreViewModel
import app.enums.RankingCriterion
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ui.binding.ChallengesExploreBinding
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.home.HomeActivity

class ExploreChallengesFragment : Fragment() {

    /**
     * Scoped to this fragment, so the view model and its dataLoaded flag outlive a destroyed view
     * while the fragment itself remains.
     */
    private val viewModel: ChallengesExploreViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)[ChallengesExploreViewModel::class.java]
    }
    /**
     * Both adapters come from the same factory, so they share click behaviour, but each one holds
     * only its own list's items.
     */
    private val challengesAdapter: ChallengeChoiceAdapter by lazy { createAdapter() }
    private val championshipsAdapter: ChallengeChoiceAdapter by lazy { createAdapter() }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: ChallengesExploreBinding? = null
    private var itemWidth: Int? = null
    private var itemHeight: Int? = null

    companion object Factory {
        /**
         * These keys must match the ones read back in readArguments.
         */
        fun newInstance(itemWidth: Int, itemHeight: Int, userHasJoinedChallenges: Boolean): ExploreChallengesFragment {
            val fragment = ExploreChallengesFragment()
            val bundle = Bundle()
            bundle.putInt("item_width", itemWidth)
            bundle.putInt("item_height", itemHeight)
            bundle.putBoolean("user_has_joined_challenges", userHasJoinedChallenges)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChallengesExploreBinding.inflate(inflater, container, false)

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // When dataLoaded is true, this registers the back handler again on every resume.
        refreshOnResume()

        (activity as? HomeActivity)?.apply {
            showBottomNavigation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        observeChallengeState()
        setupClickListeners()
        // Results arrive asynchronously through the allChallenges observer, not as a return value.
        viewModel.loadAllChallenges()
        trackEvent(TrackingScreen.CHALLENGE_EXPLORE.eventName)
    }

    private fun refreshOnResume() {
        if (viewModel.dataLoaded) {
            // Only when dataLoaded is true is navigateBack handed to onFragmentBackPressed.
            onFragmentBackPressed(this) {
                navigateBack()
            }
        }
    }

    private fun openFragment(fragment: Fragment, tag: String) {
        val activity = activity as? HomeActivity
        activity?.apply {
            hideBottomNavigation()
            // Replaces the content of explore_challenges_root_view and records the change under
            // the given tag, so back pops to this screen; commitAllowingStateLoss lets the commit
            // run even after state has been saved.
            supportFragmentManager.beginTransaction()
                .setTranslateAnimations()
                .replace(R.id.explore_challenges_root_view, fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        }
    }

    private fun observeChallengeState() {
        // The observer is tied to viewLifecycleOwner, so emissions stop once the view and its
        // binding are gone.
        viewModel.allChallenges.observe(viewLifecycleOwner, Observer {
            handleResult(it)
        })
    }

    private fun createAdapter(): ChallengeChoiceAdapter {
        return ChallengeChoiceAdapter { challengeId ->
            openFragment(ChallengeProfileFragment.newInstance(challengeId), "ChallengeProfileFragment")
        }
    }

    private fun requireBinding(): ChallengesExploreBinding {
        return binding!!
    }

    private fun readArguments() {
        // Without arguments, nothing changes: dataLoaded keeps its previous value and neither the
        // back arrow nor the archive link is made visible.
        arguments?.let {
            itemWidth = it.getInt("item_width")
            itemHeight = it.getInt("item_height")
            val userHasJoinedChallenge = it.getBoolean("user_has_joined_challenges")
            var calculatedDataLoaded = false

            // A user who has joined challenges gets the back arrow and dataLoaded = true, so back
            // pops the stack; other users get the archive link and dataLoaded = false, so back
            // shows the base section.
            if (userHasJoinedChallenge) {
                requireBinding().backImageView.makeVisible()

                val seeArchiveParams = requireBinding().seeArchiveTextView.layoutParams as ConstraintLayout.LayoutParams
                // Removes the top margin of the archive text while the back arrow is shown.
                seeArchiveParams.topMargin = 0

                calculatedDataLoaded = true
            } else {
                requireBinding().seeArchiveTextView.makeVisible()
            }
            viewModel.dataLoaded = calculatedDataLoaded

            refreshOnResume()
        }
    }

    private fun navigateBack() {
        if (viewModel.dataLoaded) {
            parentFragmentManager.popBackStack()
        } else {
            (activity as? HomeActivity)?.showBaseSection()
        }
    }

    private fun showChallenges(data: ChallengesOverviewResponse) {
        val items = data.challengeItems
        // For item types [A, CHAMPIONSHIP, B], the challenges list gets A and B and the
        // championships list gets the single CHAMPIONSHIP item.
        val challengeItems = items.filter { it.type != RankingCriterion.CHAMPIONSHIP.value }
        val championshipItems = items.filter { it.type == RankingCriterion.CHAMPIONSHIP.value }

        if (challengeItems.isEmpty()) {
            requireBinding().challengesTitleTextView.makeGone()
            requireBinding().mainChallengesList.makeGone()
        } else {
            requireBinding().challengesTitleTextView.makeVisible()

            val recyclerView = requireBinding().mainChallengesList
            recyclerView.makeVisible()
            // The adapter is attached and filled only on the first success for this view; later
            // emissions only toggle visibility and leave the displayed items unchanged.
            if (recyclerView.adapter == null) {
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                recyclerView.adapter = challengesAdapter
                challengesAdapter.setChallenges(challengeItems)
            }
        }

        if (championshipItems.isEmpty()) {
            requireBinding().championshipsTitleTextView.makeGone()
            requireBinding().championshipsChallengesList.makeGone()
        } else {
            requireBinding().championshipsTitleTextView.makeVisible()

            val recyclerView = requireBinding().championshipsChallengesList
            recyclerView.makeVisible()
            if (recyclerView.adapter == null) {
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                recyclerView.adapter = championshipsAdapter
                championshipsAdapter.setChallenges(championshipItems)
            }
        }
    }

    /**
     * Any LoadResult that is neither Success nor ErrorResult leaves the screen unchanged.
     */
    private fun handleResult(result: LoadResult<ChallengesOverviewResponse>) {
        when (result) {
            is Success -> showChallenges(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun showError(error: Throwable?) {

        // A null error is neither reported nor shown; if the context is gone, showToast receives a
        // null message.
        if (error != null) {
            CrashReporter.e(error)
            showToast(context?.let { ErrorMapper.throwableToMessage(it, error) })
        }
    }

    /**
     * Both listeners are set whatever the visibility that readArguments chose for their views.
     */
    private fun setupClickListeners() {
        requireBinding().seeArchiveTextView.setOnClickAction {
            openFragment(ChallengesArchiveFragment.newInstance(), "ChallengesArchiveFragment")
        }
        requireBinding().backImageView.setOnClickAction {
            navigateBack()
        }
    }

}
