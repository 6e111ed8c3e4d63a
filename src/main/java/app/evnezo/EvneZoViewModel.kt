/*
 * Turns raw match-day summaries into at most three display items and publishes them through
 * matchDayItems, and separately publishes whether the stored current user is a non-member.
 * updateMatchDays feeds each summary through buildMatchDayItem, which relies on buildStatusLabel
 * to choose the title, value and highlight. The two LiveData fields are filled independently:
 * match items come from whatever summaries the caller supplies, the membership flag from an
 * asynchronous DatastoreHelper read started by loadFromDataStore.
 */
package app.evnezo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.MatchDaySummary
import api.response.MatchStatus
import app.util.formatMatchResult
import app.util.formatMatchTime
import app.util.formatShortDate
import app.util.isSameLocalDate
import app.util.isTomorrow
import app.util.isWithinSevenDays
import app.util.parseInstantZoned
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.launch

class EvneZoViewModel(
    private val dataStore: DatastoreHelper
) : ViewModel() {

    /**
     * Always holds three slots once set, so a null entry marks a missing summary at that position
     * rather than a shorter list.
     */
    val matchDayItems = MutableLiveData<List<MatchInfo?>>()
    val isNonMember = MutableLiveData<Boolean>()
    var screenData: ScreenData? = null
    private val app: App = App.instance
    /**
     * Runs field injection through the application's component during construction, before any
     * method can be called.
     */
    init {
        App.instance.component.inject(this)
    }

    /**
     * Picks the first matching case in a fixed order: live, then finished, then the date-based
     * cases, then none/postponed, otherwise an empty label.
     */
    private fun buildStatusLabel(matchDaySummary: MatchDaySummary): StatusLabel {
        // A missing or unparseable time falls back to the current moment, so the date-based
        // branches judge such a match as if it were now.
        val matchDateTime = (matchDaySummary.matchTimeDate ?: "").parseInstantZoned() ?: ZonedDateTime.now()
        val currentDate = LocalDate.now()

        val isNoneOrPostponed = matchDaySummary.matchStatus == MatchStatus.NONE.status ||
                matchDaySummary.matchStatus == MatchStatus.POSTPONED.status
        // Only these three statuses count as live, and only live matches get the highlighted flag.
        val isLive = matchDaySummary.matchStatus == MatchStatus.STARTED.status ||
                matchDaySummary.matchStatus == MatchStatus.FIRST_HALF_FINISHED.status ||
                matchDaySummary.matchStatus == MatchStatus.SECOND_HALF_STARTED.status
        val isFinished = matchDaySummary.matchStatus == MatchStatus.FINISHED.status
        val isFinishedNotCurrent = matchDaySummary.matchStatus == MatchStatus.FINISHED.status &&
                matchDaySummary.isCurrent == false

        return when {
            isLive -> StatusLabel(
                title = app.getString(R.string.team_center__player__live),
                value = app.formatMatchResult(matchDaySummary.clubOneGoals, matchDaySummary.clubTwoGoals),
                highlighted = true
            )
            isFinished -> StatusLabel(
                title = app.getString(R.string.player_center__end_result),
                value = app.formatMatchResult(matchDaySummary.clubOneGoals, matchDaySummary.clubTwoGoals)
            )
            isFinishedNotCurrent -> StatusLabel(
                title = matchDaySummary.currentMatchDayTitle
                    ?: String.format(
                        Locale.getDefault(),
                        app.getString(R.string.matchday_number__long),
                        matchDaySummary.matchDayNumber ?: 0
                    ),
                value = String.format(
                    Locale.getDefault(),
                    app.getString(R.string.match_result_format),
                    matchDaySummary.clubOneGoals,
                    matchDaySummary.clubTwoGoals
                )
            )
            // Date checks come before the none/postponed check, so a postponed match dated today
            // still shows the time under the today title.
            currentDate.isSameLocalDate(matchDateTime.toLocalDate()) -> StatusLabel(
                title = app.getString(R.string.today),
                value = formatMatchTime(app, matchDaySummary.matchTimeDate)
            )
            matchDateTime.toLocalDate().isTomorrow() -> StatusLabel(
                title = app.getString(R.string.tomorrow),
                value = formatMatchTime(app, matchDaySummary.matchTimeDate)
            )
            matchDateTime.toLocalDate().isWithinSevenDays() -> StatusLabel(
                title = app.getString(R.string.next),
                value = formatMatchTime(app, matchDaySummary.matchTimeDate)
            )
            // Reached only when no earlier case matched, and shows a short date instead of a
            // kick-off time.
            isNoneOrPostponed -> StatusLabel(
                title = app.getString(R.string.next),
                value = app.formatShortDate(matchDateTime.toLocalDate())
            )
            else -> StatusLabel()
        }
    }

    /**
     * A null summary yields a null item, which keeps the slot's position in the three-item list.
     */
    private fun buildMatchDayItem(matchDay: MatchDaySummary?): MatchInfo? {
        return matchDay?.let {
            MatchInfo().apply {
                clubOneId = it.clubOneId
                clubTwoId = it.clubTwoId

                val statusLabel = buildStatusLabel(it)

                // The current match day shows the label's value instead of its title
                result = if (it.isCurrent == true) {
                    statusLabel.value
                } else {
                    // With no title supplied, the long matchday text is formatted with the number,
                    // using 0 when the number is missing.
                    it.currentMatchDayTitle ?: String.format(
                        Locale.getDefault(),
                        app.getString(R.string.matchday_number__long),
                        it.matchDayNumber ?: 0
                    )
                }

                // The title always comes from the status label, whether or not the match day is
                // current.
                title = statusLabel.title
                isHighlighted = statusLabel.highlighted
            }
        }
    }

    /**
     * Null or empty input returns early and leaves the previously published list untouched.
     */
    fun updateMatchDays(gamesSummary: ArrayList<MatchDaySummary>?) {
        if (gamesSummary.isNullOrEmpty()) return

        // Only the first three summaries are used; with two summaries the third slot becomes null,
        // and any beyond three are ignored.
        val items = listOf(
            buildMatchDayItem(gamesSummary.getOrNull(0)),
            buildMatchDayItem(gamesSummary.getOrNull(1)),
            buildMatchDayItem(gamesSummary.getOrNull(2))
        )
        // Assigning value directly means this must be called on the main thread.
        matchDayItems.value = items
    }

    fun loadFromDataStore() {
        // The coroutine is tied to the ViewModel and is cancelled when it is cleared.
        viewModelScope.launch {
            val currentUser = dataStore.getCurrentUser()
            // A missing user counts as a non-member, because null is not equal to true.
            isNonMember.value = currentUser?.isMember() != true
        }

    }
}
