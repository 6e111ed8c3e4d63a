/*
 * Shows a player search screen whose list is refilled from blInteractor.searchPlayers whenever the
 * search text changes, starting with an empty query when the screen is created. onCreate inflates
 * the binding, injects dependencies, gets the view model, wires the input, list and buttons in
 * initUi, then loads players and logs a screen event picked by the view model's challenge mode.
 * Each load clears the CompositeDisposable first, so only the latest request can fill the adapter.
 * onStop drops pending requests and onRestart reloads with the current text.
 */
package com.jalnetix.bundesliga.modules.main.bundesliga.search

import adapters.PlayerSearchAdapter
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PlayerSearchBinding
import bundesliga.BundesligaViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import interactors.BlInteractor
import io.reactivex.observers.DisposableSingleObserver
import navigation.PlayerNavigator
import responses.PlayerSearchResponse
import helpers.ActivityNavigator
import app.util.ErrorLogger
import util.StringUtils
import javax.inject.Inject

class PlayerSearchActivity : BaseActivity() {

    @Inject lateinit var blInteractor: BlInteractor

    lateinit var viewModel: BundesligaViewModel
    private val adapter = PlayerSearchAdapter()
    private lateinit var binding: PlayerSearchBinding

    /**
     * Holds at most one pending search, because loadPlayers clears it before adding the next
     * request.
     */
    private val disposables = CompositeDisposable()

    /**
     * Reacts to every edit, including clearing the field, by tinting the clear button and starting
     * a new search with the full current text.
     */
    private class SearchTextWatcher(
        private val binding: PlayerSearchBinding,
        private val activity: PlayerSearchActivity
    ) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // A steel tint marks an empty field and white marks a field with text.
            if (StringUtils.isEmpty(editable?.toString())) {
                binding.clearButton.setColorFilter(
                    activity.resources.getColor(R.color.kb_04_steel),
                    PorterDuff.Mode.SRC_ATOP
                )
            } else {
                binding.clearButton.setColorFilter(
                    activity.resources.getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            // Runs for empty text too, which fetches the same unfiltered list as loadAllPlayers.
            activity.loadPlayers(editable.toString())
        }
    }

    private fun onPlayerItemClick(
        activity: PlayerSearchActivity,
        parent: AdapterView<*>?,
        itemView: View?,
        position: Int,
        id: Long
    ) {
        val player = activity.adapter.getItem(position)
        // Rows with no player or an empty id are ignored, so nothing opens.
        if (player != null && !StringUtils.isEmpty(player.playerId)) {
            PlayerNavigator.openPlayer(activity, player.playerId)
        }
    }

    private fun onClearClick(binding: PlayerSearchBinding, activity: PlayerSearchActivity, view: View) {
        // Text is cleared only when some exists; the clear fires the watcher, which reloads the
        // full list. The steel tint below is applied either way.
        if (StringUtils.areNotEmpty(binding.searchInput.text?.toString())) {
            binding.searchInput.setText(null)
        }
        binding.clearButton.setColorFilter(
            activity.resources.getColor(R.color.kb_04_steel),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private fun loadAllPlayers() {
        // An empty query stands for the unfiltered list of the current league.
        loadPlayers("")
    }

    private fun loadPlayers(text: String) {
        // Disposing the previous request first stops an older, slower response from overwriting
        // results for newer text.
        disposables.clear()
        disposables.add(
            blInteractor.searchPlayers(
                App.instance.component.prefs().currentLeagueId,
                text,
                responseObserver()
            )
        )
    }

    private fun responseObserver(): DisposableSingleObserver<PlayerSearchResponse> {
        return object : DisposableSingleObserver<PlayerSearchResponse>() {
            override fun onSuccess(response: PlayerSearchResponse) {
                // A null players list leaves the current rows in place; errors are only logged and
                // the list is also kept.
                response.players?.let { adapter.setPlayers(it) }
            }

            override fun onError(error: Throwable) {
                ErrorLogger.log(error)
            }
        }
    }

    override fun initUi() {
        val activity = this
        val binding = this.binding

        binding.searchInput.requestFocus()
        binding.searchInput.addTextChangedListener(SearchTextWatcher(binding, activity))
        // AllCaps upper-cases typed text before the watcher sees it, so queries are sent in
        // capitals.
        binding.searchInput.filters = arrayOf<InputFilter>(
            InputFilter.AllCaps()
        )

        binding.playerList.adapter = adapter
        binding.playerList.setOnItemClickListener { parent, view, position, id -> onPlayerItemClick(activity, parent, view, position, id) }

        binding.backButton.setOnClickListener { view -> onBackClick(activity, view) }
        binding.clearButton.setOnClickListener { view -> onClearClick(binding, activity, view) }
    }

    private fun onBackClick(activity: PlayerSearchActivity, view: View) {
        activity.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initUi, and injection must run before loadAllPlayers,
        // because blInteractor is lateinit and would throw if read earlier.
        binding = PlayerSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        App.instance.component.inject(this)

        viewModel = ViewModelProvider(this)[BundesligaViewModel::class.java]

        initUi()
        loadAllPlayers()

        if (viewModel.isChallengeMode)
            trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_BUNDESLIGA_SEARCH, emptyArray<AnalyticsParam>(), true)
        else
            trackFirebaseScreenEvent(AnalyticsScreen.BUNDESLIGA_SEARCH, emptyArray<AnalyticsParam>(), true)
    }

    override fun onBackPressed() {
        ActivityNavigator.goBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun onStop() {
        // No response can reach the adapter while the screen is stopped; onRestart makes up for
        // it.
        disposables.clear()
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // Repeats the search for whatever text is still in the field when the screen comes back.
        loadPlayers(binding.searchInput.text.toString())
    }

    companion object {
        fun createIntent(from: Context): Intent {
            return Intent(from, PlayerSearchActivity::class.java)
        }
    }
}
