/*
 * Shows one club's profile. It reads the ScreenData passed under the "sd" extra, hands it to
 * ClubProfileViewModel and asks that view model to load the team from the backend. A
 * lifecycle-bound observer receives the load result and fills in the name, the win, draw and loss
 * counts, the team value, the ranking and the sorted squad. A second observer, registered with
 * observeForever on the view model's live events, refreshes only the ranking when a team-change
 * event matches this screen's team id. Every back path ends in finishWithResult, and tapping a
 * player or the predicted line-up banner opens another screen that reuses the same ScreenData.
 */
package com.jalnetix.bundesliga.ui.ixteLor.clubProfile

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import helpers.StatFormatter
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.ActivityTransitions
import app.util.makeGone
import app.util.makeVisible
import app.util.parseFirstInt
import app.util.setOnClickAction
import app.util.showToast
import app.events.LiveZalneRiaTeamChangedEvent
import app.events.LiveEvent
import app.events.MatchEventsContainer
import app.events.trackEvent
import app.events.trackEventWithProperties
import app.model.LineupPlayer
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.ui.binding.ClubProfileActivityBinding
import app.ui.clubprofile.ClubProfileViewModel
import app.ui.player.SquadAdapter
import api.response.TeamProfileResponse
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.webView.WebActivity
import competition.CompetitionType
import java.util.Locale

class ClubProfileActivity : AppCompatActivity() {
    private lateinit var binding: ClubProfileActivityBinding

    /**
     * Null when the launching intent carries no "sd" extra; the player tap, the crest load and
     * getTeamId then do nothing or return null.
     */
    private var screenData: ScreenData? = null

    /**
     * Holds the observer registered with observeForever, which is not bound to the activity
     * lifecycle, so onDestroy must remove it through this reference.
     */
    private var liveEventObserver: Observer<LiveEvent>? = null

    /**
     * False selects the large expanded toolbar height in updateToolbarHeight, and true selects the
     * small one.
     */
    private var smallToolbar: kotlin.Boolean = false

    /**
     * Starts as the competition section and is overwritten in readScreenData; only the MANAGER
     * value changes which screen event trackScreenView sends.
     */
    private var fromSection: kotlin.Int = NavigationSection.COMPETITION.section

    private lateinit var clubViewModel: ClubProfileViewModel

    /**
     * Built on first access, which happens in setupRecyclerView.
     */
    private val playerAdapter: SquadAdapter by lazy { createPlayerAdapter() }

    /**
     * readScreenData must run before the backend request so the view model already holds
     * screenData, and before trackScreenView so fromSection comes from the intent rather than the
     * default.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClubProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        clubViewModel = ViewModelProvider(this).get(ClubProfileViewModel::class.java)

        readScreenData()
        observeViewModel()
        setupBackNavigation()
        setupRecyclerView()
        trackScreenView(fromSection)

        clubViewModel.getDataFromBackend()
    }

    private fun observeViewModel() {
        val observer = object : Observer<LiveEvent> {
            override fun onChanged(t: LiveEvent) {
                liveEventObserver = this
                handleLiveEvent(t)
            }
        }
        // Kept so onDestroy can remove it even if no event has arrived yet
        liveEventObserver = observer
        clubViewModel.liveEvents.observeForever(observer)

        // Bound to this activity's lifecycle, so results arrive only while it is started, and the
        // observer is dropped on destroy without manual removal.
        clubViewModel.clubProfileResult.observe(this@ClubProfileActivity) { result ->
            handleTeamResult(result)
        }
    }

    override fun onDestroy() {
        // Removing the observer here stops the view model, which can outlive the activity, from
        // calling handleLiveEvent on a destroyed screen.
        liveEventObserver?.let { clubViewModel.liveEvents.removeObserver(it) }
        super.onDestroy()
    }

    private fun readScreenData() {
        // API 33 added the typed getParcelableExtra overload; older versions use the deprecated
        // untyped one.
        screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("sd", ScreenData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<ScreenData>("sd")
        }
        // When no ScreenData was passed, tracking falls back to the competition variant.
        fromSection = screenData?.fromSection ?: NavigationSection.COMPETITION.section
        clubViewModel.screenData = screenData
        // The crest needs only the team id, so it starts loading before the profile response
        // arrives.
        loadTeamImage(screenData?.teamId)
    }

    private fun setupBackNavigation() {
        binding.backImageView.setOnClickAction { onBackImageClick() }
        binding.collapsedBackImageView.setOnClickAction { onCollapsedBackClick() }
        // System back and both on-screen back icons all end in finishWithResult, so the caller
        // gets RESULT_OK on every path.
        onBackPressedDispatcher.addCallback(this) { finishWithResult() }
    }

    private fun setupRecyclerView() {
        binding.playersList.layoutManager = LinearLayoutManager(this)
        binding.playersList.adapter = playerAdapter
        binding.playersList.isNestedScrollingEnabled = false
    }

    /**
     * A MatchEventsContainer is unpacked by recursing on each parsed item, so team-change events
     * inside it update the ranking, and every other event type is ignored. Example: a container
     * holding team-change events for teams A and B updates the ranking only if this screen shows A
     * or B.
     */
    fun handleLiveEvent(liveEvent: LiveEvent) {
        when (liveEvent) {
            is LiveZalneRiaTeamChangedEvent -> {
                // Ids are compared case-insensitively, so "ab12" and "AB12" match.
                if (liveEvent.teamId.equals(screenData?.teamId, ignoreCase = true)) {
                    setRanking(liveEvent.competitionPlacement)
                }
            }

            is MatchEventsContainer -> {
                liveEvent.itemsParsed?.forEach { match ->
                    handleLiveEvent(match)
                }
            }
        }
    }

