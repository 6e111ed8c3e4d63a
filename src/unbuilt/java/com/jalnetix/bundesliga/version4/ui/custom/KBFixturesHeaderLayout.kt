/*
 * Shows one fixture as a header row: two club logos and names, a pair of goal counts and an info
 * line that holds a kick-off date, a result label, half time or a live minute. The views are
 * inflated once when the view is constructed, and the caller then calls setFixture, which stores
 * the fixture and the selected match day and binds everything. updateScoreDisplay chooses the info
 * line content from the fixture status. The spacer views are shown or hidden after the score is
 * set. Team click handlers read the stored fixture only when tapped.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.CompetitionFixture
import hq.ClubLogos
import util.ColorResolver
import util.DateUtils
import app.util.ImageLoader
import java.util.Locale
import app.ui.binding.KbFixturesHeaderBinding
import nk.MatchStatus

class KBFixturesHeaderLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: KbFixturesHeaderBinding
    /**
     * Holds the fixture last passed to setFixture; because it is lateinit, reading it before that
     * call throws.
     */
    private lateinit var fixtureData: CompetitionFixture
    /**
     * Match day chosen by the caller; it stays -1 until setFixture runs, and the FINISHED branch
     * compares against it.
     */
    private var selectedMatchDay = -1

    init {
        inflateBinding(context)
    }

    fun inflateBinding(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated views directly inside this ConstraintLayout.
        binding = KbFixturesHeaderBinding.inflate(inflater, this, true)
    }

    fun setFixture(data: CompetitionFixture, selectedDay: Int) {
        fixtureData = data
        selectedMatchDay = selectedDay
        bindFixture()
    }

    private fun bindFixture(isTeamFixture: Boolean = false) {
        ImageLoader.load(binding.fixtureHostClubLogoImageView, ClubLogos.logoUrl(fixtureData.firstTeamId))
        ImageLoader.load(binding.fixtureGuestClubLogoImageView, ClubLogos.logoUrl(fixtureData.secondTeamId))

        binding.fixtureHostClubNameTextView.text = fixtureData.firstTeamName
        binding.fixtureGuestClubNameTextView.text = fixtureData.secondTeamName

        // The stored selected day is passed so that finished games on that day get the result
        // label instead of a date.
        updateScoreDisplay(fixtureData, selectedMatchDay)

        val previousMatchDay = fixtureData.matchDay ?: 0
        val matchDateTime = fixtureData.matchDate

        if (fixtureData.matchDay == null || previousMatchDay != fixtureData.matchDay) {
            ColorResolver.show(binding.spaceBetweenMatchDaysView)
        } else {
            ColorResolver.hide(binding.spaceBetweenMatchDaysView)
            updateDaySpacing(fixtureData.matchDate, matchDateTime, isTeamFixture)
        }
    }

    /**
     * Nothing changes when either string fails to parse; otherwise the different-days gap is shown
     * only for a team fixture whose two dates fall on different days, and it is hidden in every
     * other case.
     */
    private fun updateDaySpacing(previousDate: String?, currentDate: String?, isTeamFixture: Boolean) {
        val prevDate = DateUtils.parseDate(previousDate.orEmpty())
        val currDate = DateUtils.parseDate(currentDate.orEmpty())

        if (prevDate != null && currDate != null) {
            if (isTeamFixture) {
                val prevDay = DateUtils.startOfDay(prevDate)
                val currDay = DateUtils.startOfDay(currDate)

                if (!DateUtils.isSameDay(prevDay, currDay)) {
                    ColorResolver.show(binding.spaceBetweenDifferentDaysView)
                } else {
                    ColorResolver.hide(binding.spaceBetweenDifferentDaysView)
                }
            } else {
                ColorResolver.hide(binding.spaceBetweenDifferentDaysView)
            }
        }
    }

    private fun updateScoreDisplay(item: CompetitionFixture, previousMatchDay: Int) {
        val context = binding.root.context
        // Resetting to the secondary colour on each bind matters because the live branch switches
        // the info line to the alert colour, which would otherwise persist.
        val color = ColorResolver.resolve(context, R.color.kb4_secondary)
        binding.matchInfoTextView.setTextColor(color)

        // Statuses are matched against the status values of MatchStatus; any status other than
        // none, finished or half time is treated as live.
        when (item.matchStatus) {
            MatchStatus.NONE.status -> {
                // With no date, the info line keeps whatever text it already had.
                item.matchDate?.let { setMatchDate(it) }
                binding.firstTeamGoalsTextView.text = "-"
                binding.secondTeamGoalsTextView.text = "-"
            }

            MatchStatus.FINISHED.status -> {
                setMatchResult(item)

                // For example, a matchDay of 12 with a selected day of 12 shows the result label,
                // while a selected day of 11 shows the match date.
                val previousFixtureDay = item.matchDay == previousMatchDay

                if (previousFixtureDay) {
                    binding.matchInfoTextView.text = binding.root.context.getString(R.string.fixture_details__result)
                } else {
                    item.matchDate?.let { setMatchDate(it) }
                }
            }

            MatchStatus.FIRST_HALF_FINISHED.status -> {
                setMatchResult(item)
                binding.matchInfoTextView.text = binding.root.context.getString(R.string.live_half_time)
            }

            else -> {
                setMatchResult(item)
                setMatchTime(item.matchLiveTimeFormatted)
            }
        }
    }

    private fun setMatchDate(matchDateTime: String) {
        // The pattern expects a timestamp with a literal T between date and time and a literal Z
        // at the end.
        binding.matchInfoTextView.text =
            DateUtils.formatDate(context, matchDateTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
    }

    private fun setMatchResult(item: CompetitionFixture) {
        // A null goal count is shown as 0 rather than left blank.
        binding.firstTeamGoalsTextView.text = item.firstTeamGoals?.toString() ?: "0"
        binding.secondTeamGoalsTextView.text = item.secondTeamGoals?.toString() ?: "0"
    }

    fun setMatchTime(matchLiveTime: String?) {
        with(binding.matchInfoTextView) {
            // Inside with, context is the text view's own; a null minute is formatted as "0", and
            // the info line turns to the alert colour.
            text = context.getString(R.string.fixture_details__live) + " " +
                    String.format(
                        Locale.getDefault(),
                        binding.root.resources.getString(R.string.team_center__player__live_formatted_minute),
                        matchLiveTime ?: "0"
                    )
            val color = ColorResolver.resolve(context, R.color.kb4_alert)
            setTextColor(color)
        }
    }
    /**
     * Each handler reads fixtureData when tapped, so it reports the team of the latest fixture;
     * setFixture must have run before any tap.
     */
    fun setOnTeamClickListener(onTeamClicked: (String) -> Unit) {
        ColorResolver.setClickAction(binding.fixtureHostClubLogoImageView) {
            onTeamClicked(fixtureData.firstTeamId)
        }
        ColorResolver.setClickAction(binding.fixtureHostClubNameTextView) {
            onTeamClicked(fixtureData.firstTeamId)
        }
        ColorResolver.setClickAction(binding.fixtureGuestClubLogoImageView) {
            onTeamClicked(fixtureData.secondTeamId)
        }
        ColorResolver.setClickAction(binding.fixtureGuestClubNameTextView) {
            onTeamClicked(fixtureData.secondTeamId)
        }
    }
}
