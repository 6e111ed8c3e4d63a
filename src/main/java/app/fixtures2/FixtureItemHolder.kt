package app.fixtures2

import androidx.recyclerview.widget.RecyclerView
import api.response.MatchStatus
import app.activity2.ImageLoader
import app.activity2.ImageUrlUtils
import app.activity2.formatDate
import app.activity2.isSameLocalDate
import app.activity2.makeGone
import app.activity2.makeVisible
import app.activity2.parseInstantZoned
import app.activity2.resolveColor
import app.activity2.setOnClickAction
import app.ui.binding.ListItemCompetitionFixtureBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.CompetitionFixture
import java.util.Locale

/**
 * Row for one fixture. It shows crests, names, score or status text, and two spacers: one between
 * match days and one between calendar days.
 */
class FixtureItemHolder(private val binding: ListItemCompetitionFixtureBinding) :
    RecyclerView.ViewHolder(binding.root) {

    // Updates space between different date items.
    // If the matches are on the same date don't show space divider.
    private fun updateSpaceBetweenDays(currentMatchDate: String?, nextItemDate: String?) {
        // A null date is parsed as an empty string. If either date does not parse, the day divider
        // keeps the visibility it already has.
        val currentDate = (currentMatchDate ?: "").parseInstantZoned()
        val nextDate = (nextItemDate ?: "").parseInstantZoned()

        if (currentDate == null || nextDate == null) {
            return
        }

        // Both dates are read in the device zone before the day comparison, so it uses the
        // converted values, not the raw strings.
        val today = currentDate.toLocalDate()
        val nextDay = nextDate.toLocalDate()

        if (!today.isSameLocalDate(nextDay)) {
            binding.spaceBetweenDifferentDaysView.makeVisible()
        } else {
            binding.spaceBetweenDifferentDaysView.makeGone()
        }
    }

    private fun onGuestClubClick(
        fixture: CompetitionFixture,
        actionClubClicked: (String, Int?, Boolean) -> Unit
    ) {
        // A null or empty team ID ignores the click. A null isLive is passed as false.
        fixture.secondTeamId.takeIf { !it.isNullOrEmpty() }?.let {
            actionClubClicked(it, fixture.matchDay, fixture.isLive ?: false)
        }
    }

    private fun onHostClubClick(
        fixture: CompetitionFixture,
        actionClubClicked: (String, Int?, Boolean) -> Unit
    ) {
        fixture.firstTeamId.takeIf { !it.isNullOrEmpty() }?.let {
            actionClubClicked(it, fixture.matchDay, fixture.isLive ?: false)
        }
    }

    private fun updateStatus(competitionFixture: CompetitionFixture, currentMatchDay: Int) {
        val matchStatus = competitionFixture.matchStatus
        val textView = binding.fixtureMatchInfoTextView

        val context = binding.root.context

        // The colour is reset on every bind because the half-time and live branches switch it to
        // the alert colour.
        textView.setTextColor(context.resolveColor(R.color.kb4_secondary))

        when (matchStatus) {
            // Not started: the score fields show "-" instead of goals.
            MatchStatus.NONE.status -> {
                // Show match date/time when fixture has not started yet.
                val matchDate = competitionFixture.matchDate
                if (matchDate != null) {
                    textView.text = context.formatDate(
                        matchDate,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    )
                }
                binding.fixtureHostClubGoalsTextView.text = "-"
                binding.fixtureGuestClubGoalsTextView.text = "-"
            }

            MatchStatus.FINISHED.status -> {
                updateScore(competitionFixture)
                // Show localized "End" for matches that are finished in current
                // match day. Else just date/time.
                if (competitionFixture.matchDay == currentMatchDay) {
                    textView.text = context.getString(R.string.player_center__end_result)
                } else {
                    val matchDate = competitionFixture.matchDate
                    if (matchDate != null) {
                        textView.text = context.formatDate(
                            matchDate,
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        )
                    }
                }
            }

            MatchStatus.FIRST_HALF_FINISHED.status -> {
                updateScore(competitionFixture)
                textView.text = context.getString(R.string.live_half_time)
                textView.setTextColor(context.resolveColor(R.color.kb4_alert))
            }

            else -> {
                updateScore(competitionFixture)
                // Show live time.
                textView.text = "${
                    textView.context.getString(R.string.fixture_details__live)
                } ${
                    String.format(
                        Locale.getDefault(),
                        binding.root.resources.getString(R.string.team_center__player__live_formatted_minute),
                        competitionFixture.matchLiveTimeFormatted ?: "0"
                    )
                }"
                textView.setTextColor(context.resolveColor(R.color.kb4_alert))
            }
        }
    }

    private fun updateScore(competitionFixture: CompetitionFixture) {
        // Show goals for team.
        binding.fixtureHostClubGoalsTextView.text = (competitionFixture.firstTeamGoals ?: 0).toString()
        binding.fixtureGuestClubGoalsTextView.text = (competitionFixture.secondTeamGoals ?: 0).toString()
    }

    private fun onFixtureClick(
        function: (CompetitionFixture) -> Unit,
        fixture: CompetitionFixture
    ) {
        function(fixture)
    }

    fun bind(
        competitionFixture: CompetitionFixture,
        currentMatchDay: Int,
        nextMatchDay: Int,
        nextItemDate: String?,
        isLastItem: Boolean,
        actionClubClicked: (String, Int?, Boolean) -> Unit,
        actionFixtureClicked: (CompetitionFixture) -> Unit,
    ) {
        ImageLoader.loadSvg(
            binding.fixtureHostClubLogoImageView,
            ImageUrlUtils.getTeamCrestUrl(competitionFixture.firstTeamId.orEmpty())
        )
        ImageLoader.loadSvg(
            binding.fixtureGuestClubLogoImageView,
            ImageUrlUtils.getTeamCrestUrl(competitionFixture.secondTeamId.orEmpty())
        )

        binding.fixtureHostClubNameTextView.text = competitionFixture.firstTeamName
        binding.fixtureGuestClubNameTextView.text = competitionFixture.secondTeamName

        updateStatus(competitionFixture, currentMatchDay)

        // The match-day spacer is shown when matchDay is null or the next item belongs to another
        // match day. Within the same match day, it is only shown on the last item.
        if (competitionFixture.matchDay == null || nextMatchDay != competitionFixture.matchDay) {
            binding.spaceBetweenMatchDaysView.makeVisible()
        } else {
            when (isLastItem) {
                true -> binding.spaceBetweenMatchDaysView.makeVisible()
                false -> binding.spaceBetweenMatchDaysView.makeGone()
            }

            // The day divider is only updated when the next item shares this match day.
            updateSpaceBetweenDays(competitionFixture.matchDate, nextItemDate)
        }

        // Listeners are set again on every bind so that clicks use the fixture currently bound.
        binding.guestClubHolderLayout.setOnClickAction {
            onGuestClubClick(competitionFixture, actionClubClicked)
        }

        binding.hostClubHolderLayout.setOnClickAction {
            onHostClubClick(competitionFixture, actionClubClicked)
        }

        binding.root.setOnClickAction {
            onFixtureClick(
                actionFixtureClicked,
                competitionFixture
            )
        }
    }
}
