/*
 * Shows a competition's top players in a list that can be sorted by match-day or season points and
 * filtered by position, with a banner ad and a placeholder row for non-members. The view model
 * holds the state: the fragment writes the competition id and the sort and position choices to it,
 * starts loads with loadDataWithRefreshing, and calls stopRefreshing on pause, on destroy and
 * before each reload. LiveData observers registered in onViewCreated feed the sort, position,
 * player results and match-day flag back into the radio groups and the adapter. Tapping a player
 * opens a detail screen, and an OK result from that screen asks the parent CompetitionFragment to
 * reset its collapse.
 */
package app.mivivel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.CrashReporter
import app.util.createAdView
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.createPlaceholderPlayer
import app.util.fadeIn as fadeInView
import app.util.fadeOut as fadeOutView
import app.util.launchWithTransition
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.setOnCheckedIdChangeAction as setOnRadioCheckedChanged
import app.util.showToast
import app.league.CompetitionTabFragment
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import app.competition.ui.CompetitionFragment
import app.model.CompetitionTopPlayer
import app.players.CompetitionPlayerAdapter
import app.ui.binding.CompetitionPlayersBinding
import versioncheck.UpsellingBottomSheet
import adunits.BannerUnit
import api.response.CompetitionTopPlayersResponse
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerCenter.PlayerCenterActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import kotlin.math.min

class CompetitionPlayersFragment : CompetitionTabFragment() {

    companion object {

        /**
         * The id travels in the arguments under "competition_id"; onCreate reads it back only when
         * loadCompetition has not already set a non-blank id.
         */
        fun newInstance(competitionId: String) = CompetitionPlayersFragment().apply {
            arguments = Bundle().apply {
                putString("competition_id", competitionId)
            }
        }
    }

    private var binding: CompetitionPlayersBinding? = null

    /**
     * Non-null access to binding, valid only between onCreateView and onDestroyView; onDestroyView
     * nulls binding, so any later access throws.
     */
    private val viewBinding
        get() = binding!!

    /**
     * Built on first use, scoped to this fragment and created through the app-wide factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(CompetitionPlayersViewModel::class.java)
    }

    /**
     * Duration in milliseconds for the list fade-out in animateListIn and the fade-in in
     * showPlayers.
     */
    private val debounceMillis = 200L

    /**
     * Assigned by registerActivityResult during onViewCreated; the adapter's click handler
     * launches detail screens through it.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Set only by loadCompetition, so onResume can tell whether an id arrived that way.
     */
    private var competitionId: String? = null

    /**
     * Created on first access, so the member flags from the view model are read once, at that
     * moment. With season-points sorting, a tap opens PlayerProfileDetailsActivity; with any other
     * sort it opens PlayerCenterActivity and also passes the current sort option. Nothing is
     * launched while the fragment has no context.
     */
    private val playersAdapter by lazy {
        CompetitionPlayerAdapter(viewModel.isAmateur(), viewModel.isNotMember(), { playerId: String ->
            val intent = when {
                viewModel.sortOptionLiveData.value == SortOption.SEASON_POINTS.option -> context?.let {
                    PlayerProfileDetailsActivity.createIntent(
                        it,
                        ScreenData(
                            competitionId = viewModel.competitionId,
                            memberId = playerId,
                            section = NavigationSection.COMPETITION.section
                        )
                    )
                }
                else -> context?.let {
                    PlayerCenterActivity.createIntent(
                        it,
                        ScreenData(
                            competitionId = viewModel.competitionId,
                            sortOption = viewModel.sortOption,
                            memberId = playerId,
                            section = NavigationSection.COMPETITION.section
                        )
                    )
                }
            }
            if (intent != null) {
                activityResultLauncher.launchWithTransition(
                    activity,
                    intent
                )
            }
        }, 200L)
    }

