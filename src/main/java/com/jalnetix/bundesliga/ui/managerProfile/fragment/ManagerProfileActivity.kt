/*
 * Shows a league manager's profile screen, either the signed-in user's or another manager's, with
 * a header, a team-value line chart, a placement line chart and a feed-based horizontal chart
 * inside a slide panel. onCreate resolves the user id, builds the chart views in initUi and reads
 * the season id, but loading waits for the slide panel's first global layout. That callback sizes
 * the charts and installs them, then starts the manager and user-stats requests. A successful
 * manager response triggers the match-day request, which draws placements and starts feed paging;
 * each feed page requests the next one until a short page arrives. Fields such as teamValueStats,
 * userDays and loadedItemCount carry results between these steps, and every request is held in one
 * CompositeDisposable that is cleared on destroy.
 */
package com.jalnetix.bundesliga.ui.managerProfile.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.StatisticType
import com.jalnetix.bundesliga.data.model.FeedItem
import com.jalnetix.bundesliga.data.model.GetFeedResponse
import com.jalnetix.bundesliga.data.model.LeagueManager
import com.jalnetix.bundesliga.data.model.LeagueManagerTeamValueStats
import com.jalnetix.bundesliga.data.model.LeagueUserData
import com.jalnetix.bundesliga.data.model.ManagerProfileUserDayModel
import com.jalnetix.bundesliga.data.model.entities_responses.GetLeagueUserCompleteStatsResponse
import com.jalnetix.bundesliga.data.model.entities_responses.LeagueMatchDayStatsAllDaysResponse
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.achievements.overview.AchievementsOverviewActivity
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphViewStyle
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.LineGraphSeries
import com.jalnetix.bundesliga.ui.managerProfile.graphs.PlacementChartView
import com.jalnetix.bundesliga.ui.managerProfile.misc.ManagerProfileHeaderView
import charts.GraphChartView
import app.ui.binding.ManagerProfileBinding
import helpers.ActivityNavigator
import helpers.ActivityNavigator.BackMode
import helpers.ActivityNavigator.TransitionType
import util.DateFormatter
import helpers.DimenUtils
import app.util.ErrorLogger
import util.FontUtils
import helpers.ProgressAnimator
import util.UserDayMapper
import comparators.TeamValueComparator
import interactors.LeagueInteractor
import interactors.PlayerProfileInteractor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import util.ViewUtils
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import listeners.SlidePanelListener
import listeners.ManagerProfileListener
import callbacks.FlagClickListener
import com.jalnetix.bundesliga.ui.managerProfile.misc.ManagerPlacementGraphView
import com.jalnetix.bundesliga.ui.managerProfile.misc.ManagerTeamPlayerGraphView
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import androidx.lifecycle.lifecycleScope
import app.util.Success
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.di.api.game.GameRepository
import kotlinx.coroutines.launch
import preferences.read

