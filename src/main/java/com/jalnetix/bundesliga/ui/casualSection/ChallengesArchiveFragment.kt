/*
 * Lists archived challenges in a two-column grid, where an item followed by one from a different
 * season fills a whole row. The view model's archivedChallenges result is observed for the view's
 * lifetime. A success computes the column and item sizes, wires the lazily built adapter, divider
 * decoration and grid layout manager, and then hands over the challenges. An error is logged and
 * shown as a toast. The back button and the system back handler, which is registered on each
 * resume, both restore the home bottom navigation and pop the back stack.
 */
package com.jalnetix.bundesliga.ui.casualSection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.events.trackEvent
import app.challenge.adapter.ChallengeAdapter
import app.lorrotec.viewmodel.ChallengesArchiveViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.home.HomeActivity
import app.ui.binding.ChallengesArchiveFragmentBinding
import app.league.seasondivider.SeasonDividerDecoration
import api.response.ChallengesArchiveResponse
import app.enums.TrackingScreen
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.getDimenPixelSize
import app.util.intOrZero
import app.util.onFragmentBackPressed
import app.util.screenWidth
import app.util.setOnClickAction
import app.util.showToast
import app.util.throwableToMessage
import kotlin.math.roundToInt

/**
 * [Fragment] showing the archived challenges
 */
class ChallengesArchiveFragment : Fragment() {
    private var _binding: ChallengesArchiveFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in render before the adapter is first touched, because the lazy adapter captures this
     * value and itemWidth when it is built.
     */
    private var availableWidth = 0
    private var itemWidth = 0
    private val viewModel: ChallengesArchiveViewModel by lazy { createViewModel() }
    /**
     * Built on first access, which happens inside render only after both size fields hold computed
     * values.
     */
    private val adapter: ChallengeAdapter by lazy { createAdapter() }

    private fun createViewModel(): ChallengesArchiveViewModel {
        val factory = App.instance.viewModelFactory
        return ViewModelProvider(this, factory).get(ChallengesArchiveViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChallengesArchiveFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        registerBackHandler()
    }

    private fun registerBackHandler() {
        onFragmentBackPressed(this) { navigateBack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        setupBackButton()
        trackEvent(TrackingScreen.CHALLENGE_ARCHIVE.eventName)
    }

    private fun observeData() {
        viewModel.archivedChallenges.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    /**
     * Does nothing unless the host is a HomeActivity; the bottom navigation is shown again before
     * this fragment is popped.
     */
    private fun navigateBack() {
        (activity as? HomeActivity)?.apply {
            showBottomNavigation()
            supportFragmentManager.popBackStack()
        }
    }

    private fun setupBackButton() {
        binding.backImageView.setOnClickAction { navigateBack() }
    }

    private fun render(data: ChallengesArchiveResponse) {
        // These assignments must stay above the adapter access below, or the lazy adapter would be
        // built with zero sizes.
        availableWidth = calculateColumnWidth()
        itemWidth = calculateItemHeight(availableWidth.intOrZero())

        binding.mainChallengesList.apply {
            addItemDecoration(SeasonDividerDecoration(this@ChallengesArchiveFragment.adapter, context))
            adapter = this@ChallengesArchiveFragment.adapter
            layoutManager = ChallengeArchiveGridLayoutManager(context, this@ChallengesArchiveFragment.adapter)
        }

        adapter.setChallenges(data.archivedChallenges)
    }

    /**
     * Any result that is neither Success nor ErrorResult leaves the screen unchanged.
     */
    private fun handleResult(result: LoadResult<ChallengesArchiveResponse>) {
        when (result) {
            is Success -> render(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun showError(throwable: Throwable?) {
        // A null error is ignored, so nothing is logged and no toast is shown.
        throwable ?: return
        CrashReporter.logError(throwable)
        // The toast gets a null message when the fragment has no context.
        showToast(context?.let { it.throwableToMessage(throwable) })
    }

    /**
     * @return the adapter for the challenges list
     */
    private fun createAdapter() = ChallengeAdapter(itemWidth to availableWidth)

    /**
     * Half of the width left after taking off two margins and one more margin, rounded; for
     * example a screen of 1080 with a margin of 48 gives (1080 - 96 - 48) / 2 = 468.
     */
    private fun calculateColumnWidth() = (screenWidth() - (binding.contentLayout.context.getDimenPixelSize(R.dimen.app_margin) * 2) - binding.contentLayout.context.getDimenPixelSize(
        R.dimen.app_margin
    )).div(2f).roundToInt()

    /**
     * Divides the width by 0.777 and rounds; for example 468 gives 602.3, which becomes 602.
     */
    private fun calculateItemHeight(availableWidth: Int): Int {
        // the height follows the aspect ratio of the banner
        return ((availableWidth / 0.777f).roundToInt())
    }

    /**
     * Custom [GridLayoutManager] for the challenge archive
     * @param context the context
     * @param adapter the challenge adapter
     */
    inner class ChallengeArchiveGridLayoutManager(context: Context, private val adapter: ChallengeAdapter) :
        GridLayoutManager(context, 2) {
        init {
            // An item followed by one of another season takes the full row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Season names are compared case-sensitively, and the last position always takes
                // one span; for example with seasons A, A, B, position 0 gets 1, position 1 gets 2
                // and position 2 gets 1.
                override fun getSpanSize(position: Int) =
                    if (position < adapter.itemCount - 1 && !adapter.items[position].seasonName.equals(
                            adapter.items[position + 1].seasonName,
                            ignoreCase = false
                        )
                    ) 2 else 1
            }
        }
    }

    companion object {
        /**
         * Creates new [Fragment] instance
         * @return new [Fragment] instance
         */
        fun newInstance(): ChallengesArchiveFragment {
            // Takes no arguments, because all data comes from the view model.
            return ChallengesArchiveFragment()
        }
    }
}
