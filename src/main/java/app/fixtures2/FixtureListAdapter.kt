package app.fixtures2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity2.isInPast
import app.activity2.makeGone
import app.activity2.makeVisible
import app.events.LiveMatchGoalsChangedEvent
import app.events.LiveMatchStatusChangedEvent
import app.events.LiveMatchTimeChangedEvent
import app.model.MatchCountdown
import app.ui.binding.BannerAdBinding
import app.ui.binding.CompetitionFixtureTitleBinding
import app.ui.binding.ListItemCompetitionFixtureBinding
import ads.BannerAdViewHolder
import com.google.android.gms.ads.AdView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.CompetitionFixture
import java.util.Locale

/**
 * Shows match day headers, fixtures and banner ads in one list. It tracks the header of the
 * current matchDay to drive its countdown and live indicator.
 */
class FixtureListAdapter(
    private val actionClubClicked: (String, Int?, Boolean) -> Unit,
    private val actionFixtureClicked: (CompetitionFixture) -> Unit
) : ListAdapter<CompetitionFixture, RecyclerView.ViewHolder>(FixtureDiffCallback()), StickyHeaderDecoration.StickyHeaderListener {
    private var matchDayStartDate: String? = null
    private var matchDay = 1
    private var countDownData: MatchCountdown? = null
    private var countdownFinished = false
    private var liveMatchesCount = 0
    private var nextMatchDay = 0
    /**
     * This is set only while bindHeader has bound the current match day's header, and it is
     * cleared at the start of every bindHeader.
     */
    private var headerView: View? = null
    private var headerPosition: Int? = null
    /**
     * The header holder's tick callback increments this. It is decremented, together with
     * cancelCountDown, when the current header is rebound while no header view is tracked.
     */
    private var tickCount = 0
    private var nextMatchDate: String? = null
    private var adView: AdView? = null

    /**
     * Fields are compared null-safely. Two null countdowns count as the same, and a null countdown
     * differs from one whose fields are set.
     */
    private fun isSameCountdown(newData: MatchCountdown?): Boolean {
        return (newData?.days == countDownData?.days
                && newData?.hours == countDownData?.hours
                && newData?.minutes == countDownData?.minutes
                && newData?.seconds == countDownData?.seconds)
    }

    /**
     * Maps indexOfFirst's -1 to null, so callers only act on rows that are present.
     */
    private fun findPosition(matchId: String?): Int? {
        val position = currentList
            .indexOfFirst { matchId == it.matchId }

        return if (position < 0) {
            null
        } else {
            position
        }
    }

    private fun bindCountdown(binding: CompetitionFixtureTitleBinding) {
        // A past start date or a finished countdown hides the countdown. Otherwise it is shown
        // only once data exists, and with neither case the visibility is left as it was.
        if ((matchDayStartDate != null && isInPast(matchDayStartDate!!)) || countdownFinished) {
            binding.upcomingMatchDayCountDownLayout.makeGone()
        } else if (countDownData != null) {
            binding.upcomingMatchDayCountDownLayout.bindData(countDownData!!)
            binding.upcomingMatchDayCountDownLayout.makeVisible()
        }
    }

    private fun bindLiveIndicator(binding: CompetitionFixtureTitleBinding) {
        binding.liveIndicatorImageView.visibility = if (liveMatchesCount > 0) View.VISIBLE else View.GONE
    }

    private fun onCountdownChanged(data: MatchCountdown) {
        val isSameCountdown = isSameCountdown(data)
        countDownData = data

        // Redraws only when a header is tracked and the value actually changed, so repeated
        // identical ticks cause no rebind.
        if (headerView != null && !isSameCountdown) {
            notifyHeaderChanged()
        }
    }

    /**
     * If no header matches the current matchDay, nothing is redrawn.
     */
    private fun notifyHeaderChanged() {
        currentList.indexOfFirst {
            val fixtureMatchDay = it.matchDay

            fixtureMatchDay != null &&
                    fixtureMatchDay == matchDay &&
                    it.isHeader == true
        }.let { itemPosition ->
            if (itemPosition >= 0) {
                notifyItemChanged(itemPosition)
            }
        }
    }

    /**
     * Walks up to the nearest header at or above the position. With headers at 0 and 5, position 7
     * gives 5. If no header is found, 0 is returned.
     */
    override fun getHeaderId(itemPosition: Int): Int {
        var itemPosition2 = itemPosition
        while (!isHeaderPosition(itemPosition2)) {
            itemPosition2--
            if (itemPosition2 < 0) {
                return 0
            }
        }
        return itemPosition2
    }

    override fun bindHeader(binding: CompetitionFixtureTitleBinding, headerPosition: Int) {
        val headerData = getItem(headerPosition)
        val titleText = headerData.matchDayTitle ?: (String.format(
            Locale.getDefault(),
            binding.root.resources.getString(R.string.matchday_number__long),
            headerData.matchDay ?: 1
        ))

        binding.titleTextView.text = titleText
        binding.liveIndicatorImageView.makeGone()

        headerView = null
        val matchDay = headerData.matchDay

        if (matchDay != null &&
            matchDay == this.matchDay
        ) {
            headerView = binding.root
            this.headerPosition = headerPosition

            bindLiveIndicator(binding)
            bindCountdown(binding)
        }
    }

    override fun isHeaderPosition(itemPosition: Int): Boolean {
        // The range check keeps getItem from being called with a position outside the list.
        return (itemPosition in 0..<itemCount) && (getItem(itemPosition).isHeader == true)
    }

    // 2 = banner ad, 1 = match day header, 0 = fixture
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        val isAd = item.isAd
        val isHeader = item.isHeader

        return when {
            isAd == true -> {
                2
            }

            isHeader == true -> {
                1
            }

            else -> {
                0
            }
        }
    }

    fun getHeaderPosition(): Int {
        // Before any current header has been bound, this falls back to searching the list.
        val headerPosition = this.headerPosition ?: findMatchDayHeaderIndex()
        return headerPosition
    }

    fun findMatchDayHeaderIndex(): Int {
        val position = currentList
            .indexOfFirst {
                val fixtureMatchDay = it.matchDay
                fixtureMatchDay != null &&
                        fixtureMatchDay == matchDay &&
                        it.isHeader == true
            }

        // Returns 0 when no header matches, instead of -1.
        return Math.max(0, position)
    }

    fun applyGoalsEvent(event: LiveMatchGoalsChangedEvent) {
        val itemPosition = findPosition(event.matchId)

        if (itemPosition != null) {
            // Items are changed in place without submitList, so no diff runs and the row must be
            // notified explicitly.
            getItem(itemPosition).firstTeamGoals = event.clubOneGoals
            getItem(itemPosition).secondTeamGoals = event.clubTwoGoals

            notifyItemChanged(itemPosition)
        }
    }

    /**
     * Returns false when the match is not in the list.
     */
    fun applyMatchStatusEvent(event: LiveMatchStatusChangedEvent): Boolean {
        val itemPosition = findPosition(event.matchId)

        if (itemPosition != null) {
            getItem(itemPosition).matchStatus = event.matchStatus
            notifyItemChanged(itemPosition)

            return true
        }

        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)

        if (holder is MatchDayHeaderHolder) {
            val fixtureMatchDay = data.matchDay

            if ((fixtureMatchDay != null &&
                        fixtureMatchDay == matchDay) &&
                headerView == null
            ) {
                if (tickCount != 0) {
                    --tickCount
                    holder.cancelCountDown()
                }
            }

            holder.bind(
                data,
                liveMatchesCount,
                matchDay,
                matchDayStartDate,
                tickCount,
                { onCountdownChanged(it) },
                {
                    // Hides the countdown on the current header from now on.
                    countdownFinished = true
                    notifyHeaderChanged()
                },
                { ++tickCount }
            )
        } else if (holder is FixtureItemHolder) {
            // The last row has no next item, so the fields keep the values stored by an earlier
            // bind. The position == size - 1 flag tells the holder it is last.
            if (currentList.size > position + 1) {
                val nextMatch = getItem(position + 1)
                val nextMatchDay = nextMatch.matchDay

                this.nextMatchDay = nextMatchDay ?: 0
                this.nextMatchDate = nextMatch.matchDate
            }

            holder.bind(
                data,
                matchDay,
                nextMatchDay,
                nextMatchDate,
                position == currentList.size - 1,
                actionClubClicked,
                actionFixtureClicked
            )
        } else if (holder is BannerAdViewHolder) {
            // Every banner row receives the same AdView instance.
            holder.setAdView(adView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These numbers must match those returned by getItemViewType.
        when (viewType) {
            2 -> {
                val binding = BannerAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return BannerAdViewHolder(binding)
            }

            1 -> {
                val binding = CompetitionFixtureTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return MatchDayHeaderHolder(binding)
            }

            else -> {
                val binding = ListItemCompetitionFixtureBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return FixtureItemHolder(binding)
            }
        }
    }

    fun applyLiveTimeEvent(event: LiveMatchTimeChangedEvent) {
        findPosition(event.matchId)?.also {
            getItem(it).matchLiveTimeFormatted = event.matchTimeDate
            notifyItemChanged(it)
        }
    }

    fun submitFixtures(competitionFixtures: List<CompetitionFixture>, callback: Runnable) {
        // The callback runs once the new list has been diffed and applied.
        submitList(competitionFixtures) {
            headerPosition = null
            callback.run()
        }
    }

    fun setMatchDayStartDate(matchDayStartDate: String) {
        this.matchDayStartDate = matchDayStartDate
    }

    /**
     * These setters only store the value and request no redraw.
     */
    fun setMatchDay(day: Int) {
        this.matchDay = day
        this.headerPosition = null
    }

    fun setAdView(adView: AdView?) {
        this.adView = adView
    }

    fun setLiveMatchesCount(liveMatchesCount: Int) {
        this.liveMatchesCount = liveMatchesCount
    }

    /**
     * Adds to the running count and redraws the current header. For example, 2 live matches plus
     * addLiveMatches(1) gives 3.
     */
    fun addLiveMatches(count: Int) {
        liveMatchesCount += count
        this.notifyHeaderChanged()
    }
}
