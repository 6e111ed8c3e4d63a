/*
 * The repository and preferences are injected in init. loadAchievements reads the active league
 * id, returns when it is null, and fetches that league's achievements in viewModelScope.
 */
package com.jalnetix.bundesliga.modules.main.achievements.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.Success
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.game.GameRepository
import kotlinx.coroutines.launch
import models.AchievementData
import preferences.Preferences
import javax.inject.Inject

/** The manager's experience (no service serves it, so it stays null) and achievements. */
class AchievementsOverview(val userExperienceData: UserExperienceData?, val achievements: MutableList<AchievementData>?)

/** The older achievements overview: the user's achievements in the league open. */
class AchievementsOverviewViewModel : ViewModel() {
    @Inject
    lateinit var repository: GameRepository
    @Inject
    lateinit var preferences: Preferences
    val overviewData = MutableLiveData<AchievementsOverview>()

    init {
        App.instance.component.inject(this)
    }

    fun loadAchievements() {
        val leagueId = preferences.activeLeagueId ?: return
        viewModelScope.launch {
            // On Success, each item goes through AchievementData.of, and mapNotNull drops any that
            // come back null. The list is posted without experience data. An ErrorResult records
            // its error with CrashReporter and leaves overviewData unchanged.
            when (val result = repository.getAchievements(leagueId)) {
                is Success -> overviewData.value = AchievementsOverview(null, result.data.achievements.mapNotNull {
                    AchievementData.of(it.type, it.name, it.description, it.numberOfTimesAchieved, it.earnings, it.date)
                }.toMutableList())
                is ErrorResult -> result.error?.let { CrashReporter.record(it) }
            }
        }
    }
}
