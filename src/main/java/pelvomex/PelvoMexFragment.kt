/*
 * Shows the user's leagues in a hideable panel, lets the user pick one, and controls the
 * add-league button against a league limit. onViewCreated seeds the view model's leagueId from the
 * arguments, and onResume calls loadMyLeagues. The LiveData result then goes through handleResult
 * into showLeagues, which picks a default league if none is set, fills the adapter and sets the
 * add-button state. Picking a league updates viewModel.leagueId, hides the panel and publishes the
 * league as a fragment result under the key "PelvoMexFragment". leagueId and leagueCounts live in
 * the view model and survive view recreation, while the binding exists only between onCreateView
 * and onDestroyView.
 */
package pelvomex

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.launchWithTransition
import app.util.onFragmentBackPressed
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.showToast
import app.league.IxteLorFragment
import app.ui.binding.PelvoMexBinding
import api.response.MyLeaguesResponse
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import league.selection.PelvoMexFragment as GameManagerFragment
import leagues.LeagueAdapter

class PelvoMexFragment : Fragment() {
    
    private var _binding: PelvoMexBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any callback that touches the
     * views must run while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Assigned by registerLeagueLauncher in onViewCreated; reading it earlier throws.
     */
    private lateinit var leagueLauncher: ActivityResultLauncher<Intent>
    
    /**
     * Lazy, so the provider is first asked after the fragment is attached; the instance is scoped
     * to this fragment, so its state outlives the view.
     */
    private val viewModel: PelvoMexViewModel by lazy { createViewModel() }
    private val leagueAdapter: LeagueAdapter by lazy { createAdapter() }

    companion object {
        /**
         * A null leagueId is stored as null, so onViewCreated leaves viewModel.leagueId at its
         * current value.
         */
        fun newInstance(leagueId: String?, leagueName: String): PelvoMexFragment {
            return PelvoMexFragment().apply {
                arguments = Bundle().apply {
                    putString("league_id", leagueId)
                    putString("league_name", leagueName)
                }
            }
        }
    }