    /**
     * Once the fragment is added, this stops the current refresh, stores the id in the view model
     * and reloads the match-day flag. If the fragment is also resumed, it clears the rows, loads
     * the flag a second time and starts a new refreshing load. The id is stored in the fragment
     * field in every case.
     */
    override fun loadCompetition(competitionId: String?) {
        if (isAdded) {
            viewModel.stopRefreshing()
            viewModel.competitionId = competitionId
            viewModel.loadMatchDayFlag()
        }

        if (isResumed) {
            playersAdapter.clearPlayers()
            viewModel.loadMatchDayFlag()
            viewModel.loadDataWithRefreshing()
        }

        this.competitionId = competitionId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = CompetitionPlayersBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    /**
     * Observers are registered first. syncPositionRadio checks the stored position's button before
     * setupListeners attaches the group listeners, so that first check does not pass through
     * filterByPosition.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        loadBannerAd()
        registerActivityResult()
        setupRecyclerView()
        syncPositionRadio()
        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prefers an id already supplied through loadCompetition and falls back to the argument
        // when that id is null or blank.
        viewModel.competitionId =
            if (competitionId.isNullOrBlank()) arguments?.getString("competition_id") else competitionId
    }

    override fun onResume() {
        super.onResume()

        trackEvent(TrackingScreen.COMPETITION_PLAYERS.eventName)
        // A load starts here only if loadCompetition stored a non-blank id; an id read only from
        // the arguments in onCreate does not start a load at this point.
        if (!competitionId.isNullOrBlank()) {
            viewModel.loadDataWithRefreshing()
        }
    }

    override fun onPause() {
        super.onPause()

        // Refreshing stays stopped while the fragment is paused; onResume starts it again.
        viewModel.stopRefreshing()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onDestroy() {
        viewModel.stopRefreshing()

        super.onDestroy()
    }

    fun scrollToTop() {
        // Scrolls the outer scroll view to the top over 250 ms.
        viewBinding.playersScrollView.smoothScrollTo(0, 0, 250)
    }

    private fun observeViewModel() {
        // A null sort is ignored. Any value other than match-day points checks the season button.
        // Each sort change then fades out and clears the list and restyles the position buttons.
        viewModel.sortOptionLiveData.observe(viewLifecycleOwner) { sort ->
            sort ?: return@observe

            when (sort) {
                SortOption.MATCH_DAY_POINTS.option ->
                    viewBinding.matchDayRadioButton.isChecked = true

                else -> viewBinding.seasonalRadioButton.isChecked = true
            }

            animateListIn()
            updatePositionButtons()
        }

        // Any value other than the four specific positions, including ALL and null, checks the
        // all-positions button.
        viewModel.positionOptionLiveData.observe(viewLifecycleOwner) { position ->
            when (position) {
                PlayerPosition.FORWARD ->
                    viewBinding.forwardPositionRadioButton.isChecked = true

                PlayerPosition.MIDFIELDER ->
                    viewBinding.midFieldPositionRadioButton.isChecked = true

                PlayerPosition.DEFENDER ->
                    viewBinding.defensePositionRadioButton.isChecked = true

                PlayerPosition.GOALKEEPER ->
                    viewBinding.goalKeeperPositionRadioButton.isChecked = true

                else ->
                    viewBinding.allPositionsRadioButton.isChecked = true
            }

            animateListIn()
        }

        // The non-null assertion throws if the LiveData ever holds null.
        viewModel.playersLiveData.observe(viewLifecycleOwner) { handleResult(it!!) }

        // When the match day is live, switch to match-day sorting, unless that sort is already
        // active or sortingSet is true; nothing happens while no sort value exists yet.
        viewModel.matchDayFlag.observe(viewLifecycleOwner) { isLiveMatchDay ->
            playersAdapter.setLiveMatchDay(isLiveMatchDay)

            if (viewModel.sortOptionLiveData.value != null) {
                if (isLiveMatchDay && viewModel.sortOptionLiveData.value != SortOption.MATCH_DAY_POINTS.option && !viewModel.sortingSet) {
                    animateListIn()
                    viewModel.applySortingOption(SortOption.MATCH_DAY_POINTS.option)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        viewBinding.playersList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = playersAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun handleResult(result: LoadResult<CompetitionTopPlayersResponse>) {
        when (result) {
            is Success -> {
                // Records the sort that produced these rows; the adapter's click handler later
                // passes it to PlayerCenterActivity.
                viewModel.sortOption = viewModel.sortOptionLiveData.value

                showPlayers(result.data.competitionTopPlayers)
                // Missing header fields fall back to 0 and to empty strings.
                with(result.data) {
                    updateHeader(
                        currentMatchDay ?: 0,
                        currentMatchDayTitle ?: "",
                        seasonNumber ?: ""
                    )
                }
            }
            is ErrorResult -> showError(result.error)
        }
    }

    private fun showPlayers(players: List<CompetitionTopPlayer>?) {
        if (players == null) {
            return
        }

        // When sortingSet is true, the old rows are cleared before this result is shown and the
        // flag is reset, so later results for the same sort append without clearing.
        if (viewModel.sortingSet) {
            playersAdapter.clearPlayers()
            viewModel.sortingSet = false
        }

        // Restores the list after animateListIn faded it to alpha 0.
        if (viewBinding.playersList.alpha < 1f) {
            viewBinding.playersList.fadeInView(debounceMillis, 0f, 1f)
        }

        val items = players.toMutableList()
        // Non-members get a placeholder at index 2, or at the end of a shorter list (with one
        // player it lands at index 1). This happens only when the match-day flag is explicitly
        // false and all positions are shown; a null flag adds no placeholder.
        if (viewModel.isNotMember() && (viewModel.matchDayFlag.value == false) && viewModel.positionOptionLiveData.value == PlayerPosition.ALL) {
            items.add(min(items.size, 2), createPlaceholderPlayer())
        }

        val isSeasonPoints = viewModel.sortOptionLiveData.value == SortOption.SEASON_POINTS.option
        playersAdapter.updatePlayers(items, isSeasonPoints)
    }

    private fun updateHeader(
        currentMatchDay: Int,
        currentMatchDayTitle: String,
        currentSeason: String,
    ) {
        with(viewBinding) {
            // A non-blank server title wins; otherwise the number is formatted, so a blank title
            // with day 7 shows match_day_number filled with 7.
            matchDayRadioButton.text =
                currentMatchDayTitle.takeUnless { it.isBlank() } ?: getString(
                    R.string.match_day_number,
                    currentMatchDay
                )
            seasonalRadioButton.text = currentSeason
        }
    }

    private fun setupListeners() {
        viewBinding.positionSortingRadioGroup.setOnCheckedChangeCallback {
            filterByPosition(it)
        }
        viewBinding.playersHeaderLayout.setOnClickAction {
            viewBinding.playersScrollView.smoothScrollTo(0, 0)
        }
        // applySortOption accepts a null checked id, which it treats as season points.
        viewBinding.sortingOptionRadioGroup.setOnRadioCheckedChanged {
            applySortOption(it)
        }
    }

    private fun syncPositionRadio() {
        // ALL, null or any other unmatched value selects the all-positions button.
        viewBinding.positionSortingRadioGroup.check(
            when (viewModel.positionOptionLiveData.value) {
                PlayerPosition.FORWARD -> viewBinding.forwardPositionRadioButton
                PlayerPosition.MIDFIELDER -> viewBinding.midFieldPositionRadioButton
                PlayerPosition.DEFENDER -> viewBinding.defensePositionRadioButton
                PlayerPosition.GOALKEEPER -> viewBinding.goalKeeperPositionRadioButton
                else -> viewBinding.allPositionsRadioButton
            }.id
        )
    }

    private fun registerActivityResult() {
        // registerForActivityResult must run before the fragment reaches STARTED, and
        // onViewCreated runs before that.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only an OK result resets the collapse; the safe cast skips the call when the parent
            // is not a CompetitionFragment.
            if (it.resultCode == Activity.RESULT_OK) {
                (parentFragment as? CompetitionFragment)?.resetCollapse()
            }
        }
    }

    private fun loadBannerAd() {
        activity?.let {
            // Only non-members get a banner, which is handed to the adapter; nothing happens
            // without an activity or when createAdView returns null.
            if (viewModel.isNotMember()) {
                it.createAdView(BannerUnit.PremiumBannerCompetitionPlayers)?.let(
                    playersAdapter::setAdView
                )
            }
        }
    }

    /**
     * Maps the checked button to a position, with any unknown id meaning ALL.
     */
    private fun filterByPosition(clickedId: Int) {
        val position = when (clickedId) {
            viewBinding.goalKeeperPositionRadioButton.id -> PlayerPosition.GOALKEEPER
            viewBinding.defensePositionRadioButton.id -> PlayerPosition.DEFENDER
            viewBinding.midFieldPositionRadioButton.id -> PlayerPosition.MIDFIELDER
            viewBinding.forwardPositionRadioButton.id -> PlayerPosition.FORWARD
            else -> PlayerPosition.ALL
        }

        // Without filter access, a specific position snaps the group back to all positions and
        // opens the top-players upsell sheet. Setting isChecked fires this listener again with the
        // all-positions id, and that second call reloads only if the stored position is not ALL.
        // With access, a changed position is stored and the data reloaded with a fresh refresh
        // cycle.
        if (position != PlayerPosition.ALL && !viewModel.canFilterByPosition()) {
            viewBinding.allPositionsRadioButton.isChecked = true
            showTopPlayersFilter()
        } else if (viewModel.positionOptionLiveData.value != position) {
            viewModel.setPositionOption(position)
            viewModel.stopRefreshing()
            viewModel.loadDataWithRefreshing()
        }
    }

    private fun applySortOption(checkedId: Int?) {
        // Any id other than the match-day button, including null, means season points.
        val option = if (checkedId == viewBinding.matchDayRadioButton.id) {
            SortOption.MATCH_DAY_POINTS.option
        } else {
            SortOption.SEASON_POINTS.option
        }

        // Reloads only on a real change, so when the sort observer checks a button and that check
        // comes back through this listener, no second load starts.
        if (viewModel.sortOptionLiveData.value != option) {
            viewModel.applySortingOption(option)
            viewModel.stopRefreshing()
            viewModel.loadDataWithRefreshing()
        }
    }

    private fun showTopPlayersFilter() {
        UpsellingBottomSheet(type = UpsellingBottomSheet.UpsellingType.TOP_PLAYERS).showIn(
            parentFragmentManager
        )
    }

    private fun animateListIn() {
        // Fades the list to alpha 0 and empties it; showPlayers fades it back in when the next
        // rows arrive.
        viewBinding.playersList.fadeOutView(debounceMillis, 1f, 0f) {}
        playersAdapter.clearPlayers()
    }

    /**
     * Only restyles the button; it stays clickable, and filterByPosition enforces the restriction.
     */
    private fun styleRadioButton(radioButton: RadioButton) {
        radioButton.setTextColor(
            radioButton.context.resolveColor(
                R.color.kb4_secondary
            )
        )
        radioButton.background =
            radioButton.context.resolveDrawable(R.drawable.bg_transparent)
    }

    private fun updatePositionButtons() {
        // Runs on each sort change; no code path restores the original styling when filtering is
        // allowed.
        if (!viewModel.canFilterByPosition()) {
            styleRadioButton(viewBinding.goalKeeperPositionRadioButton)
            styleRadioButton(viewBinding.defensePositionRadioButton)
            styleRadioButton(viewBinding.midFieldPositionRadioButton)
            styleRadioButton(viewBinding.forwardPositionRadioButton)
        }
    }

    private fun showError(error: Throwable?) {
        // A null error is ignored. Otherwise the error is reported, then mapped to a toast
        // message, which is skipped while there is no activity.
        error ?: return

        CrashReporter.report(error)

        val errorData = ErrorMapper.toErrorData(error)
        activity?.let {
            showToast(
                ErrorMapper.toMessage(
                    it,
                    errorData
                )
            )
        }
    }
}
