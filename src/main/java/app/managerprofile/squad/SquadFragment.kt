/*
 * Shows a manager's squad as a line-up layout plus a player list, with a selector that picks which
 * stat the list shows. On view creation it attaches ViewModel observers, builds the sort sheet and
 * reads the ScreenData argument, which starts the backend load. Loaded results fill both views.
 * The selected-option LiveData drives the selector label and the adapter's stats column, and
 * status events update both views. Taps in either view open the player profile by writing the
 * player id into the ScreenData shared with the ViewModel.
 */
package app.managerprofile.squad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.response.ManagerSquadResponse
import app.util.ActivityTransitions
import app.util.PlayerListMapper
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.enums.FeatureFlag2
import app.enums.SortCriterion
import app.enums.TrackingScreen
import app.events.trackEvent
import app.model.SquadPlayer
import app.ui.binding.ManagerSquadBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.data.model.SortingBadge
import com.jalnetix.bundesliga.data.model.SortingOption
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import dialogs.SortingBottomSheet
import app.events.PlayerStatusEvent
import java.util.Locale
import squad.PlayerAdapter

class SquadFragment : Fragment() {

    /**
     * Scoped to the fragment rather than its view, so the option and results outlive view
     * recreation.
     */
    private lateinit var squadViewModel: ManagerProfileSquadViewModel
    /**
     * Set from ScreenData in readScreenData and passed to PlayerListMapper.mapPlayers when the
     * list is built.
     */
    private var isOwnSquad: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView; code reads it through binding, which
     * throws outside that window.
     */
    private var _binding: ManagerSquadBinding? = null

    /**
     * Lazy and fragment-scoped, so one adapter instance is reused when the view is recreated and
     * reattached in setupRecyclerView.
     */
    private val adapter by lazy {
        PlayerAdapter(
            onClickPlayerStats = { onRefreshRequested() },
            onClickPlayer = { onAdapterPlayerClicked(it) },
            showClubStats = false
        )
    }

    /**
     * Assigned in setupSortingBottomSheet, which runs after setupStatsSelector; this works because
     * the sheet is only read when the selector is clicked, which happens later.
     */
    private lateinit var sortingBottomSheet: SortingBottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        squadViewModel =
            ViewModelProvider(this).get(ManagerProfileSquadViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ManagerSquadBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; any later binding access throws until onCreateView runs
        // again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent(TrackingScreen.MANAGER_PROFILE_SQUAD.eventName)
        // Observers are attached before readScreenData asks the ViewModel to load.
        observeViewModel()
        setupStatsSelector()
        setupSortingBottomSheet()
        readScreenData()
        binding.squadTitleText.text = getString(R.string.manager_profile__squad__players)
        setupRecyclerView()

    }

    private fun setupRecyclerView() {
        activity?.let { context ->
            binding.playersList.layoutManager = LinearLayoutManager(context)
            binding.playersList.adapter = adapter
            binding.playersList.isNestedScrollingEnabled = false
        }
    }

    private fun setupSortingBottomSheet() {
        // The permission only decides whether the 7-day option carries a premium badge.
        val options = buildSortingOptions(
            squadViewModel.hasPermission(FeatureFlag2.SEVEN_DAYS_TREND)
        )
        sortingBottomSheet = SortingBottomSheet().apply {
            // With no selection yet, the 24-hour position is preselected. The chosen position goes
            // to the ViewModel, and the selectedOption observer then updates the label and
            // adapter.
            configure(squadViewModel.selectedOption.value ?: SortCriterion.TWENTY_FOUR_HOURS.position, options) {
                onSortingSelected(it)
            }
        }
    }

    private fun onSortingSelected(selectedPosition: Int) {
        squadViewModel.selectOption(selectedPosition)
    }

    private fun onRefreshRequested() {
        squadViewModel.advanceOption()
    }

    private fun setupStatsSelector() {
        binding.selectorManagerStatsText.setOnClickAction {
            showSortingSheet()
        }
    }

    private fun showSortingSheet() {
        sortingBottomSheet.showWithOptions(
            parentFragmentManager,
            "SortingBottomSheet",
            squadViewModel.selectedOption.value ?: SortCriterion.TWENTY_FOUR_HOURS.position
        )
    }

    private fun observeViewModel() {
        squadViewModel.apply {
            // Bound to viewLifecycleOwner so callbacks stop when the view, and with it the
            // binding, is destroyed.
            selectedOption.observe(viewLifecycleOwner, ::onStatsOptionChanged)
            results.observe(viewLifecycleOwner, ::onSquadLoaded)
            events.observe(viewLifecycleOwner, ::onPlayerStatusChanged)
        }
    }

    private fun onStatsOptionChanged(selectedOption: Int?) {
        // The value is passed on even when null; showStatsOption then does nothing.
        selectedOption.let {
            showStatsOption(it)
        }
    }

    private fun onSquadLoaded(response: ManagerSquadResponse) {
        showSquad(response)
    }

    private fun onPlayerStatusChanged(statusEvent: PlayerStatusEvent) {
        onPlayerUpdated(statusEvent)
    }

    private fun readScreenData() {
        // API 33 and later use the typed getParcelable overload; older versions use the untyped
        // form. Both read the "sd" key written by create.
        val screenData = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("sd", ScreenData::class.java)
        } else {
            arguments?.getParcelable<ScreenData>("sd")
        }

