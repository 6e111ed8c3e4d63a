/*
 * Shows a paged list of a manager's transfers inside a ManagerProfileDetailsActivity.
 * onViewCreated sets up, in order, the LiveData observer, the recycler and a scroll listener on
 * the host's NestedScrollView, then hands the "sd" ScreenData to the view model and requests the
 * first page. Each response appends the view model's rows that the adapter still lacks. Scrolling
 * near the bottom asks for the next page unless a request is running or an empty page has ended
 * paging. Tapping a row writes the player id into the view model's ScreenData and opens the player
 * profile with it.
 */
package app.calrorex

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ActivityTransitions
import app.enums.TrackingScreen
import app.events.trackEvent
import app.model.ManagerTransfer
import app.ui.binding.CalroRexBinding
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import api.response.CalroRexResponse

class CalroRexFragment : Fragment() {
    private var _binding: CalroRexBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreate and scoped to this fragment, so it and its loaded transfers outlive each
     * recreated view.
     */
    private lateinit var transfersViewModel: CalroRexViewModel

    /**
     * Cleared by showResponse on a null or empty page and never set back, so paging stays off for
     * this fragment instance.
     */
    private var canLoadMore = true

    /**
     * Lazy, so one adapter lives as long as the fragment and keeps its rows across recreated
     * views.
     */
    private val adapter by lazy {
        TransfersAdapter { playerId: String ->
            openPlayerProfile(playerId)
        }
    }

    private fun attachScrollListener() {
        // A hard cast, which throws if another activity hosts this fragment. onDestroyView uses a
        // safe cast instead.
        val activity = activity as ManagerProfileDetailsActivity
        val nestedScrollView = activity.getNestedScrollView()
        nestedScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            // Load the next page once scrolled within 200px of the bottom
            val view = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
            // Example: a 3000px content child in a 1000px scroll view gives diff 2000, so scrollY
            // 1800 reaches 2000 and triggers loadMore.
            val diff = (view.measuredHeight - nestedScrollView.measuredHeight)
            if (scrollY + 200 >= diff) {
                loadMore()
            }
        }
    }

    private fun observeTransfers() {
        // Bound to the view lifecycle, so the observer is removed in onDestroyView, and a new view
        // receives the latest value again.
        transfersViewModel.getResult().observe(viewLifecycleOwner) {
            showResponse(it)
        }
    }

    private fun loadScreenData() {
        // API 33 and later use the typed getParcelable overload. Older versions fall back to the
        // untyped call.
        val screenData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("sd", ScreenData::class.java)
            } else {
                arguments?.getParcelable<ScreenData>("sd")
            }

        // Without screen data no request is made and the list stays empty.
        if (screenData != null) {
            transfersViewModel.screenData = screenData
            transfersViewModel.getDataFromBackend()
        }
    }

    private fun openPlayerProfile(playerId: String) {
        val activity = activity
        if (activity != null) {
            // Sets the field on the view model's own ScreenData object. If screenData is null,
            // nothing is set and createIntent receives null.
            transfersViewModel.screenData?.playerId = playerId
            val intent = PlayerProfileDetailsActivity.createIntent(activity, transfersViewModel.screenData)
            ActivityTransitions.startWithTransition(activity, intent)
        }
    }

    private fun showResponse(response: CalroRexResponse) {
        val players = response.players
        // Adds the view model's rows this adapter lacks, so a page replayed to a new view is not
        // listed twice and a new adapter gets every earlier page. A null or empty page is taken as
        // the end, and this fragment instance requests no more pages.
        addPlayers(ArrayList(transfersViewModel.transfers.drop(adapter.itemCount)))
        if (players.isNullOrEmpty()) {
            canLoadMore = false
        }
    }

    private fun loadMore() {
        // Scroll events fire many times near the bottom. The loading check keeps a second request
        // from starting while one is in flight.
        if (!transfersViewModel.loading && canLoadMore) {
            transfersViewModel.getDataFromBackend()
        }
    }

    private fun addPlayers(transfers: ArrayList<ManagerTransfer>?) {
        if (transfers != null) {
            adapter.addPlayers(transfers)
        }
    }

    private fun setupRecycler() {
        val list = binding.calroRexList
        list.layoutManager = LinearLayoutManager(binding.getRoot().getContext())
        list.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transfersViewModel = ViewModelProvider(this).get(CalroRexViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CalroRexBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        (activity as? ManagerProfileDetailsActivity)?.getNestedScrollView()
            ?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent(TrackingScreen.MANAGER_PROFILE_TRANSFERS.eventName)
        observeTransfers()

        setupRecycler()
        attachScrollListener()
        // Runs last, after the observer and adapter are attached.
        loadScreenData()
    }

    companion object {
        /**
         * Stores screenData under "sd", the key loadScreenData reads. A null value is allowed and
         * results in no request.
         */
        fun newInstance(screenData: ScreenData?): CalroRexFragment {
            val fragment = CalroRexFragment()
            val args = Bundle()
            args.putParcelable("sd", screenData)
            fragment.arguments = args
            return fragment
        }
    }
}
