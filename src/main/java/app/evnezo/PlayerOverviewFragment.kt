/*
 * Shows a player's overview screen: points, goals and assists, market value, playing time, status
 * and cards, up to three matches, league owners, an optional latest-news partner block, and a
 * banner ad for non-members. onViewCreated reads the ScreenData argument into both view models and
 * subscribes to their LiveData. It then starts a local load on the profile view model and a
 * backend load on the lineup view model. The backend result reaches handleLineupResponse, which
 * passes the PlayerResponse to the bind helpers. bindPlayer hands the games summary back to the
 * profile view model, whose match-day LiveData then drives bindMatches. The section read from the
 * arguments picks the market-value labels and values, and decides whether league owners are
 * listed.
 */
package app.evnezo

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.webView.WebActivity
import adunits.BannerUnit
import api.response.PlayerLeagueOwnerData
import api.response.PlayerResponse
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.formatBudgetShort
import app.util.formatMarketValue
import app.util.formatSignedMarketValue
import app.util.formatTimeAgo
import app.util.toMessage
import app.util.getMarketTrendIcon
import app.util.getPlayerStatusIcon
import app.util.getPlayerStatusText
import app.util.getWidthFraction
import app.util.intOrZero
import app.util.longOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.setVisibleState
import app.util.showToast
import app.util.toErrorData
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import app.ui.binding.GameClubLogosBinding
import app.ui.binding.EvneZoBinding
import app.ui.binding.PlayerLeagueOwnersBinding
import java.util.Locale
import kotlin.math.abs
import playerprofile.PlayerProfileDetailsViewModel

class PlayerOverviewFragment : Fragment() {

    /**
     * Set in onCreateView. The binding getter throws if it is read while this is null, so the bind
     * helpers may only run while the view exists.
     */
    private var _binding: EvneZoBinding? = null
    val binding: EvneZoBinding get() = _binding!!

    /**
     * Built on first use from App.instance's factory and scoped to this fragment.
     * openPredictedLineup and setTeamId read its screenData, and its matchDayItems feed the three
     * match views.
     */
    private val profileViewModel by lazy { createProfileViewModel() }

    /**
     * Built from the same factory. Its leagueLiveData delivers the backend PlayerResponse wrapped
     * in a LoadResult, which handleLineupResult unpacks.
     */
    private val lineupViewModel by lazy { createLineupViewModel() }

    /**
     * Defaults to the competition section, and readArguments replaces it with
     * ScreenData.fromSection when that is set. It decides the market-value labels and values, and
     * whether league owners are shown.
     */
    private var section = NavigationSection.COMPETITION.section

    /**
     * Binds up to three matches to the match views; the second one is the center view.
     */
    private fun bindMatches(matches: List<MatchInfo?>?) {
        // Index 1 (centerMatch) is the only slot passed centerView = true, so only there can a
        // highlighted title turn all caps.
        val matchViews = listOf(binding.leftMatch, binding.centerMatch, binding.rightMatch)
        // take(3) drops any extra entries. A null list binds nothing, and a null entry leaves its
        // slot unchanged: [a, null, c] fills the left and right views only.
        matches?.take(matchViews.size)?.forEachIndexed { index, matchInfo ->
            if (matchInfo != null) {
                bindMatchView(matchViews[index], matchInfo, centerView = index == 1)
            }
        }
    }

    private fun bindPlayingTime(numberOfSecondsPlayed: Int?,
                                startMatchCount: Int?,
                                startedMatchDaysCount: Int?,
                                playerPartOfSquadCount: Int?) {

        // Shown as a bare number; a null count becomes 0.
        binding.matchTimeStatisticsLayout.playerOnPitch.text =
            playerPartOfSquadCount.intOrZero().toString()

        val startedMatchesText =
            String.format(Locale.getDefault(), getString(R.string.player_in_match_day_squad_format),
                startedMatchDaysCount.intOrZero())

        binding.matchTimeStatisticsLayout.playerInMatchDaySquad.text =
            startedMatchesText

        val startOfMatches =
            String.format(Locale.getDefault(), getString(R.string.first_eleven_format),
                startMatchCount.intOrZero())

        binding.matchTimeStatisticsLayout.middleStatisticsLayout.statisticValueTextView.text = startOfMatches

        // Average minutes per squad appearance, using integer division: 5400 seconds over 2
        // appearances gives 2700, then 45 minutes. A null or zero count or time short-circuits to
        // 0, so the division never runs with a zero divisor.
        val averageMatchTime = if ( numberOfSecondsPlayed == null || numberOfSecondsPlayed == 0
            || playerPartOfSquadCount == null || playerPartOfSquadCount == 0) 0 else
            numberOfSecondsPlayed / playerPartOfSquadCount / 60

        binding.matchTimeStatisticsLayout.rightStatisticsLayout.statisticValueTextView.text =
            String.format(Locale.getDefault(), getString(R.string.average_minutes_format),
                averageMatchTime)
    }

