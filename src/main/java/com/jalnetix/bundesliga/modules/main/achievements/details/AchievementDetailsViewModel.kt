/*
 * The game repository and preferences are injected in init. setAchievementId must come before
 * loadAchievement, which returns silently when the id or the active league id is null.
 */
package com.jalnetix.bundesliga.modules.main.achievements.details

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

/** One achievement of the user in the league open, by its type. */
class AchievementDetailsViewModel : ViewModel() {
    @Inject
    lateinit var repository: GameRepository
    @Inject
    lateinit var preferences: Preferences
    val achievement = MutableLiveData<AchievementData?>()
    private var achievementId: Int? = null

    init {
        App.instance.component.inject(this)
    }

    fun setAchievementId(id: Int?) {
        achievementId = id
    }

    fun loadAchievement() {
        val type = achievementId ?: return
        val leagueId = preferences.activeLeagueId ?: return
        viewModelScope.launch {
            // A Success is turned into an AchievementData. An ErrorResult records its error, if it
            // has one, with CrashReporter and leaves achievement unchanged. Any other result is
            // ignored.
            when (val result = repository.getAchievementDetail(leagueId, type)) {
                is Success -> result.data.let {
                    achievement.value = AchievementData.of(it.type, it.name, it.description, it.numberOfTimesAchieved, it.earnings, it.dateTime)
                }
                is ErrorResult -> result.error?.let { CrashReporter.record(it) }
            }
        }
    }
}
