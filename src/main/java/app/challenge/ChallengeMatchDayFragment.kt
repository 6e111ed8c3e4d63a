/*
 * Shows a challenge match day summary: a title header above a two-tab pager holding a performance
 * tab and a ranking tab. Factory.newInstance packs screen data and an optional title into the
 * arguments. onViewCreated reads them back, stores the screen data in a fragment-scoped
 * MatchDaySummaryViewModel, binds the title, then builds the pager so both tab fragments receive
 * the stored screen data.
 */
package app.challenge

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.intOrZero
import app.util.setColoredSpan
import app.util.setOnClickAction
import app.challenge.performance.ChallengeMatchDayPerformanceFragment
import app.league.FragmentTabAdapter
import app.ranking.matchday.MatchDayRankingFragment
import app.ui.binding.ChallengeMatchDaySummaryBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import zenneria.TitledFragment
import java.util.Locale

class ChallengeMatchDayFragment : Fragment() {

    companion object Factory {

        /**
         * The keys "sd" and "cmdt" must match the ones read in onViewCreated. Either value may be
         * null.
         */
        fun newInstance(screenData: ScreenData?, challengeMatchDayTitle: String?) =
            ChallengeMatchDayFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("sd", screenData)
                    putString("cmdt", challengeMatchDayTitle)
                }
            }

    }

    private lateinit var viewModel: MatchDaySummaryViewModel
    private var _binding: ChallengeMatchDaySummaryBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding: ChallengeMatchDaySummaryBinding
        get() = _binding!!

    private lateinit var adapter: FragmentTabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so screenData survives configuration changes for as long as the
        // fragment's ViewModel store is kept.
        viewModel = ViewModelProvider(this).get(MatchDaySummaryViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ChallengeMatchDaySummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments no title is bound, but the pager is still built from whatever
        // screenData the ViewModel holds.
        arguments?.let { arguments ->
            val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("sd", ScreenData::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<ScreenData>("sd")
            }
            // A null argument leaves any screenData already stored in the ViewModel in place
            // instead of clearing it.
            if (screenData != null) {
                viewModel.screenData = screenData
            }

            val title = arguments.getString("cmdt")
            // A missing selectedDay becomes 0, so the fallback header then shows "#0".
            bindTitle(screenData?.selectedDay.intOrZero(), title)
        }

        setupPager()

        // Title clicks are consumed without further action
        binding.titleTextView.setOnClickAction { }
    }

    private fun bindTitle(challengeMatchDayNumber: Int, challengeMatchDayTitle: String?) {
        with(binding.titleTextView) {
            if (challengeMatchDayTitle.isNullOrBlank()) {
                // For day 5 this gives "#5", which is inserted into the localized header format.
                val matchDayNumberString = String.format(Locale.getDefault(), "#%d", challengeMatchDayNumber)
                text = String.format(
                        Locale.getDefault(),
                        getString(R.string.challenge_matchday_summary__matchday_header),
                        matchDayNumberString
                )
                // Colors only the substring matching the number, so the rest of the header keeps
                // its normal color.
                setColoredSpan(
                        textToBeSpanned = matchDayNumberString,
                        color = R.color.kb4_challenge_color
                )
            } else {
                text = (challengeMatchDayTitle)
            }
        }
    }

    private fun setupPager() {
        adapter = FragmentTabAdapter(this)
        with(binding.matchDayTabsPager) {
            // With only two tabs, a limit of 2 keeps the other page alive, so switching tabs does
            // not recreate it.
            offscreenPageLimit = 2
            adapter = this@ChallengeMatchDayFragment.adapter

            val titledFragments = buildTabs()

            with(this@ChallengeMatchDayFragment.adapter) {
                titledFragments.forEach { titledFragment ->
                    addFragment(titledFragment.fragment)
                }
            }

            // Titles are looked up by position in the same list that filled the adapter, so tab
            // order and page order stay aligned.
            TabLayoutMediator(binding.matchDayTabsLayout, this) { tab, position ->
                with(titledFragments[position]) {
                    tab.text = title
                }
            }.attach()

            // Opens on the performance tab without a scroll animation.
            setCurrentItem(0, false)

        }
    }

    /**
     * Falls back to an empty ScreenData() when none was stored, so both child fragments always
     * receive a non-null object.
     */
    private fun buildTabs(): List<TitledFragment> {
        return listOf(
                TitledFragment(
                        title = getString(R.string.challenge_matchday_summary__performance),
                        fragment = ChallengeMatchDayPerformanceFragment.newInstance(viewModel.screenData ?: ScreenData())
                ),
                TitledFragment(
                        title = getString(R.string.challenge_matchday_summary__ranking),
                        fragment = MatchDayRankingFragment.newInstance(viewModel.screenData ?: ScreenData())
                )
        )
    }


}