    private fun bindStatus(status: Int?, statusText: String?,
                           numberOfRedCards: Int?, numberOfYellowCards: Int?,
                           statusDate: String?) {
        // The host activity is null while the fragment is detached. In that case the status icon
        // is cleared and the title becomes null.
        val activity = activity
        // Icon and title change only when a status is present. When getPlayerStatusIcon returns
        // null, the drawable shown before stays.
        status?.let {
            val statusIcon = getPlayerStatusIcon(status, true)
            if (statusIcon != null) {
                binding.playerStatusLayout.statusIcon
                    .setImageDrawable(activity?.resolveDrawable(statusIcon))
            }
            binding.playerStatusLayout.playerStatusTitle.text =
                activity?.let {
                    it.getPlayerStatusText(status) }
        }

        binding.playerStatusLayout.redCards.text =
            String.format(Locale.getDefault(), getString(R.string.number_of_cards_format),
                numberOfRedCards.intOrZero())

        binding.playerStatusLayout.yellowCards.text =
            String.format(Locale.getDefault(), getString(R.string.number_of_cards_format),
                numberOfYellowCards.intOrZero())

        val statusTextView = binding.playerStatusLayout.playerStatusDescription
        // The description is hidden for null, empty or whitespace-only text.
        if (!statusText.isNullOrBlank()) {
            statusTextView.makeVisible()
            statusTextView.text = statusText
        } else {
            statusTextView.makeGone()
        }

        // formatTimeAgo turns the date into relative text; a null date, or a null result, shows an
        // empty string.
        binding.playerStatusLayout.playerStatusDate.text = statusDate?.let {
            binding.root.context?.formatTimeAgo(statusDate)
        }.orEmpty()
    }

    /**
     * Only the middle and right labels are set here. The left statistic is shown by playerOnPitch
     * and playerInMatchDaySquad, filled in bindPlayingTime.
     */
    private fun setStatLabels() {
        binding.matchTimeStatisticsLayout.rightStatisticsLayout.statisticLabelTextView.text =
            getString(R.string.player_profile_dashboard__match_statistics__average_minutes)
        binding.matchTimeStatisticsLayout.middleStatisticsLayout.statisticLabelTextView.text =
            getString(R.string.player_profile_dashboard__match_statistics__matches_started)
    }

    /**
     * A highlighted match gets the alert color, and its title turns all caps only in the center
     * view; any other match gets the primary color.
     */
    private fun applyMatchTitleColor(textView: TextView, matchInfo: MatchInfo, isCenter: Boolean) {
        if (matchInfo.isHighlighted) {
            textView.setTextColor(textView.context.resolveColor(R.color.kb4_alert))
            textView.isAllCaps = isCenter
        } else {
            textView.setTextColor(textView.context.resolveColor(R.color.kb4_primary))
        }
    }

    private fun showLeagueOwners(owners: ArrayList<PlayerLeagueOwnerData>, playerName: String) {
        // The listener is registered before inflate() so it runs for this inflation and binds the
        // owner list into the newly inflated view.
        binding.leaguesPlayerOwnersLayout.setOnInflateListener { _, inflated ->
            val binding = PlayerLeagueOwnersBinding.bind(inflated)
            binding.playerNameTitleText.text = getString(R.string.player_profile__owner_title, playerName)
            val ownersAdapter = PlayerOwnerAdapter()
            binding.playerLeagueOwnersList.apply {
                // The owners scroll horizontally in a single row.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = ownersAdapter
            }
            ownersAdapter.addOwners(owners)
        }
        binding.leaguesPlayerOwnersLayout.inflate()
    }

