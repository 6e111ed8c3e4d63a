/*
 * Shows one fixture's header: both club crests and names, the score or placeholder dashes, and an
 * info line. That line holds the kick-off date, a result or half-time label, or a live minute.
 * setFixture stores the fixture and current match day, then bindFixture loads crests and names and
 * hands off to bindMatchStatus, which chooses the score and info text by match status. The team
 * click handlers read fixtureData at tap time, so they report the latest fixture's team IDs, and
 * setFixture must run before any of them fires.
 */
package com.jalnetix.bundesliga.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.MatchStatus
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.formatDate
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.isSameLocalDate
import app.util.parseToDate
import app.util.toLocalDate2
import app.ui.binding.HeaderFixtureDetailsBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.CompetitionFixture
import java.util.Locale

class KBFixturesHeaderLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private lateinit var binding: HeaderFixtureDetailsBinding
    private lateinit var fixtureData: CompetitionFixture
    /**
     * Stays -1 until setFixture supplies the real match day; it is compared with the fixture's
     * match day to choose between a result label and a date.
     */
    private var currentMatchDay: Int = -1

    init {
        inflateBinding(context)
    }

    /**
     * Shows the day-break spacer only for list items whose two dates fall on different local days,
     * and non-list headers always hide it. If either date is missing or fails to parse, the spacer
     * keeps its previous state.
     */
    private fun updateSpaceBetweenDays(
        currentMatchDate: String?,
        nextItemDate: String?,
        isListItem: Boolean
    ) {
        val currentDate = currentMatchDate.orEmpty().parseToDate()
        val nextDate = nextItemDate.orEmpty().parseToDate()
        if (currentDate == null || nextDate == null) return

        if (isListItem) {
            if (!currentDate.toLocalDate2().isSameLocalDate(nextDate.toLocalDate2())) {
                binding.spaceBetweenDifferentDaysView.makeVisible()
            } else {
                binding.spaceBetweenDifferentDaysView.makeGone()
            }
        } else {
            binding.spaceBetweenDifferentDaysView.makeGone()
        }
    }

    private fun bindMatchStatus(
        competitionFixture: CompetitionFixture,
        currentMatchDay: Int
    ) {
        // Resets the info colour first, because setMatchTime switches it to the alert colour and a
        // later non-live bind would otherwise keep that colour.
        binding.root.context.let { context ->
            binding.fixtureMatchInfoTextView.setTextColor(
                context.resolveColor(R.color.kb4_secondary)
            )
        }
        when (competitionFixture.matchStatus) {
            MatchStatus.NONE.status -> {
                // Without a match date, the info line keeps whatever text it had before.
                competitionFixture.matchDate?.let { matchDate ->
                    setMatchDate(matchDate)
                }
                binding.fixtureHostClubGoalsTextView.text = "-"
                binding.fixtureGuestClubGoalsTextView.text = "-"
            }
            MatchStatus.FINISHED.status -> {
                setMatchResult(competitionFixture)
                // For example, a finished game on match day 12 with currentMatchDay 12 shows the
                // result label; with currentMatchDay 13 it shows its date instead.
                if (competitionFixture.matchDay == currentMatchDay) {
                    binding.fixtureMatchInfoTextView.text =
                        binding.root.context.getString(R.string.fixture_details__result)
                } else {
                    competitionFixture.matchDate?.let { matchDate ->
                        setMatchDate(matchDate)
                    }
                }
            }
            MatchStatus.FIRST_HALF_FINISHED.status -> {
                setMatchResult(competitionFixture)
                binding.fixtureMatchInfoTextView.text =
                    binding.root.context.getString(R.string.live_half_time)
            }
            else -> {
                setMatchResult(competitionFixture)
                setMatchTime(competitionFixture.matchLiveTimeFormatted)
            }
        }
    }

    private fun bindFixture(isListItem: Boolean = false) {
        ImageLoader.loadSvg(
            binding.fixtureHostClubLogoImageView,
            ImageUrlUtils.getTeamCrestUrl(fixtureData.firstTeamId.orEmpty())
        )
        ImageLoader.loadSvg(
            binding.fixtureGuestClubLogoImageView,
            ImageUrlUtils.getTeamCrestUrl(fixtureData.secondTeamId.orEmpty())
        )

        binding.fixtureHostClubNameTextView.text = fixtureData.firstTeamName
        binding.fixtureGuestClubNameTextView.text = fixtureData.secondTeamName

        bindMatchStatus(fixtureData, currentMatchDay)

        // Because matchDay falls back to 0, the two values differ only when matchDay is null, so
        // the match-day spacer shows only for fixtures without a match day.
        val previousMatchDay = fixtureData.matchDay ?: 0
        val nextMatchDate = fixtureData.matchDate

        if (previousMatchDay != fixtureData.matchDay) {
            binding.spaceBetweenMatchDaysView.makeVisible()
        } else {
            binding.spaceBetweenMatchDaysView.makeGone()
            // setFixture calls bindFixture with the default false, so updateSpaceBetweenDays hides
            // the day spacer whenever both dates parse.
            updateSpaceBetweenDays(fixtureData.matchDate, nextMatchDate, isListItem)
        }
    }

    private fun onHostLogoClick(onTeamClicked: (String) -> (Unit), layout: KBFixturesHeaderLayout) {
        onTeamClicked.invoke(layout.fixtureData.firstTeamId.orEmpty())
    }

    private fun onHostNameClick(onTeamClicked: (String) -> Unit, layout: KBFixturesHeaderLayout) {
        onTeamClicked.invoke(layout.fixtureData.firstTeamId.orEmpty())
    }

    private fun onGuestLogoClick(onTeamClicked: (String) -> Unit, layout: KBFixturesHeaderLayout) {
        onTeamClicked.invoke(layout.fixtureData.secondTeamId.orEmpty())
    }

    private fun onGuestNameClick(onTeamClicked: (String) -> Unit, layout: KBFixturesHeaderLayout) {
        onTeamClicked.invoke(layout.fixtureData.secondTeamId.orEmpty())
    }

    /**
     * Parses the string with a pattern that has a literal T and a trailing literal Z, then formats
     * it for display.
     */
    private fun setMatchDate(date: String) {
        binding.fixtureMatchInfoTextView.text =
            context.formatDate(date, "yyyy-MM-dd'T'HH:mm:ss'Z'")
    }

    private fun setMatchResult(competitionFixture: CompetitionFixture) {
        // Missing goal counts are shown as 0, so a started or finished game without goal data
        // reads 0 rather than a dash.
        binding.fixtureHostClubGoalsTextView.text = (competitionFixture.firstTeamGoals ?: 0).toString()
        binding.fixtureGuestClubGoalsTextView.text = (competitionFixture.secondTeamGoals ?: 0).toString()
    }

    /**
     * Attaches the inflated views to this layout and is called from init. Calling it again would
     * add a second copy and point binding at that copy.
     */
    fun inflateBinding(context: Context) {
        binding = HeaderFixtureDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setFixture(data: CompetitionFixture, matchDayCurrent: Int) {
        this.fixtureData = data
        this.currentMatchDay = matchDayCurrent
        bindFixture()
    }

    /**
     * Builds the text as the live label, a space, then the minute inserted into the localized
     * format; a null minute is inserted as "0".
     */
    fun setMatchTime(matchTime: String?) {
        val time = binding.fixtureMatchInfoTextView.context.getString(R.string.fixture_details__live)
        val resourceFormat = binding.root.resources.getString(R.string.team_center__player__live_formatted_minute)
        val format = matchTime ?: "0"

        val time2 = String.format(
                Locale.getDefault(),
                resourceFormat,
                format
        )

        binding.fixtureMatchInfoTextView.text =  "$time $time2"
        binding.fixtureMatchInfoTextView.setTextColor(
                binding.fixtureMatchInfoTextView.context.resolveColor(R.color.kb4_alert)
        )
    }

    /**
     * Registers the same callback on both logos and both names. Host views pass firstTeamId and
     * guest views pass secondTeamId, each as an empty string when null.
     */
    fun setOnTeamClickListener(onTeamClicked: (String) -> Unit) {
        binding.fixtureHostClubLogoImageView.setOnClickAction {
            onHostLogoClick(onTeamClicked, this)
        }
        binding.fixtureHostClubNameTextView.setOnClickAction {
            onHostNameClick(onTeamClicked, this)
        }
        binding.fixtureGuestClubLogoImageView.setOnClickAction {
            onGuestLogoClick(onTeamClicked, this)
        }
        binding.fixtureGuestClubNameTextView.setOnClickAction {
            onGuestNameClick(onTeamClicked, this)
        }
    }
}