    private fun registerLeagueLauncher() {
        // Only result code 52 is acted on and any other result is ignored; on it the parent
        // IxteLorFragment, if that is the parent, collapses and refreshes, then the leagues
        // reload.
        leagueLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 52) {
                (parentFragment as? IxteLorFragment)?.apply {
                    collapseToolbar()
                    refreshAllFragments()
                }
                viewModel.loadMyLeagues()
            }
        }
    }


    private fun observeLeagues() {
        // Tied to viewLifecycleOwner so updates stop once the view is destroyed and never reach a
        // null binding.
        viewModel.leaguesLiveData.observe(viewLifecycleOwner) { handleResult(it) }
    }


    private fun handleError(error: Throwable?) {
        // A null error is dropped silently; otherwise it is recorded, and a toast is shown only
        // while an activity is attached.
        error?.also {
            CrashReporter.recordException(it)
            val errorData = ErrorMapper.toErrorData(it)
            activity?.let { context -> showToast(ErrorMapper.toMessage(context, errorData)) }
        }
    }

    private fun handleResult(result: LoadResult<MyLeaguesResponse>) {
        when (result) {
            is Success -> showLeagues(result.data)
            is ErrorResult -> handleError(result.error)
        }
    }


    private fun showLeagues(leagues: MyLeaguesResponse): Unit = with(binding) {
        with(leagues) {
            // An empty list clears the stored league and, under HomeActivity, starts the tour and
            // removes this fragment; the return skips everything below.
            if (listOfMyLeagues.isEmpty()) {

                viewModel.removeSelectedLeague()
                (activity as? HomeActivity)?.apply {
                    showManagerOnboardingTour()
                    parentFragmentManager.beginTransaction().remove(this@PelvoMexFragment).commitAllowingStateLoss()
                }

                return
            }


            // With no league chosen yet, the first non-null league becomes the selection and is
            // published to the parent exactly as a user pick would be.
            if (viewModel.leagueId.isBlank()) {
                val selectedLeague = listOfMyLeagues.filterNotNull().first()
                viewModel.leagueId = selectedLeague.id.orEmpty()
                selectedLeagueNameTextView.text = selectedLeague.name
                val bundle = Bundle().apply {
                    putParcelable("new_selected_league", selectedLeague)
                }
                parentFragmentManager.setFragmentResult("PelvoMexFragment", bundle)
            }



            // The layout manager and adapter are attached once per view; later loads only replace
            // the data.
            if (leaguesList.adapter == null) {
                leaguesList.layoutManager = LinearLayoutManager(leaguesList.context)
                leaguesList.adapter = leagueAdapter
            }

            // The id match ignores case, and a null league or null id never matches; the flag is
            // set on the response object itself.
            listOfMyLeagues.firstOrNull { it?.id.equals(viewModel.leagueId, true) }?.isLeagueSelected = true

            leagueAdapter.setLeagues(listOfMyLeagues.filterNotNull(), viewModel.leagueId)


            // A limit of -1 skips all limit handling, so leagueCounts keeps its old value and the
            // add button keeps its state.
            if (allowedNumberOfLeagues != -1) {
                // Example: 3 leagues with a limit of 3 stores (3, 3), which hasReachedLeagueLimit
                // later compares for equality.
                viewModel.leagueCounts = Pair(listOfMyLeagues.size, allowedNumberOfLeagues)
                if (allowedNumberOfLeagues <= listOfMyLeagues.size) {
                    val currentUser = viewModel.currentUser
                    // At the limit, a known non-amateur user gets a disabled button; an amateur or
                    // unknown user gets the unlock text and locked icon, and the enabled state is
                    // left unchanged so the upgrade path stays reachable.
                    if (currentUser != null && !currentUser.isAmateur()) {
                        addGameButtonLayout.isEnabled = false

                        addGameTextView.apply {
                            isEnabled = false
                            text = getString(R.string.league_switch__add_league)
                        }

                        addImageView.apply {
                            setImageResource(R.drawable.ic_add)
                            isEnabled = false
                            setColorFilter(
                                PorterDuffColorFilter(
                                    resolveColor(context, R.color.button_text_selector),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                            )
                        }
                    } else {
                        addGameTextView.text = getString(R.string.league_switch__unlock_more)
                        addImageView.apply {
                            setColorFilter(
                                PorterDuffColorFilter(
                                    resolveColor(context, R.color.kb4_alert),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                            )
                            setImageResource(R.drawable.ic_settings_locked)
                        }
                    }
                } else {
                    // Below the limit everything is re-enabled, which undoes a disabled state left
                    // by an earlier load on the same views.
                    addGameButtonLayout.isEnabled = true

                    addGameTextView.apply {
                        isEnabled = true
                        text = getString(R.string.league_switch__add_league)
                    }

                    addImageView.apply {
                        isEnabled = true
                        setImageResource(R.drawable.ic_add)
                        setColorFilter(
                            PorterDuffColorFilter(
                                resolveColor(context, R.color.button_text_selector),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                    }
                }
            }

            // The limit is passed as is, so with no limit the format receives -1.
            leaguesCountTextView.text = String.format(
                getString(R.string.squad_count_format),
                listOfMyLeagues.size,
                allowedNumberOfLeagues
            )
        }
    }

    /**
     * Hides rather than removes, so the fragment and its view stay and can be shown again; it does
     * nothing unless hosted by HomeActivity.
     */
    private fun hideFragment() {
        (activity as? HomeActivity)?.let {
            parentFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.scroll_up_in,
                    R.anim.scroll_down_out,
                    R.anim.scroll_up_in,
                    R.anim.scroll_down_out,
                )

                .hide(this)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The app-wide factory supplies the repository and data store that the view model constructor
     * needs.
     */
    private fun createViewModel() = ViewModelProvider(this, App.instance.viewModelFactory)[PelvoMexViewModel::class.java]

    /**
     * A null or blank id skips the selection update, but the panel still hides and the league is
     * still published.
     */
    private fun createAdapter() = LeagueAdapter { league ->
        (league.id?.takeIf { it.isNotBlank() })?.let {
            viewModel.leagueId = it
            leagueAdapter.selectLeague(it)
            (activity as? HomeActivity)?.selectLeagueAndCompetition(it, league.competitionTypeId)
        }

        hideFragment()

        val bundle = Bundle().apply {
            putParcelable("new_selected_league", league)
        }
        // Listeners for "PelvoMexFragment" on the parent fragment manager receive the picked
        // league.
        parentFragmentManager.setFragmentResult("PelvoMexFragment", bundle)


    }

    private fun setupButtons() = with(binding) {
        headerLayout.setOnClickAction { hideFragment() }
        // The empty handler makes the root clickable, so taps on the panel are consumed rather
        // than passed to the views underneath.
        root.setOnClickAction { }
        closeButtonTextView.setOnClickAction { hideFragment() }
        addGameButtonLayout.setOnClickAction {
            // The check relies on leagueCounts as set by the last showLeagues that had a limit;
            // when it holds, the upgrade screen opens, and otherwise the game manager is added on
            // top.
            if (viewModel.hasReachedLeagueLimit()) {
                activity?.let { context ->
                    val intent = UpgradeAccountActivity.createIntent(context)
                    leagueLauncher.launchWithTransition(activity, intent)
                }
            } else {
                parentFragmentManager
                    .beginTransaction()
                    .add(root.id, GameManagerFragment.newInstance(false), "GameManagerFragment")
                    .setTranslateAnimations()
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here, because the fragment manager attaches the returned
        // view.
        _binding = PelvoMexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops this fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The handler is tied to the view lifecycle, so while the view exists, back hides the
        // panel instead of navigating.
        onFragmentBackPressed(viewLifecycleOwner) { hideFragment() }
        // Reloading on each resume picks up changes made elsewhere, such as after returning from
        // the upgrade screen.
        viewModel.loadMyLeagues()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()

        arguments?.getString("league_name")?.let {
             binding.selectedLeagueNameTextView.text = it
        }

        arguments?.getString("league_id")?.let {
            viewModel.leagueId = it
        }

        // setupButtons reads leagueLauncher only inside a click handler, so registering it
        // afterwards still sets it before any read.
        registerLeagueLauncher()
        observeLeagues()
    }


    /**
     * Does nothing unless added. A null id clears viewModel.leagueId, so the next showLeagues
     * picks the first league; a non-null id updates the name and adapter selection before the
     * reload.
     */
    fun updateLeague(leagueId: String?, leagueName: String?) {
        if (isAdded) {
            viewModel.leagueId = leagueId.orEmpty()

            leagueId?.let {
                binding.selectedLeagueNameTextView.text = leagueName
                leagueAdapter.selectLeague(it)
            }

            viewModel.loadMyLeagues()
        }
    }
}