class ManagerProfileActivity : BaseActivity(), ManagerProfileListener, SlidePanelListener, FlagClickListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        /**
         * Builds the launch intent; a null userId is still put as an extra, and initFromIntent
         * then falls back to the signed-in user's id.
         */
        fun createIntent(context: Context, userId: String?): Intent {
            val intent = Intent(context, ManagerProfileActivity::class.java)
            intent.putExtra("userId", userId)
            return intent
        }
    }

    private lateinit var binding: ManagerProfileBinding
    /**
     * Placement history mapped from the match-day response; read again by the last feed page to
     * fill the horizontal placement chart.
     */
    private var userDays: List<ManagerProfileUserDayModel>? = null

    @Inject
    lateinit var playerProfileInteractor: PlayerProfileInteractor

    @Inject
    lateinit var leagueInteractorInterface: LeagueInteractor

    /**
     * Measured profile header height, captured in layoutCharts and handed to the team and
     * transfers screens.
     */
    private var headerHeight: Int = 0
    private var userId: String? = null
    private var managerCover: String? = null
    private var seasonId: String? = null
    /**
     * Sold plus bought players of the current season, or 0 when no season data exists.
     */
    private var transferCount: Int = 0
    private var levelAchieved = 0
    /**
     * Running offset passed as the page argument of feed requests; it grows by the panel's item
     * count and then by each full page's size.
     */
    private var loadedItemCount = 0
    /**
     * Copy of the manager's team-value history; the time-range buttons slice their chart window
     * from its tail.
     */
    private var teamValueStats: Array<LeagueManagerTeamValueStats>? = null
    private var placementChart: PlacementChartView? = null
    private var teamValueChart: GraphChartView? = null
    private var teamValuePresenter: ManagerTeamPlayerGraphView? = null
    private var placementPresenter: ManagerPlacementGraphView? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Resolves whose profile is shown and reports the matching analytics screen, own profile or
     * another manager's.
     */
    private fun initFromIntent(extras: Bundle?) {
        if (extras?.containsKey("userId") == true) {
            userId = extras.getString("userId")
        }

        // Covers both a missing key and a key stored with a null value.
        if (userId == null) {
            userId = App.instance.component.preferences().getUser().userId
        }

        if (userId == App.instance.component.preferences().getUser().userId) {
            trackFirebaseScreenEvent(AnalyticsScreen.MY_PROFILE, arrayOfNulls<AnalyticsParam>(0), true)
        } else {
            trackFirebaseScreenEvent(AnalyticsScreen.MANAGER_PROFILE, arrayOfNulls<AnalyticsParam>(0), true)
        }
    }

    /**
     * Reapplies the level held in levelAchieved to the header; called after match days load, so it
     * may run before or after the user-stats response sets that level.
     */
    private fun bindHeader() {
        binding.profileHeader.let { header: ManagerProfileHeaderView ->
            header.setLevel(this, levelAchieved)
            header.setActivity(this)
        }
    }

    /**
     * Fills the header, team-value chart and slide panel from one manager response; a null manager
     * only sets a no-data name.
     */
    private fun showManager(manager: LeagueManager?) {
        if (manager == null) {
            binding.profileHeader.setName(getString(R.string.keine_daten))
            return
        }

        binding.profileHeader.setManagerInfo(manager)
        val managerName = manager.getManagerName()
        binding.profileHeader.setName(managerName)
        manager.teamValues?.let { statistics ->
            this.teamValueStats = Arrays.copyOf(statistics, statistics.size)
            // Initial window: at most 31 entries, otherwise all but the oldest; e.g. 10 values
            // give 9, and 0 or 1 value gives a window of 0.
            if (statistics.size > 31) {
                showTeamValueChart(31)
            } else if (statistics.size > 1) {
                showTeamValueChart(statistics.size - 1)
            } else {
                showTeamValueChart(0)
            }
        }

        // Seasons are ordered oldest first here: the last entry is treated as current and the one
        // before it as the previous season.
        manager.seasons?.let { seasonStats ->
            if (seasonStats.size >= 2) {
                val lastSeason = seasonStats[seasonStats.size - 2]
                binding.slidePanel.setLastSeasonStats(lastSeason)
                binding.slidePanel.scrollChartToEnd()
            }

            val currentSeason = if (seasonStats.isNotEmpty()) seasonStats[seasonStats.size - 1] else null
            // e.g. 4 sold and 6 bought gives 10, passed on to the transfers screen.
            transferCount = currentSeason?.run { soldPlayers + boughtPlayers } ?: 0

            binding.profileHeader.setStats(currentSeason)
            binding.slidePanel.bindHeader(manager, currentSeason)
            placementPresenter?.setValues(currentSeason)
            teamValuePresenter?.bindStats(manager, currentSeason)
            styleTeamValueChart()
        } ?: run {
            transferCount = 0
        }
    }

    /**
     * Any exception from the panel's feed chart is logged and swallowed so one bad page does not
     * stop paging.
     */
    private fun showFeedChart(feedItems: List<FeedItem>?) {
        try {
            binding.slidePanel.setHorizontalChartWithFeedItems(feedItems)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Draws the last maxEntries team values; a missing chart, missing data or too few values hides
     * the chart instead.
     */
    private fun showTeamValueChart(maxEntries: Int) {
        val chart = teamValueChart ?: return

        val stats = teamValueStats
        if (stats == null || stats.size < maxEntries) {
            chart.visibility = View.INVISIBLE
            return
        }

        try {
            // Takes the newest entries: with 40 values and maxEntries 31 the window starts at
            // index 9.
            val startIndex = stats.size - maxEntries
            val displayStats = Array(maxEntries) { stats[startIndex + it] }
            val labels = ArrayList<String>()
            val horizontalLabels = ArrayList<String>()
            val dataPoints = ArrayList<GraphView.DataPoint>()

            // Calculate X-axis labels
            val dates = LongArray(5)
            dates[0] = DateFormatter.parse(displayStats[0].date).time
            dates[4] = DateFormatter.parse(displayStats[maxEntries - 1].date).time
            // The span between first and last date is cut into three equal parts; e.g. a 30-day
            // span gives labels at day 0, 10, 20 and 30, so dates[3] lands on the last date.
            val sectionMillis = ((dates[4] - dates[0]) / 3.0f).toLong()
            dates[1] = dates[0] + sectionMillis
            dates[2] = dates[0] + sectionMillis * 2
            dates[3] = dates[0] + sectionMillis * 3

            for (i in 0..3) {
                horizontalLabels.add(DateFormatter.format(dates[i]))
            }

            // Calculate data points
            if (maxEntries > 100) {
                for (i in 0 until maxEntries) {
                    if (i % 5 == 0 || i == maxEntries - 1) {
                        val value = displayStats[i].getTeamValue().toDouble()
                        dataPoints.add(GraphView.DataPoint(i.toDouble(), value))
                    }
                }
            } else {
                for (i in 0 until maxEntries) {
                    val value = displayStats[i].getTeamValue().toDouble()
                    dataPoints.add(GraphView.DataPoint(i.toDouble(), value))
                }
            }

            val sortedStats = displayStats.toMutableList()
            Collections.sort(sortedStats, TeamValueComparator())
            // The first element after sorting with TeamValueComparator is converted to millions
            // and rounded up; the y axis then reaches that many millions down to 0.
            val roundedMaxValue = DimenUtils.roundUp(DimenUtils.toMillions(sortedStats[0].getTeamValue()))

            // Old series are removed first so switching ranges does not stack lines.
            chart.clearSeries()
            styleTeamValueChart()
            chart.setYAxisRange(1000000 * roundedMaxValue.toDouble(), 0.0)

            // Labels step down by 100 from the rounded top; e.g. 250 gives 250, 150 and 50.
            var i = roundedMaxValue
            while (i >= 0) {
                labels.add(i.toString())
                i -= 100L
            }

            chart.setHorizontalLabels(horizontalLabels.toTypedArray())
            chart.setVerticalLabels(labels.toTypedArray())
            chart.addSeries(LineGraphSeries(dataPoints.toTypedArray()))
            chart.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            chart.visibility = View.INVISIBLE
        }
    }

    /**
     * Sizes both charts to the space left under the header and tab buttons, then places them into
     * the slide panel sections; needs measured views, so it runs from onGlobalLayout.
     */
    private fun layoutCharts() {
        val screenHeight = DimenUtils.getScreenHeight(this)
        val tabsHeight = binding.slidePanel.getSlideButtonHeight() * 3
        val headerContainerHeight = binding.headerContainer.height

        val decorView = window.decorView
        val insets = ViewCompat.getRootWindowInsets(decorView)
        val cutout = insets?.displayCutout
        // Without a display cutout an extra 24dp is reserved at the top.
        val yOffset = if (cutout != null) 0 else DimenUtils.dpToPx(24)

        headerHeight = binding.profileHeader.measuredHeight

        // e.g. screen 2000px, three 150px buttons, 600px header and 24dp = 72px leave 878px for
        // charts.
        val chartAreaHeight = if (cutout != null) {
            screenHeight - tabsHeight - headerContainerHeight
        } else {
            screenHeight - tabsHeight - headerContainerHeight - yOffset
        }

        binding.slidePanel.contentHeight = chartAreaHeight

        // Measuring with 0, 0 asks for the presenter's unconstrained size, so its height can be
        // subtracted before it is attached.
        placementPresenter?.measure(0, 0)
        val placementPanelHeight = placementPresenter?.measuredHeight ?: 0

        // -1 is MATCH_PARENT; the placement chart gets the chart area minus its presenter panel.
        placementChart?.layoutParams = ViewGroup.LayoutParams(-1, chartAreaHeight - placementPanelHeight)
        placementChart?.setPadding(DimenUtils.dpToPx(15), DimenUtils.dpToPx(25), DimenUtils.dpToPx(25), DimenUtils.dpToPx(25))

        // The team-value chart instead subtracts a fixed 140dp.
        val headerOffset = DimenUtils.convertDpToPixel(140.0f, this).toInt()
        teamValueChart?.layoutParams = ViewGroup.LayoutParams(-1, chartAreaHeight - headerOffset)
        teamValueChart?.setPadding(DimenUtils.dpToPx(15), DimenUtils.dpToPx(10), DimenUtils.dpToPx(25), DimenUtils.dpToPx(10))

        teamValuePresenter?.addGraph(teamValueChart)
        binding.slidePanel.addToSection(teamValuePresenter, StatisticType.TEAMVALUE)
        placementPresenter?.addGraph(placementChart)
        binding.slidePanel.addToSection(placementPresenter, StatisticType.PLACEMENT)
    }

    /**
     * Fades in the manager name, upper-cased with the default locale, only when the title is not
     * already visible, so repeated panel events do not restart the animation.
     */
    private fun showToolbarTitle() {
        binding?.let {
            if (!it.toolbarTitle.isShown) {
                val managerName = it.profileHeader.managerName

                val managerNameUpperCase = managerName.uppercase(Locale.getDefault())
                it.toolbarTitle.text = managerNameUpperCase
                ProgressAnimator.fadeIn(it.toolbarTitle)
            }
        }
    }

    /**
     * Fades the title out only if it is currently shown.
     */
    private fun hideToolbarTitle() {
        binding?.let {
            if (it.toolbarTitle.isShown) {
                ProgressAnimator.fadeOut(it.toolbarTitle)
            }
        }
    }

    /**
     * Each load method adds its subscription to disposables so onDestroy can cancel it.
     */
    private fun loadMatchDays() {
        val matchDaysObserver = createMatchDayObserver()
        disposables.add(leagueInteractorInterface.getMatchDayStats(seasonId, matchDaysObserver))
    }

    private fun loadUserStats() {
        val userObserver = createUserStatsObserver()
        disposables.add(leagueInteractorInterface.getUserCompleteStats(seasonId, userId, userObserver))
    }

    private fun loadManager() {
        val managerObserver = createManagerObserver()
        disposables.add(leagueInteractorInterface.getManager(seasonId, userId, managerObserver))
    }

    private fun loadFeedPage(page: Int) {
        val feedObserver = createFeedObserver()
        // Requests one feed page at offset page; 11 is passed as the last argument of getFeed.
        disposables.add(playerProfileInteractor.getFeed(seasonId, userId, page, feedObserver, 11))
    }

    /**
     * Only when no season is set, the first stored league is adopted and saved as the current one.
     */
    private fun ensureLeagueSelected() {
        if (seasonId == null) {
            val leagues = read(App.instance.component.datastoreHelper().leagueIds)
            if (leagues.isNotEmpty()) {
                seasonId = leagues[0]
                App.instance.component.preferences().setSelectedLeagueId(seasonId)
            }
        }
    }

    /**
     * Plots one point per match day with placements flipped so first place sits at the top of the
     * axis.
     */
    private fun showPlacementChart(users: List<LeagueUserData>?, userDays: List<ManagerProfileUserDayModel>) {
        val chart = placementChart ?: return

        val dataPoints = ArrayList<GraphView.DataPoint>()
        val verticalLabels = ArrayList<String>()
        val horizontalLabels = ArrayList<String>()
        val userCount = users?.size ?: 0

        // Generate vertical labels
        var i = 0
        // Produces "1." up to "N." for N league users; no users give no labels.
        while (i < userCount) {
            i++
            verticalLabels.add("$i.")
        }

        // Clear existing chart data
        chart.clearSeries()

        // Configure chart style
        val style = GraphViewStyle()
        chart.setGraphViewStyle(style)
        chart.setTypeface(FontUtils.createRobotoBoldTypeface())

        // Styling is applied to the fresh style set just above; the null-safe call skips it if the
        // chart returns none.
        chart.getGraphViewStyle()?.apply {
            setHorizontalAlign(Paint.Align.CENTER)
            setLabelMargin(DimenUtils.dpToPx(25))
            setLabelColor(R.color.dark_gray_graph)
            setTextSize(resources.getDimension(R.dimen.graph_label_size))
            setLabelPadding(0)
        }

        // Configure axis
        chart.setManualMaxY(true)
        chart.setManualMinY(true)
        // The y axis covers 1 to the number of users, matching the flipped values below.
        chart.setYAxisRange(userCount.toDouble(), 1.0)

        // Generate data points and horizontal labels
        var userDayCount = 0
        for (userDay in userDays) {
            val matchDay = userDay.getDay()
            horizontalLabels.add("$matchDay.")

            val userData = userDay.getUser()
            val placement = Integer.valueOf(userData.getPlacement())
            // e.g. with 10 users placement 1 maps to 10 and placement 10 maps to 1.
            val yValue = userCount + 1 - placement.toInt()

            // x is the match-day number itself, while the label for x comes from position x-1 in
            // horizontalLabels.
            dataPoints.add(GraphView.DataPoint(matchDay.toDouble(), yValue.toDouble()))
            userDayCount++
        }

        // Apply gray styling
        chart.getGraphViewStyle()?.apply {
            setGridColor(R.color.light_gray_graph)
            setAxisColor(R.color.light_gray_graph)
        }

        // Configure labels and scrolling
        chart.setVerticalLabels(verticalLabels.toTypedArray())
        chart.getGraphViewStyle()?.setMaxLabelCount(16)

        // Up to 15 days fit the fixed x range set below; more than 16 make the chart scrollable.
        if (userDayCount > 16) {
            chart.setScrollable(true)
        }

        chart.setScalable(false)
        chart.setXAxisRange(1.0, 15.0)
        chart.setCustomLabelFormatter { value, isHorizontal ->
            this@ManagerProfileActivity.formatChartLabel(horizontalLabels, value, isHorizontal)
        }
        chart.addSeries(LineGraphSeries(dataPoints.toTypedArray()))
    }

    /**
     * Horizontal values map to a day label by position: 3.0 gives index 2, values below 1 clamp to
     * the first label and positions past the end show "-". Vertical values print with two decimals
     * in the default locale.
     */
    private fun formatChartLabel(labels: ArrayList<String>, value: Double, isHorizontal: Boolean): String {
        return if (isHorizontal) {
            var labelIndex = value.toInt() - 1
            if (labelIndex < 0) labelIndex = 0
            if (labelIndex >= labels.size) "-" else labels[labelIndex]
        } else {
            String.format(Locale.getDefault(), "%.2f", value)
        }
    }

    /**
     * Applies fonts, colours and manual y bounds to the team-value chart; showManager calls it as
     * well as showTeamValueChart, so style is set even when no values are drawn.
     */
    private fun styleTeamValueChart() {
        val chart = teamValueChart ?: return

        chart.setTypeface(FontUtils.createRobotoBoldTypeface())

        // Configure gray styling
        chart.getGraphViewStyle()?.apply {
            setHorizontalAlign(Paint.Align.CENTER)
            setLabelMargin(DimenUtils.dpToPx(25))
            setLabelColor(R.color.dark_gray_graph)
            setTextSize(resources.getDimension(R.dimen.graph_label_size))
            setGridColor(R.color.light_gray_graph)
            setAxisColor(R.color.light_gray_graph)
        }

        // Configure axis
        chart.setManualMaxY(true)
        chart.setManualMinY(true)
        chart.getGraphViewStyle()?.setMaxLabelCount(3)
        chart.getGraphViewStyle()?.setLabelPadding(3)
    }

    /**
     * Three-month window: 93 entries when more exist, otherwise all but the oldest.
     */
    override fun onThreeMonthsSelected() {
        val stats = teamValueStats
        if (stats != null) {
            if (stats.size > 93) {
                showTeamValueChart(93)
            } else {
                showTeamValueChart(stats.size - 1)
            }
        }
    }

    /**
     * Opens the team screen, first making sure a season id exists.
     */
    override fun onViewTeamClicked() {
        ensureLeagueSelected()
        val intent = ManagerProfileViewTeamActivity.createIntent(
            this,
            seasonId,
            userId,
            headerHeight,
            managerCover,
            binding.profileHeader.managerName
        )
        ActivityNavigator.startActivityWithTransition(this, intent, TransitionType.NATURAL)
    }

    /**
     * The achievements offer opens only on the signed-in user's own profile, compared ignoring
     * case, and only while no slide panel content is open.
     */
    override fun onFlagClick() {
        val currentUserId = App.instance.component.preferences().getUser().userId
        if (userId != null && userId!!.equals(currentUserId, ignoreCase = true) && !binding.slidePanel.isAnyContentShown()) {
            val intent = AchievementsOverviewActivity.getOfferIntent(this)
            ActivityNavigator.startActivityWithTransition(this, intent, TransitionType.NATURAL)
        }
    }

    /**
     * One-year view shows all stored values except the oldest.
     */
    override fun onOneYearSelected() {
        teamValueStats?.let { stats ->
            showTeamValueChart(stats.size - 1)
        }
    }

    /**
     * Panel selections show the title and report analytics separately for own and other profiles.
     */
    override fun onPointsSelected() {
        showToolbarTitle()
        if (userId == App.instance.component.preferences().getUser().userId) {
            trackFirebaseScreenEvent(AnalyticsScreen.MY_PROFILE_POINTS, arrayOfNulls<AnalyticsParam>(0), true)
        } else {
            trackFirebaseScreenEvent(AnalyticsScreen.MANAGER_PROFILE_POINTS, arrayOfNulls<AnalyticsParam>(0), true)
        }
    }

    override fun onRankSelected() {
        showToolbarTitle()
        if (userId == App.instance.component.preferences().getUser().userId) {
            trackFirebaseScreenEvent(AnalyticsScreen.MY_PROFILE_RANK, arrayOfNulls<AnalyticsParam>(0), true)
        } else {
            trackFirebaseScreenEvent(AnalyticsScreen.MANAGER_PROFILE_RANK, arrayOfNulls<AnalyticsParam>(0), true)
        }
    }

    /**
     * Opens the transfers screen with the transfer count computed in showManager.
     */
    override fun onTransfersClicked() {
        ensureLeagueSelected()
        val intent = ManagerProfileTransfersActivity.createIntent(
            this,
            seasonId,
            userId,
            headerHeight,
            transferCount,
            managerCover,
            binding.profileHeader.managerName
        )
        ActivityNavigator.startActivityWithTransition(this, intent, TransitionType.NATURAL)
    }

    /**
     * Creates the chart and presenter views and wires listeners; the global layout listener
     * registered here is what starts data loading.
     */
    override fun initUi() {
        binding?.let { binding ->
            binding.toolbarBack.setOnClickListener { onBackPressed() }

            val observer = binding.slidePanel.viewTreeObserver
            observer?.addOnGlobalLayoutListener(this)

            placementChart = PlacementChartView(this)
            teamValueChart = GraphChartView(this)
            teamValuePresenter = ManagerTeamPlayerGraphView(this).also { it.setListener(this) }
            placementPresenter = ManagerPlacementGraphView(this)

            binding.slidePanel.setSlidePanelListener(this)
            // Tapping the header container also navigates back.
            binding.headerContainer.setOnClickListener { onBackPressed() }

            // Once the toolbar title has been laid out, the slide panel is asked to lay out again.
            ViewUtils.afterLayout(binding.toolbarTitle) {
                binding.slidePanel.requestLayout()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ManagerProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must run before any interactor use; requests only start later from
        // onGlobalLayout.
        App.instance.component.inject(this)

        if (intent.extras != null) {
            initFromIntent(intent.extras)
        } else {
            userId = App.instance.component.preferences().getUser().userId
        }

        initUi()
        // Set after initUi; the global layout callback comes from a later layout pass, so the
        // loads read this value.
        seasonId = App.instance.component.preferences().getCurrentLeagueId()
    }

    /**
     * Removes itself first so the charts are added and the loads started only once, not on every
     * later layout.
     */
    override fun onGlobalLayout() {
        DimenUtils.removeOnGlobalLayoutListener(binding.slidePanel, this)
        layoutCharts()
        loadManager()
        loadUserStats()
    }

    /**
     * Clearing the group disposes pending loads, so their callbacks do not run after destroy.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onOneMonthSelected() {
        teamValueStats?.let { stats ->
            if (stats.size > 31) {
                showTeamValueChart(31)
            } else {
                showTeamValueChart(stats.size - 1)
            }
        }
    }

    override fun onTeamValueSelected() {
        showToolbarTitle()
        if (userId == App.instance.component.preferences().getUser().userId) {
            trackFirebaseScreenEvent(AnalyticsScreen.MY_PROFILE_TEAM_VALUE, arrayOfNulls<AnalyticsParam>(0), true)
        } else {
            trackFirebaseScreenEvent(AnalyticsScreen.MANAGER_PROFILE_TEAM_VALUE, arrayOfNulls<AnalyticsParam>(0), true)
        }
    }

    private fun createMatchDayObserver(): DisposableSingleObserver<LeagueMatchDayStatsAllDaysResponse> {
        return object : DisposableSingleObserver<LeagueMatchDayStatsAllDaysResponse>() {
            override fun onSuccess(response: LeagueMatchDayStatsAllDaysResponse) {
                // Placements are drawn only when both users and match days are present; the header
                // is rebound either way.
                response.users?.let { users ->
                    response.matchDays ?: return@let
                    userDays = UserDayMapper.mapUserDays(response, userId)
                    showPlacementChart(users, userDays!!)

                    // The panel's item count becomes the starting offset for the first feed page.
                    loadedItemCount += binding.slidePanel.itemCount
                    loadFeedPage(loadedItemCount)
                }
                bindHeader()
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }

    private fun createUserStatsObserver(): DisposableSingleObserver<GetLeagueUserCompleteStatsResponse> {
        return object : DisposableSingleObserver<GetLeagueUserCompleteStatsResponse>() {
            override fun onSuccess(stats: GetLeagueUserCompleteStatsResponse) {
                levelAchieved = stats.levelAchieved
                binding.profileHeader.setLevel(this@ManagerProfileActivity, levelAchieved)
                val isMyProfile = userId == App.instance.component.preferences().getUser().userId
                binding.profileHeader.bindUserRole(stats, isMyProfile)

                // The league is looked up by the league id stored in preferences, not by this
                // screen's seasonId field.
                lifecycleScope.launch {
                    // A result that is not Success, or a null league, falls back to gameplay mode
                    // 0.
                    val league = (App.instance.component.get(GameRepository::class.java).getFenteRoData(App.instance.component.preferences().getCurrentLeagueId()) as? Success)?.data
                    binding.profileHeader.hideContent(GameplayMode.getFrom(league?.gameplayMode ?: 0) == GameplayMode.SINGLE_PLAYER)
                }
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * Loads the manager, then chains the match-day request so placements and feed come after
     * header data.
     */
    private fun createManagerObserver(): DisposableSingleObserver<LeagueManager> {
        return object : DisposableSingleObserver<LeagueManager>() {
            override fun onSuccess(manager: LeagueManager) {
                showManager(manager)
                // A null cover keeps any cover stored before.
                if (manager.managerCover != null) {
                    managerCover = manager.managerCover
                }
                loadMatchDays()
            }

            override fun onError(e: Throwable) {
                // On failure the header shows the no-data text and match days are not requested.
                showManager(null)
                ErrorLogger.log(e)
            }
        }
    }

    private fun createFeedObserver(): DisposableSingleObserver<GetFeedResponse> {
        return object : DisposableSingleObserver<GetFeedResponse>() {
            /**
             * Feed paging: a page with fewer than 20 items is treated as the last one and also
             * fills the placement chart from userDays; a full page advances the offset by its size
             * and asks for the next.
             */
            override fun onSuccess(response: GetFeedResponse) {
                if (response.items != null) {
                    val items = response.items!!
                    if (items.size < 20) {
                        showFeedChart(items)
                        binding.slidePanel.setHorizontalChartWithPlacements(userDays)
                    } else {
                        showFeedChart(items)
                        loadedItemCount += items.size
                        loadFeedPage(loadedItemCount)
                    }
                }
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onChartsReady() {}

    /**
     * The first panel stands for rank and the second for points; all collapses only hide the
     * title.
     */
    override fun onFirstPanelExpanded() = onRankSelected()

    override fun onSecondPanelExpanded() = onPointsSelected()

    override fun onFirstPanelCollapsed() = onPanelCollapsed()

    override fun onSecondPanelCollapsed() = onPanelCollapsed()

    override fun onThirdPanelCollapsed() = onPanelCollapsed()

    override fun onPanelsUpdated() {}

    override fun onPanelCollapsed() {
        hideToolbarTitle()
    }

    override fun onPanelExpanded() {
        hideToolbarTitle()
    }

    /**
     * Back goes through ActivityNavigator with the natural mode.
     */
    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, BackMode.NATURAL)
    }

    override fun onChartsDismissed() {}

    override fun onPanelSlid() {
        hideToolbarTitle()
    }
}
