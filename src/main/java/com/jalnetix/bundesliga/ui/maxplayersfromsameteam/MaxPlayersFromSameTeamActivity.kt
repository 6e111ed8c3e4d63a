package com.jalnetix.bundesliga.ui.maxplayersfromsameteam

import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import app.util.CrashReporter
import app.util.setOnProgressChangedListener
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.entities_requests.LeagueSettingsChangeRequest
import com.jalnetix.bundesliga.di.api.LeagueApiService
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import settings.ClubLimit
import util.ViewUtils

/**
 * Sets how many players of one club a manager of the league open may hold: 1 to 11, or no limit, as the
 * league settings offer it. The league's other settings, passed in, are sent unchanged with it.
 */
class MaxPlayersFromSameTeamActivity : BaseActivity() {
    private lateinit var seekBar: SeekBar
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_max_players_from_same_team)
        initUi()
    }

    override fun initUi() {
        val value = findViewById<TextView>(R.id.max_players_value)
        seekBar = findViewById(R.id.max_players_seek_bar)
        seekBar.max = NO_LIMIT_PROGRESS
        seekBar.setOnProgressChangedListener { value.text = limit()?.toString() ?: getString(R.string.kb3_league_settings__club_limit__no_limit) }
        val current = intent.getIntExtra("currentMaxPlayersFromSameClub", ClubLimit.UNAVAILABLE.maxPlayers)
        seekBar.progress = if (current in 1..NO_LIMIT_PROGRESS) current - 1 else NO_LIMIT_PROGRESS
        value.text = limit()?.toString() ?: getString(R.string.kb3_league_settings__club_limit__no_limit)
        ViewUtils.setOnSafeClick(findViewById(R.id.max_players_save)) { save() }
    }

    private fun limit(): Int? = if (seekBar.progress == NO_LIMIT_PROGRESS) null else seekBar.progress + 1

    private fun save() {
        val leagueId = App.instance.dataManager().preferences.activeLeagueId ?: return
        val body = LeagueSettingsChangeRequest(intent.getStringExtra("currentLeagueName"), intent.getBooleanExtra("currentLeagueIsPub", false),
            intent.getIntExtra("currentLeaguePlayerCapLimit", -1).takeIf { it != -1 },
            intent.getBooleanExtra("currentLeagueIsDisabledBonusMoneyForAchievements", false), limit())
        request = App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java).changeLeagueSettings(leagueId, body)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.from(::runOnUiThread))
            .subscribe({ finish() }, CrashReporter::e)
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }

    private companion object {
        const val NO_LIMIT_PROGRESS = 11
    }
}
