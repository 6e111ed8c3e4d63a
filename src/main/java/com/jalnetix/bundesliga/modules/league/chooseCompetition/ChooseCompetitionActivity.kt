/*
 * A screen that gets its view model from the app's factory and binds a CompetitionAdapter to the
 * list. It starts observing the filtered competitions before it asks for a load. Each change to
 * the search text is passed to a SearchTextHandler built over this screen. A chosen id closes the
 * screen with RESULT_OK through ActivityNavigator's natural back mode.
 */
package com.jalnetix.bundesliga.modules.league.chooseCompetition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.competition.CompetitionAdapter
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.entities_requests.CreateLeagueRequest
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator

/** Lists the competitions, narrowed by the search text; the one tapped goes back as "competition_id". */
class ChooseCompetitionActivity : BaseActivity() {

    companion object {
        /**
         * The request is stored as Gson JSON under "request". A null request still gets an extra,
         * holding the JSON text Gson writes for null.
         */
        fun launchIntent(context: Context, isDuelLeague: Boolean = false, request: CreateLeagueRequest? = null): Intent =
            Intent(context, ChooseCompetitionActivity::class.java)
                .putExtra("is_duel_league", isDuelLeague)
                .putExtra("request", Gson().toJson(request))

        /**
         * Uses the defaults: not a duel league and no request.
         */
        fun createIntent(context: Context) = launchIntent(context)
    }

    lateinit var chooseCompetitionViewModel: ChooseCompetitionViewModel
    /**
     * Built together with the activity, before onCreate. onCompetitionChosen is passed as the
     * adapter's click callback.
     */
    private val adapter = CompetitionAdapter(::onCompetitionChosen)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_competition)
        chooseCompetitionViewModel = ViewModelProvider(this, App.instance.viewModelFactory).get(ChooseCompetitionViewModel::class.java)
        initUi()
        // The observer is registered before load(), so the first list that is published reaches
        // the adapter.
        chooseCompetitionViewModel.competitionsLiveData.observe(this) { adapter.setCompetitions(it) }
        chooseCompetitionViewModel.load()
    }

    override fun initUi() {
        findViewById<RecyclerView>(R.id.competition_list).adapter = adapter
        val searchHandler = SearchTextHandler(this)
        findViewById<EditText>(R.id.search_input).doAfterTextChanged { searchHandler(it.toString()) }
    }

    private fun onCompetitionChosen(competitionId: String) {
        ActivityNavigator.finishWithResult(this, ActivityNavigator.BackMode.NATURAL, RESULT_OK, Intent().putExtra("competition_id", competitionId))
    }
}
