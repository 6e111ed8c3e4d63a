/*
 * Shows a league's user screen as a dialog fragment. newInstance stores the league as JSON in the
 * arguments, and onViewCreated parses it back and posts it to the view model, whose league
 * observer sets the toolbar title. The back button dismisses the dialog and the exit button asks
 * the view model to leave the league. View model events then either restart the app at the welcome
 * screen or dismiss the dialog, and share links open the share flow. onCreate must create the view
 * model before onViewCreated loads data and attaches observers.
 */
package com.jalnetix.bundesliga.modules.league.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import butterknife.ButterKnife
import butterknife.OnClick

import com.google.gson.Gson
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.appstart.welcome.WelcomeUserActivity
import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView
import com.newrelic.agent.android.instrumentation.Instrumented

import util.ShareHelper
import util.StringUtils

import league.LeagueUserEvent
import league.LeagueUserViewModel

import base.BaseDialogFragment

import retry.Retryable

@Instrumented
class LeagueUserFragment : BaseDialogFragment(), Retryable {

    companion object {

        private const val BUNDLE_LEAGUE = "l"

        /**
         * The league travels as a JSON string. putSerializable accepts it because String is
         * Serializable, which also lets loadLeagueData read it back with getString.
         */
        fun newInstance(leagueData: LeagueData): LeagueUserFragment =
            LeagueUserFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_LEAGUE, Gson().toJson(leagueData))
                }
            }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LeagueUserViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_league_user, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned again after a
        // configuration change.
        viewModel = ViewModelProvider(this).get(LeagueUserViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, view)

        // Loading runs before observers attach. That still works because the value is posted to
        // the main thread and LiveData hands its latest value to an observer once that observer
        // becomes active.
        loadLeagueData()
        observeViewModel()

    }

    override fun onRetry() {
        viewModel.retry()
    }

    /**
     * A missing arguments bundle or an empty JSON string leaves the league LiveData untouched, so
     * the toolbar title keeps its layout default.
     */
    private fun loadLeagueData() {
        arguments?.let { arguments ->
            if (StringUtils.isNotNullOrEmpty(arguments.getString(BUNDLE_LEAGUE))) {
                val leagueData = Gson().fromJson<LeagueData>(
                    arguments.getString(BUNDLE_LEAGUE),
                    LeagueData::class.java
                )
                viewModel.getLeagueData().postValue(leagueData)
            }
        }
    }

    @OnClick
    fun onBackButtonClick() {
        dismissAllowingStateLoss()
    }

    @OnClick
    fun onExitButtonClick() {
        // Only starts the exit. The dialog closes or the app restarts when the view model answers
        // through getEvent.
        viewModel.exitLeague()
    }

    private fun openWelcomeScreen() {
        // Skipped when the fragment is not attached. Otherwise the clear flags make the welcome
        // screen replace the existing activity stack, and the current activity is finished as
        // well.
        activity?.let {
            val intent = WelcomeUserActivity.buildIntent(requireActivity()).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            startActivity(intent)
            requireActivity().finish()
        }
    }

    private fun observeViewModel() {
        viewModel.getLeagueData().observe(
            viewLifecycleOwner,
            Observer { leagueData ->
                setToolbarTitle(leagueData.name)
            })

        viewModel.getEvent().observe(
            viewLifecycleOwner,
            Observer { leagueUserEvent ->
                leagueUserEvent?.let {
                    // Only these two event values cause an action; null events are filtered out
                    // above.
                    when (leagueUserEvent) {
                        LeagueUserEvent.SHOW_WELCOME_MODULE -> openWelcomeScreen()
                        LeagueUserEvent.LEAGUE_LEFT -> dismissAllowingStateLoss()
                    }
                }
            })

        viewModel.getShareLink().observe(
            viewLifecycleOwner,
            Observer { url -> share(url) }
        )
    }

    private fun share(url: String) {
        ShareHelper.share(
            activity,
            url,
            this
        )
    }

    private fun setToolbarTitle(text: String) {
        val toolbarTitle = view?.findViewById<TypefaceTextView>(R.id.toolbarTitle)
        toolbarTitle?.text = text
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