    /**
     * Returns early while detached, because AdView needs the activity. The ad is added to the
     * container only after it loads, and the card is hidden if loading fails.
     */
    private fun loadPremiumAd() {
        val activity = activity
        if (activity == null) {
            return
        }
        val adRootCardView = binding.adRootCardView
        val bannerUnit = BannerUnit.PremiumBannerSlimPlayerProfile
        val adView = AdView(activity).apply {
            adUnitId = bannerUnit.unitId
            setAdSize(AdSize(bannerUnit.width, bannerUnit.height))
            adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    binding.adRootCardView.setVisibleState(false)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Clears the container before adding, so a repeated load replaces the old
                    // banner instead of stacking a second one.
                    binding.layoutAdBannerContainer.removeAllViews()
                    binding.layoutAdBannerContainer.addView(this@apply)
                    binding.adRootCardView.setVisibleState(true)
                }
            }
            // Runs on every layout pass of the ad view. The bounds are forwarded, but
            // updateAdScale only rescales the card width.
            addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                updateAdScale(
                    adRootCardView,
                    this,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                )
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    private fun updateAdScale(
        adRootCardView: CardView, adView: AdView, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // The horizontal scale comes from getWidthFraction on the card; the bounds and the adView
        // argument are not read.
        binding.adRootCardView.scaleX = adRootCardView.getWidthFraction()
    }

