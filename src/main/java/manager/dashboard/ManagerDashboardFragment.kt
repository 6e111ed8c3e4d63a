/*
 * Shows a manager's season dashboard (rank, matchday wins, recent matchday points, total and
 * average points, and transfer figures) from the view model's response LiveData. The fragment
 * reads a ScreenData argument, hands it to the view model and starts loading, then binds each
 * response as it arrives. The binding exists only between onCreateView and onDestroyView. A slim
 * banner ad is built only for non-members, and its callbacks check for a live binding before
 * touching views; tapping the achievements row opens the achievements gallery for the screen
 * data's league.
 */
package manager.dashboard

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import adunits.BannerUnit
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.achievements.AchievementsGalleryActivity
import app.ui.binding.ManagerDashboardBinding
import app.events.trackEvent
import app.managerprofile.ManagerProfileViewModel
import api.response.ManagerDashboardResponse
import app.enums.TrackingScreen
import app.util.ActivityTransitions
import app.util.AdViewFactory
import app.util.getWidthFraction
import app.util.BudgetFormatter
import app.util.withOrdinalSuffix
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.setVisibleState
import java.util.Locale

class ManagerDashboardFragment : Fragment() {

    private var _binding: ManagerDashboardBinding? = null
    /**
     * Throws outside the view lifecycle, so callbacks that can outlive the view read _binding
     * directly instead.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: ManagerProfileViewModel
    /**
     * Kept so onDestroyView can destroy the ad together with the view.
     */
    private var bannerAdView: AdView? = null

    companion object {
        fun newInstance(sd: ScreenData?): ManagerDashboardFragment {
            val fragment = ManagerDashboardFragment()
            val args = Bundle()
            // Stored under the "sd" key that applyScreenData reads back; a null value there means
            // no data is ever loaded.
            args.putParcelable("sd", sd)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ManagerProfileViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ManagerDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad is destroyed and released before the binding is dropped, so late ad callbacks
        // find a null _binding and stop.
        bannerAdView?.destroy()
        bannerAdView = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent(TrackingScreen.MANAGER_PROFILE_OVERVIEW.eventName)
        setupAchievementsClick()
        // The observer is registered before applyScreenData starts loading, so the response is
        // bound whenever it arrives.
        observeViewModel()
        loadAd()
        applyScreenData()
    }

    private fun observeViewModel() {
        viewModel.responseLiveData.observe(viewLifecycleOwner) {
            bindDashboard(it)
        }
    }

    private fun applyScreenData() {
        val screenData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("sd", ScreenData::class.java)
            } else {
                arguments?.getParcelable<ScreenData>("sd")
            }
        if (screenData != null) {
            viewModel.screenData = screenData
            viewModel.loadManagerData()
            // The achievements row is hidden unless the view model reports a manager user; without
            // screen data it keeps its layout visibility.
            binding.achievementsLayout.visibility =
                if (viewModel.isManagerUser()) View.VISIBLE else View.GONE
        }
    }

    private fun bindDashboard(dashboardData: ManagerDashboardResponse?) {
        // A null response is ignored, leaving earlier values on screen.
        if (dashboardData == null) return

        bindRanking(dashboardData.placement)
        bindMatchDayWins(dashboardData.matchDayWins)
        bindPerformance(dashboardData.lastMatchDaysPoints)
        bindPointsStats(dashboardData.totalPoints, dashboardData.averagePoints)
        bindTransferStats(
            transferCount = dashboardData.transferCount,
            marketValue = dashboardData.teamValue,
            profit = dashboardData.profit
        )
    }

    private fun bindRanking(placement: Int?) {
        binding.rankingLayout.apply {
            root.setBackgroundResource(R.drawable.player_dashboard_details_background)
            statisticLabelTextView.text = getString(R.string.manager_profile__dashboard__season_rank)
            statisticValueTextView.text = context?.let {
                // A missing placement is shown as 1 with its ordinal suffix; if the context is
                // gone the text becomes null.
                it.withOrdinalSuffix(placement ?: 1)
            }
        }
    }

    private fun bindMatchDayWins(wins: Int?) {
        binding.matchdayWinsLayout.apply {
            root.setBackgroundResource(R.drawable.player_dashboard_details_background)
            statisticLabelTextView.text =
                getString(R.string.manager_profile__dashboard__matchday_wins)
            // A null count clears the text rather than showing zero.
            statisticValueTextView.text = wins?.toString()
        }
    }

    private fun bindPerformance(points: ArrayList<Long>?) {
        binding.managerPerformanceLastMatchesLayout.setManagerPerformance(
            points?.let { it.toList() }
        )
    }

    private fun bindPointsStats(total: Int?, average: Int?) {
        binding.totalPointsTextView.text =
            String.format(Locale.getDefault(), getString(R.string.player_points_format), total ?: 0)
        binding.averagePointsTextView.text =
            String.format(Locale.getDefault(), getString(R.string.player_points_format), average ?: 0)
    }

    private fun bindTransferStats(transferCount: Int?, marketValue: Int?, profit: Int?) {
        // For example, 5 transfers gives "×5" and a null count gives "×0".
        binding.marketTransfersCount.text = "×" + (transferCount?.toString() ?: "0")
        binding.marketValueTextView.text = BudgetFormatter.formatMarketValue(
            resources.getString(R.string.market_value_format),
            (marketValue ?: 0).toLong()
        )
        // With a null profit, both the profit text and its label keep whatever the layout set.
        profit?.let { value ->
            binding.profitTextView.apply {
                setTextColor(
                    resolveColor(
                        context,
                        when {
                            // Zero uses the primary color, positive the positive color and
                            // negative the alert color; for example, -1200 is drawn in the alert
                            // color.
                            value == 0 -> R.color.kb4_primary
                            value > 0 -> R.color.kb4_positive
                            else -> R.color.kb4_alert
                        }
                    )
                )
                text = String.format(
                    Locale.getDefault(),
                    getString(R.string.market_value_format),
                    value
                )
            }

            binding.profitGainLossLabelTextView.text = binding.profitTextView.context.getString(
                if (value > 0) {
                    R.string.manager_profile__dashboard__transfer_profit
                } else {
                    R.string.manager_profile__dashboard__transfer_loss
                }
            )
        }
    }

    private fun loadAd() {
        val context = activity ?: return
        // Ads are only requested when the view model reports a non-member.
        if (!viewModel.isNotMember()) return
        val adView = AdViewFactory.createAdView(
            context,
            BannerUnit.PremiumBannerSlimManagerProfile
        ) ?: return
        bannerAdView = adView

        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // Failure hides the ad card; safe calls skip this if the view is already gone.
                _binding?.googleAdLayout?.cardView?.setVisibleState(false)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                val binding = _binding ?: return
                // Clearing first keeps the container holding only this ad view if onAdLoaded fires
                // again.
                binding.googleAdLayout.adBannerContainer.removeAllViews()
                binding.googleAdLayout.adBannerContainer.addView(adView)
                binding.googleAdLayout.cardView.setVisibleState(true)
            }
        }

        adView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            _binding?.googleAdLayout?.cardView?.scaleX = adView.getWidthFraction()
        }

        adView.loadAd(AdRequest.Builder().build())
    }

    private fun setupAchievementsClick() {
        binding.achievementsLayout.setOnClickAction {
            activity?.let { act ->
                ActivityTransitions.startWithTransition(
                    act,
                    AchievementsGalleryActivity.createIntent(act, viewModel.screenData?.leagueId)
                )
            }
        }
    }
}