    private fun handleTeamResult(result: LoadResult<TeamProfileResponse>) {
        when (result) {
            is Success -> bindTeam(result.value)
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * The app bar and scroll content become visible only at the end, after every view has been
     * filled.
     */
    private fun bindTeam(team: TeamProfileResponse) {
        updateToolbarHeight()
        showPredictedLineUp(team.predictedLineUpAvailable == true)
        setTeamName(team.teamName)
        // A missing team value is formatted as 0 rather than left blank.
        bindStats(
            placement = team.placement,
            wins = team.matchesWon,
            draws = team.matchesDraw,
            loses = team.matchesLost,
            formattedTeamValue = StatFormatter.formatValue(team.teamValue ?: 0L)
        )
        setPlayers(team.players)
        binding.appBarLayout.makeVisible()
        binding.nestedScrollView.makeVisible()
    }

    private fun bindStats(
        placement: Int?,
        wins: Int?,
        draws: Int?,
        loses: Int?,
        formattedTeamValue: String?
    ) {
        val clubStatsLayout = binding.clubStatsLayout
        // Missing counts show as 0, while a missing placement shows "-" through setRanking.
        clubStatsLayout.winsCountTextView.text = (wins ?: 0).toString()
        clubStatsLayout.drawsCountTextView.text = (draws ?: 0).toString()
        clubStatsLayout.losesCountTextView.text = (loses ?: 0).toString()
        clubStatsLayout.teamValueLayout.statisticLabelTextView.text = getString(R.string.club_profile__team_value)
        clubStatsLayout.teamValueLayout.statisticValueTextView.text = formattedTeamValue
        setRanking(placement)
    }

    /**
     * Taps on player stats do nothing; taps on a player open that player's profile.
     */
    private fun createPlayerAdapter(): SquadAdapter {
        return SquadAdapter(
            onClickPlayerStats = { noOp() },
            onClickPlayer = { player -> openPlayerProfile(player) },
            showClubStats = true
        )
    }

    private fun noOp() {}

    /**
     * Writes the player id into the same ScreenData instance that this activity and its view model
     * hold, then passes it on. Nothing opens when screenData is null.
     */
    private fun openPlayerProfile(playerId: String?) {
        screenData?.let { safeScreenData ->
            safeScreenData.playerId = playerId
            val intent = PlayerProfileDetailsActivity.createIntent(this@ClubProfileActivity, safeScreenData)
            ActivityTransitions.startWithTransition(this@ClubProfileActivity, intent)
        }
    }

    /**
     * Reads the small or large expanded height from resources, depending on smallToolbar, and
     * writes it into the app bar's CoordinatorLayout params.
     */
    private fun updateToolbarHeight() {
        val toolbarHeight = if (smallToolbar) {
            resources.getDimensionPixelSize(R.dimen.club_profile_toolbar_expanded_height_small)
        } else {
            resources.getDimensionPixelSize(R.dimen.club_profile_toolbar_expanded_height_large)
        }
        val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.height = toolbarHeight
    }

    /**
     * A null error is dropped; any other error is reported to CrashReporter, mapped to a
     * user-facing message and shown as a toast.
     */
    private fun showError(error: Throwable?) {
        error?.let {
            CrashReporter.e(it)
            val errorMessage = ErrorMapper.toMessage(this@ClubProfileActivity, ErrorMapper.toErrorData(it))
            showToast(errorMessage)
        }
    }

    private fun setTeamName(teamName: String?) {
        // The same name fills both the expanded and the collapsed title views.
        binding.teamNameTextView.text = teamName
        binding.teamNameSmallTextView.text = teamName
    }

    private fun loadTeamImage(teamId: String?) {
        teamId?.let {
            ImageLoader.loadSvg(binding.teamImageView, ImageUrlUtils.getTeamCrestUrl(it))
        }
    }

    /**
     * Called from bindStats and from live team-change events, so the label is set again each time.
     * Example: placement 3 is formatted with the matchday_number__short string in the default
     * locale, and null shows "-".
     */
    private fun setRanking(placement: Int?) {
        binding.clubStatsLayout.clubRankingLayout.statisticLabelTextView.text = getString(R.string.club_profile__ranking)
        binding.clubStatsLayout.clubRankingLayout.statisticValueTextView.text = placement?.let {
            String.format(Locale.getDefault(), getString(R.string.matchday_number__short), it)
        } ?: "-"
    }

    /**
     * Sorts by position, then by name within the same position; a null list leaves the adapter
     * unchanged.
     */
    private fun setPlayers(players: ArrayList<LineupPlayer>?) {
        players?.let { playersList ->
            playerAdapter.setSquad(
                playersList.sortedWith(compareBy(LineupPlayer::position, LineupPlayer::name)),
                null,
                true
            )
        }
    }

    /**
     * When a line-up is available, the banner shows the competition's image, falls back to a
     * drawable if loading fails, and on tap opens the line-up page for the current competition and
     * team. Otherwise the banner is hidden.
     */
    private fun showPredictedLineUp(predictedLineUpAvailable: Boolean) {
        if (predictedLineUpAvailable) {
            val competitionId = screenData?.competitionId

            binding.predictedLineUpPartnerLayout.root.makeVisible()
            binding.predictedLineUpPartnerLayout.additionalInfoPartnerTextView.text = getString(R.string.club_profile__predicted_lineup)
            ImageLoader.loadWithError(
                this@ClubProfileActivity,
                ImageUrlUtils.getCompetitionBannerUrl(competitionId.orEmpty()),
                R.drawable.ic_kickbase_profile,
                binding.predictedLineUpPartnerLayout.additionalInfoPartnerImageView
            )
            binding.predictedLineUpPartnerLayout.root.setOnClickAction { openPredictedLineUp(competitionId, this@ClubProfileActivity) }
        } else {
            binding.predictedLineUpPartnerLayout.root.makeGone()
        }
    }

    /**
     * An empty intent with RESULT_OK reports a normal close to the caller, and closing is then
     * handed to ActivityTransitions with the natural exit transition.
     */
    private fun finishWithResult() {
        val returnIntent = Intent()
        setResult(RESULT_OK, returnIntent)
        ActivityTransitions.closeWithTransition(this@ClubProfileActivity, ActivityTransitions.ExitTransition.NATURAL)
    }

    private fun trackScreenView(fromSection: Int) {
        if (fromSection == NavigationSection.MANAGER.section) {
            trackEvent(TrackingScreen.CLUB_PROFILE.eventName)
        } else {
            trackEvent(TrackingScreen.COMPETITION_CLUB_PROFILE.eventName)
        }
    }

    private fun onBackImageClick() {
        finishWithResult()
    }

    private fun onCollapsedBackClick() {
        finishWithResult()
    }

    /**
     * Returns null when no ScreenData was passed.
     */
    fun getTeamId() = screenData?.teamId

    companion object {
        /**
         * Stores ScreenData under the same "sd" key that readScreenData reads back; the two must
         * stay in step.
         */
        fun createIntent(from: Context, screenData: ScreenData?): Intent {
            val intent = Intent(from, ClubProfileActivity::class.java)
            intent.putExtra("sd", screenData)
            return intent
        }

        /**
         * Fills the template's two %s slots with the competition id and the team id, in that
         * order, opens the result in WebActivity, then tracks the open.
         */
        private fun openPredictedLineUp(competitionId: String?, source: ClubProfileActivity) {
            val urlTemplate = "https://api.fantasy-league.example/v4/competitions/%s/teams/%s/predictedLineup"
            val link = String.format(
                Locale.getDefault(),
                urlTemplate,
                competitionId,
                source.screenData?.teamId)

            val intent = WebActivity.createIntent(source, "", link)
            ActivityTransitions.startWithTransition(
                source,
                intent,
                ActivityTransitions.EnterTransition.NATURAL
            )

            val properties = hashMapOf<String, Any>()
            // Tracking uses the first integer parsed from the competition id, or 1 when the id is
            // null or nothing can be parsed. A number no CompetitionType matches falls back to the
            // default constant's name.
            val safeCompetitionId = competitionId?.parseFirstInt() ?: 1
            properties["Name"] = (CompetitionType.findByType(safeCompetitionId) ?: CompetitionType.Bundesliga).name
            trackEventWithProperties("Predicted Lineup Opened", properties)
        }
    }
}
