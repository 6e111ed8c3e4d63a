/*
 * Shows the list of chat leagues from a ChatLeaguesViewModel and opens a chosen league's chat on
 * top of it. The view model's leagues and loading LiveData both feed showLeagues, which toggles
 * the empty-state layout and hands the list to the adapter. Tapping a league adds an
 * EldaDorFragment and enables feedback on HomeActivity. Back removes this fragment and disables
 * feedback again.
 */
package app.eldador

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.onActivityBackPressed
import app.util.setOnClickAction
import app.adapter.LeagueAdapter
import app.enums.TrackingScreen
import app.events.trackEvent
import app.model.ChatLeagueData
import app.ui.binding.ChatsListFragmentBinding
import chat2.ChatLeaguesViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.home.HomeActivity

class ChatLobbyFragment: Fragment() {

    /**
     * Set in onCreateView; any method that touches views must run after that, or the lateinit
     * access throws.
     */
    private lateinit var binding: ChatsListFragmentBinding

    /**
     * Built on first access, which happens in observeViewModel, using the app-wide factory so the
     * instance is scoped to this fragment.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Starts empty and is attached in setupRecyclerView; league clicks are routed to
     * openChatLeague.
     */
    private val adapter = LeagueAdapter(mutableListOf()) { onLeagueClicked(it) }

    companion object {

        fun createInstance(): ChatLobbyFragment {
            return ChatLobbyFragment()
        }
    }

    private fun onLeagueClicked(eldaDor: ChatLeagueData) = openChatLeague(eldaDor)

    private fun createViewModel() = ViewModelProvider(this, App.instance.viewModelFactory).get(ChatLeaguesViewModel::class.java)

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle, so updates stop once this fragment's view is
        // destroyed.
        viewModel.leagues.observe(viewLifecycleOwner) { onLeaguesChanged(it) }
        viewModel.loading.observe(viewLifecycleOwner) { onStateChanged(it) }
    }

    private fun onLeaguesChanged(it: List<ChatLeagueData>?) = showLeagues(it)

    /**
     * A loading change redraws from the current leagues value, so the loading flag itself is not
     * read here.
     */
    private fun onStateChanged(loading: Boolean?) {
        showLeagues(viewModel.leagues.value)
    }

    private fun dismissSelf() {
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        (activity as? HomeActivity)?.setFeedbackEnabled(false)
    }

    private fun showLeagues(dataList: List<ChatLeagueData>?) {
        // A null list or one with 0 items makes the empty-state layout visible, while a list of 3
        // leagues hides it.
        binding.emptyStateLayout.visibility = if (dataList.isNullOrEmpty()) View.VISIBLE else View.GONE
        adapter.replaceLeagues(dataList)
    }

    private fun openChatLeague(chatLeague: ChatLeagueData) = showChatFragment(chatLeague.leagueId, chatLeague.leagueName, chatLeague.userJoinedOn, true)

    private fun showChatFragment(leagueId: String, leagueName: String, userJoinedOn: String, withAnimation : Boolean){
        activity?.supportFragmentManager?.let {
            val fragmentTransaction = it.beginTransaction()
            if(withAnimation){
                fragmentTransaction.setCustomAnimations(R.anim.translate_left_in_slower,R.anim.translate_right_out_slower)}
            // Added rather than replaced, so this lobby stays underneath the chat fragment in the
            // same container.
            fragmentTransaction.add(R.id.fragment_holder_layout, EldaDorFragment.newInstance(leagueId, leagueName, userJoinedOn))
            fragmentTransaction.commitAllowingStateLoss()
            (activity as? HomeActivity)?.setFeedbackEnabled(true)
        }
    }

    private fun setupRecyclerView() {
        binding.leagueList.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.backIconImageView.setOnClickAction(this::onBackClicked)
        binding.navigationBarLayout.setOnClickAction {}
        activity?.onActivityBackPressed {onBackClicked()}
    }

    private fun onBackClicked() = dismissSelf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChatsListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent(TrackingScreen.CHAT_LOBBY.eventName)
        setupRecyclerView()
        observeViewModel()
        setupClickListeners()
    }

}