    companion object {
        /**
         * Stores the ScreenData under "sd", which readArguments reads back. A null ScreenData is
         * allowed and leaves the section at its default.
         */
        fun newInstance(screenData: ScreenData?): PlayerOverviewFragment =
            PlayerOverviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("sd", screenData)
                }
            }
    }

    private fun bindGoalsAssists(goals: Int?, assists: Int?) {
        // Null or zero shows a plain "0"; any other value goes through goals_and_assists_format,
        // and assists follow the same rule.
        if (goals == null || goals == 0) {
            binding.goalsValue.text = "0"
        } else {
            binding.goalsValue.text =
                String.format(Locale.getDefault(), getString(R.string.goals_and_assists_format), goals)
        }
        if (assists == null || assists == 0) {
            binding.assistsValue.text = "0"
        } else {
            binding.assistsValue.text =
                String.format(Locale.getDefault(), getString(R.string.goals_and_assists_format), assists)
        }
    }

    /**
     * Sets the color before the text so both change in one call. Used by the three trend branches
     * in bindMarketValue.
     */
    private fun TextView.setColoredText(@ColorRes textColorRes: Int, textValue: String?) {
        this.setTextColor(context.resolveColor(textColorRes))
        this.text = textValue
    }

    private fun bindMarketValue(
        marketValue: Long?,
        marketValueTrend: Long?,
        marketValueTendency: Int?,
        challengeValue: Long?
    ) {
        // The market value is formatted here for every section; only the last branch below
        // overwrites it.
        binding.marketValueText.text = formatMarketValue(
            resources.getString(R.string.market_value_format),
            marketValue.longOrZero())
        // Competition section: manager-price and challenge-price labels, and the gain/loss slot
        // shows the challenge value in the primary color. The 24-hour trend is not shown in this
        // branch.
        if (section == NavigationSection.COMPETITION.section) {
            binding.marketValueLabel.text = getString(R.string.competition_player_profile__manager_price)
            binding.marketValueGainLossLabel.text = getString(R.string.competition_player_profile__challenge_price)

            binding.marketValueGainLoss.apply {
                text = formatBudgetShort(challengeValue.longOrZero(), false)
                setTextColor(context.resolveColor(R.color.kb4_primary))
            }
        }   else {
            binding.marketValueLabel.text = getString(R.string.player_profile_dashboard__market__market_value)
            if (section == NavigationSection.MANAGER.section) {
                binding.marketValueText.text = formatMarketValue(
                    resources.getString(R.string.market_value_format),
                    marketValue.longOrZero())
                binding.marketValueGainLossLabel.text = getString(R.string.player_profile_dashboard__market__profit)
            } else {
                // Only a null challenge value falls back to the market value; a challenge value of
                // 0 is still shown as 0.
                binding.marketValueText.text = formatBudgetShort(
                    challengeValue ?: marketValue.longOrZero(), false)
                binding.marketValueGainLossLabel.text = getString(R.string.player_profile_dashboard__last_update)
            }

            binding.marketValueGainLoss.apply {
                // The sign picks the color, and the magnitude plus a positive flag go to the
                // formatter. For example, -150000 becomes 150000 with the flag false and the alert
                // color, while 0 shows "0" in the primary color.
                val finalMarketValueTrend = marketValueTrend.longOrZero()
                val absMarketValueTrend = abs(finalMarketValueTrend)
                if (finalMarketValueTrend > 0) {
                    setColoredText(R.color.kb4_positive,
                        formatSignedMarketValue(absMarketValueTrend, finalMarketValueTrend > 0))
                } else if (finalMarketValueTrend < 0) {
                    setColoredText(R.color.kb4_alert,
                        formatSignedMarketValue(absMarketValueTrend, finalMarketValueTrend > 0))
                } else {
                    setColoredText(R.color.kb4_primary, "0")
                }
            }

        }
        // The tendency icon is set in every section; while detached, the context is null and the
        // icon is cleared.
        binding.marketValueTrendIndicatorIcon.setImageDrawable(context?.getMarketTrendIcon(marketValueTendency))
    }

    private fun bindPoints(totalPoints: Int?, averagePoints: Int?) {
        // Null points show as 0.
        binding.totalPointsValue.text = totalPoints.intOrZero().toString()
        binding.averagePointsValue.text = averagePoints.intOrZero().toString()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so this must run after onCreateView; they stop
     * when the view is destroyed. Each true emission of isNonMember starts a fresh ad load.
     */
    private fun observeViewModels() {
        profileViewModel.matchDayItems.observe(viewLifecycleOwner, ::bindMatches)
        lineupViewModel.leagueLiveData.observe(viewLifecycleOwner, ::handleLineupResult)
        profileViewModel.isNonMember.observe(viewLifecycleOwner) { nonMember ->
            if (nonMember == true) {
                loadPremiumAd()
            }
        }
    }

    private fun readArguments() {
        // The typed getParcelable exists from API 33; older versions use the deprecated untyped
        // call.
        val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable("sd", ScreenData::class.java) else
            @Suppress("DEPRECATION") arguments?.getParcelable<ScreenData>("sd")
        // Without ScreenData the section keeps its default and neither view model gets screen
        // data; a null fromSection also keeps the current section.
        screenData?.let {
            section = screenData.fromSection ?: section
            lineupViewModel.screenData = screenData
            profileViewModel.screenData = screenData
        }
    }

    /**
     * Loads the competition's banner into the partner image and opens the predicted lineup on click.
     *
     * @param competitionId the id of the competition to load the banner for.
     */
    private fun loadCompetitionLogo(competitionId: String?) {
        // Does nothing while detached. The activity captured here is reused later by the click
        // handler.
        val activity = activity ?: return
        val additionalInfoPartnerBinding = binding.latestNewsLayout
        // A null competition id becomes an empty string for the banner URL, and the partner logo
        // drawable is shown when the image fails to load.
        ImageLoader.loadWithError(activity, ImageUrlUtils.getCompetitionBannerUrl(competitionId.orEmpty()),
            R.drawable.ligainsider_logo, additionalInfoPartnerBinding.additionalInfoPartnerImageView)
        additionalInfoPartnerBinding.contentLayout.setOnClickAction {
            openPredictedLineup(competitionId, activity)
        }
    }

    /**
     * Opens the predicted lineup for the given competition ID.
     *
     * @param competitionId The ID of the competition.
     *
     * @param activity the activity used to open the web view.
     */
    private fun openPredictedLineup(competitionId: String?, activity: FragmentActivity) {
        // The team id is read at click time, so a later setTeamId is picked up. An empty team id
        // counts as missing and shows the error toast instead.
        val profileViewModel = profileViewModel
        val screenData = profileViewModel.screenData
        val teamId = screenData?.teamId
        val finalTeamId = teamId?.ifEmpty { null }
        if (finalTeamId != null) {
            val url = String.format(Locale.getDefault(),
                "https://api.fantasy-league.example/v4/competitions/%s/teams/%s/predictedLineup",
                competitionId, finalTeamId)
            // Opens the web view with an empty title.
            val intent = WebActivity.createIntent(activity, "", url)
            ActivityTransitions.startWithTransition(activity, intent, ActivityTransitions.EnterTransition.NATURAL)
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    private fun showError(error: Throwable?) {
        // A null error is ignored. Any other error is recorded with CrashReporter first, then
        // turned into a toast only while attached.
        if (error == null) {
            return
        }
        CrashReporter.recordException(error)

        val errorData = toErrorData(error)
        activity?.apply {
            showToast(toMessage(errorData))
        }
    }

    private fun bindPlayer(player: PlayerResponse?) {
        if (player == null) {
            return
        }

        // Passes the performance history to the custom last-matches layout.
        binding.dranoZoLastMatchesLayout.setDranoZo(player.performanceHistory)

        bindPoints(player.totalPoints, player.averagePoints)
        bindGoalsAssists(player.goals, player.assists)
        bindMarketValue(player.marketValue,
            player.twentyFourHoursMarketValueTrend, player.marketValueTendency, player.challengeValue)
        bindPlayingTime(
            player.numberOfSecondsPlayed,
            player.startMatchCount,
            player.startedMatchDaysCount,
            player.playerPartOfSquadCount)
        bindStatus(player.status, player.statusText,
            player.numberOfRedCards, player.numberOfYellowCards, player.statusDate)

        // Hands the games summary to the profile view model; its matchDayItems then emits, and the
        // observer redraws the match views.
        profileViewModel.updateMatchDays(player.gamesSummary)
        // Owners appear only in the competition section and only when the list is non-empty. The
        // title name falls back from nickname to last name to first name, then to an empty string.
        if (section == NavigationSection.COMPETITION.section) {
            val owners = player.playerLeagueOwners
            if (owners != null && owners.isNotEmpty()) {
                val playerName = player.nickname ?: player.lastName ?: player.firstName.orEmpty()
                showLeagueOwners(owners, playerName)
            }
        }
    }

    private fun handleLineupResult(result: LoadResult<PlayerResponse>) {
        // Success goes to handleLineupResponse and ErrorResult to showError.
        when (result) {
            is Success -> handleLineupResponse(result.value)
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * Shows the latest news section when it is available and binds the player data.
     *
     * @param response The player response.
     */
    private fun handleLineupResponse(response: PlayerResponse) {
        // The news block needs both the flag set to true and a non-blank provider; otherwise its
        // whole root is hidden.
        if (response.latestNewsAvailable == true &&
            !response.predictedLineupProvider.isNullOrBlank()) {
            val screenData = profileViewModel.screenData
            loadCompetitionLogo(screenData?.competitionId)
            bindLineupProvider(response.predictedLineupProvider)
        } else {
            binding.latestNewsLayout.root.makeGone()
        }
        bindPlayer(response)
        val activity = activity
        // The same response is also passed to the host when it is a PlayerProfileDetailsActivity.
        if (activity != null && activity is PlayerProfileDetailsActivity) {
            activity.bindPlayer(response)
        }
    }

    private fun bindLineupProvider(predictedLineupProvider: String?) {
        val latestNewsBinding = binding.latestNewsLayout
        latestNewsBinding.additionalInfoPartnerTextView.text =
            getString(R.string.player_profile_dashboard__analysis, predictedLineupProvider)

        // Makes the news content visible once the provider text is set.
        latestNewsBinding.contentLayout.makeVisible()
    }

    private fun createProfileViewModel(): EvneZoViewModel {
        val application = App.instance
        // Scoped to this fragment's ViewModelStore, so repeated calls return the same instance.
        return ViewModelProvider(this, application.viewModelFactory)[EvneZoViewModel::class.java]
    }

    private fun createLineupViewModel(): PlayerProfileDetailsViewModel {
        val application = App.instance
        return ViewModelProvider(this, application.viewModelFactory)[PlayerProfileDetailsViewModel::class.java]
    }


    /**
     * Inflates without attaching to the container; the FragmentManager attaches the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EvneZoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Binds the match view with the given match information.
     *
     * @param matchBinding The binding object for the match view.
     * @param match The match information to be bound.
     * @param centerView Specifies if it is the center view.
     */
    private fun bindMatchView(
            matchBinding: GameClubLogosBinding,
            match: MatchInfo,
            centerView: Boolean
    ) {
        // Set the top title of the match
        matchBinding.matchTopTitle.text = match.title
        // Centered highlighted titles turn all caps; the color rules live in applyMatchTitleColor.
        // A missing club id becomes an empty id for the crest URL.
        applyMatchTitleColor(matchBinding.matchTopTitle, match, centerView)
        // Load the logo for club one
        ImageLoader.loadSvg(matchBinding.matchClubOneLogo,
            ImageUrlUtils.getTeamCrestUrl(match.clubOneId.orEmpty()))
        // Load the logo for club two
        ImageLoader.loadSvg(matchBinding.matchClubTwoLogo,
            ImageUrlUtils.getTeamCrestUrl(match.clubTwoId.orEmpty()))
        // Set the match result
        matchBinding.matchResult.text = match.result
    }

    /**
     * Has no effect when the profile view model has no ScreenData. The new id is read the next
     * time the news block is clicked.
     */
    fun setTeamId(teamId: String) {
        profileViewModel.screenData?.teamId = teamId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent(TrackingScreen.PLAYER_PROFILE_OVERVIEW.eventName)
        // Must run before the observers and loads so both view models already hold the ScreenData
        // when they fetch.
        readArguments()
        observeViewModels()
        profileViewModel.loadFromDataStore()
        // The statistic labels are fixed strings, so they are set once per view creation.
        setStatLabels()
        // fetch data from backend
        lineupViewModel.loadDataFromBackend()
    }
}