        // Without the argument there is no ownership check and no load, so the views stay empty.
        screenData?.let {
            isOwnSquad = squadViewModel.isOwnProfile(it.managerId)
            squadViewModel.screenData = it
            squadViewModel.getDataFromBackend()
        }
    }

    private val binding get() = _binding!!

    /**
     * The options are added in the order 7-day, 24-hour, market value, points. A badge is built
     * only when hasPermission is false, so its canUse is false whenever a badge exists.
     */
    private fun buildSortingOptions(hasPermission: Boolean): ArrayList<SortingOption> {
        return arrayListOf<SortingOption>().apply {
            add(
                SortingOption(
                    SortCriterion.SEVEN_DAYS.position,
                    getString(R.string.manager_profile__sorting__7_day_trend),
                    R.drawable.ic_line_graph,
                    sortingBadge = if (hasPermission) null else SortingBadge(
                        background = R.drawable.bg_rounded_high_contrast_small_corner,
                        text = R.string.squad__sorting__premium_badge,
                        textStyle = R.style.Badge_noPadding,
                        canUse = hasPermission
                    )
                )
            )
            add(
                SortingOption(
                    SortCriterion.TWENTY_FOUR_HOURS.position,
                    getString(R.string.manager_profile__sorting__24_h_trend),
                    icon = R.drawable.ic_24_hours
                )
            )
            add(
                SortingOption(
                    SortCriterion.MARKET_VALUE.position,
                    getString(R.string.manager_profile__sorting__market_value),
                    icon = R.drawable.ic_player_market_value_large
                )
            )
            add(
                SortingOption(
                    SortCriterion.POINTS.position,
                    getString(R.string.manager_profile__sorting__points),
                    icon = R.drawable.ic_points_large
                )
            )
        }
    }

    @JvmName("adapterInstance")
    private fun getAdapter(): PlayerAdapter = adapter

    private fun onPlayerUpdated(statusEvent: PlayerStatusEvent) {
        // update player icons
        getAdapter().updateStatusIcon(
            statusEvent.playerId,
            PlayerListMapper.getStatusIcon(statusEvent.playerStatus)
        )

        // The same event goes to the line-up layout, so the list icon and the line-up stay in
        // step.
        binding.squadLineUpLayout.onPlayerEvent(statusEvent)
    }

    private fun updateLineUpCount(myPlayers: List<SquadPlayer>) {
        activity?.let { context ->
            val linedUpPlayers = myPlayers.count { it.orderLineUp != null }
            binding.lineupCountText.text =
                String.format(
                    Locale.getDefault(),
                    context.getString(R.string.number_of_lined_up_players_format),
                    linedUpPlayers
                )

            if (linedUpPlayers == 11) {
                binding.lineupCountText.background = resolveDrawable(
                    context,
                    R.drawable.bg_rounded_high_contrast_extra_small_corner
                )
            } else {
                binding.lineupCountText.background = resolveDrawable(
                    context,
                    R.drawable.bg_rounded_alert
                )
            }
        }
    }

    private fun showSquad(
        response: ManagerSquadResponse
    ) {
        // The layout is given the current activity before each line-up update.
        binding.squadLineUpLayout.setCurrentActivity(activity)

        // If the response has no players list, the line-up, counts and list all keep their
        // previous content.
        response.players?.let { myPlayers ->

            binding.squadLineUpLayout.updateLineUp(
                myPlayers,
                squadViewModel.currentUser,
                false,
                onPlayerClick = ::onLineUpPlayerClicked
            )

            updateLineUpCount(myPlayers)
            // The shown count comes from numberOfPlayers in the response, not from the size of the
            // players list.
            setPlayerCount(response.numberOfPlayers)

            val players = PlayerListMapper.mapPlayers(myPlayers, isOwnSquad)
            // The adapter gets the raw option, which may be null; the next line then applies the
            // option again with the 24-hour fallback.
            getAdapter().setPlayers(players, squadViewModel.selectedOption.value)

            showStatsOption(squadViewModel.selectedOption.value ?: SortCriterion.TWENTY_FOUR_HOURS.position)
        }
    }

    private fun onLineUpPlayerClicked(playerId: String) {
        openPlayerProfile(playerId)
    }

    private fun onAdapterPlayerClicked(playerId: String) {
        openPlayerProfile(playerId)
    }

    private fun showStatsOption(statsOption: Int?) {

        // A null option leaves both the label and the adapter unchanged. An unknown position
        // clears the label but is still passed to the adapter.
        statsOption?.let { option ->
            binding.selectorManagerStatsText.text = when {
                option == SortCriterion.SEVEN_DAYS.position -> getString(R.string.manager_profile__squad__sorting__7_days)
                option == SortCriterion.TWENTY_FOUR_HOURS.position -> getString(R.string.manager_profile__squad__sorting__24h)
                option == SortCriterion.MARKET_VALUE.position -> getString(R.string.manager_profile__sorting__market_value)
                option == SortCriterion.POINTS.position -> getString(R.string.manager_profile__sorting__points)
                else -> null
            }

            getAdapter().setPlayerStatsOption(option)

        }
    }

    private fun openPlayerProfile(playerId: String) {
        // This mutates the ScreenData the ViewModel holds, so the intent carries this player's id.
        // If screenData is null, the intent is built with null.
        squadViewModel.screenData?.playerId = playerId

        val intent = PlayerProfileDetailsActivity.createIntent(
            requireActivity(), squadViewModel.screenData
        )

        ActivityTransitions.startWithTransition(activity, intent)
    }

    private fun setPlayerCount(myPlayersSize: Int) {
        binding.squadCountText.text = myPlayersSize.toString()
    }

    companion object {
        /**
         * Stores the ScreenData under "sd", the key readScreenData reads back in onViewCreated.
         */
        fun create(screenData: ScreenData) = SquadFragment().apply {
            arguments = Bundle().apply { putParcelable("sd", screenData) }
        }
    }
}
