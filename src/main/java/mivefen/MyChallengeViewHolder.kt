/*
 * Binds a challenge hub card in two modes. bind shows an active challenge with balance, lineup
 * count, menu and click handling. bindSummary shows an overview card with a countdown to the live
 * match day. Both use bindImages for the background and organizer pictures. The holder owns at
 * most one CountDownTimer in countDownTimer. bindSummary cancels it before it may start a new one,
 * and cancelCountdown stops it and hides the countdown view.
 */
package mivefen

import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.currentMillis
import app.util.formatBudgetShort
import app.util.getDimenPixelSize
import app.util.intOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.parseMillisOrZero
import app.util.resolveColor
import app.util.setOnClickAction
import app.events.CompetitionCountdownTimer
import app.model.ChallengeOverviewData
import app.ui.binding.ChallengeHubItemBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.MyChallenge
import java.util.Locale
import java.util.concurrent.TimeUnit

class MyChallengeViewHolder(
    private val binding: ChallengeHubItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null whenever no countdown is held. cancelCountdown resets it, so the next startCountdown
     * builds a fresh timer with the new duration.
     */
    private var countDownTimer: CountDownTimer? = null

    fun bind(
        challenge: MyChallenge,
        elementSize: Pair<Int, Int>,
        shouldShowMenu: Boolean,
        onMenuClicked: (Triple<String, String, String>) -> Unit,
        onChallengeChosen: (MyChallenge) -> Unit
    ): Unit = with(binding) {

        // elementSize is (height, width). A non-positive value in either leaves the card's layout
        // size unchanged.
        if (elementSize.first > 0 && elementSize.second > 0) {
            challengeCardView.layoutParams.run {
                height = elementSize.first
                width = elementSize.second
            }
        }

        bindImages(
            ImageUrlUtils.getLeagueUrl(challenge.leagueId.orEmpty()),
            challenge.organizerImageUrl
        )

        bindBalanceAndPlayers(
            challenge.accountBalance.intOrZero().toLong(),
            challenge.linedUpPlayersCount.intOrZero()
        )

        // Menu and card clicks are wired only when the challenge has an ID, because the menu
        // callback needs it in its Triple of (leagueId, challengeId, name).
        challenge.challengeId?.let { challengeId ->
            with(menuIconImageView) {
                if (shouldShowMenu) {
                    makeVisible()
                    setOnClickAction {
                        onMenuClicked(
                            Triple(
                                challenge.leagueId.orEmpty(),
                                challengeId,
                                challenge.name.orEmpty()
                            )
                        )
                    }
                } else {
                    makeGone()
                }
            }

            challengeCardView.setOnClickAction { onChallengeChosen(challenge) }
        }

        // Clears listeners left by an earlier binding of this recycled holder, so a challenge
        // without an ID gets no click handling.
        if (challenge.challengeId == null) {
            menuIconImageView.setOnClickListener(null)
            challengeCardView.setOnClickListener(null)
        }
    }

    fun bindSummary(
        data: ChallengeOverviewData,
        onChallengeChosen: (String) -> Unit,
    ) = with(binding) {
        // A missing ID is passed on as an empty string; the click handler is still set.
        challengeCardView.setOnClickAction { onChallengeChosen(data.challengeId.orEmpty()) }

        bindImages(data.challengeBackgroundImageUrl, data.organizerImageUrl)

        // Stops any timer from an earlier binding before deciding whether a new countdown is
        // needed. With no start time, or one already reached, the countdown stays hidden.
        cancelCountdown()
        data.liveMatchDayStartTime?.let { startDate ->
            val countdown = startDate.parseMillisOrZero() - currentMillis()
            if (countdown > 0) {
                startCountdown(countdown)
            }
        }

        // Summary cards always hide the menu, whatever an earlier bind set.
        menuIconImageView.makeGone()
    }

    private fun bindImages(backgroundImageUrl: String?, organizerImageUrl: String?) {
        ImageLoader.loadErrorImage(
            backgroundImageUrl,
            R.drawable.ic_league_hub_background_placeholder,
            binding.backgroundImageView
        )

        ImageLoader.loadImageOrPlaceholder(
            organizerImageUrl,
            binding.hostImageView,
            R.drawable.ic_kickbase_rounded
        )
    }

    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        binding.countDownTimer.makeGone()
    }

    /**
     * Shows the countdown view with the primary tint and no backgrounds, then runs a timer that
     * sends each remaining time to the view and hides the view when it finishes. With 2 days left
     * (172800000 ms), toDays gives 2, so ticks come every 60000 ms. With 23 hours left it gives 0,
     * so ticks come every 1000 ms.
     */
    private fun startCountdown(time: Long) {
        // Tick every minute while more than a day remains, otherwise every second
        val timerTick = if (TimeUnit.MILLISECONDS.toDays(time) > 0) 60000L
        else 1000L

        binding.countDownTimer.run {
            makeVisible()
            tintViews(R.color.kb4_primary)
            clearBackgrounds()
        }

        // A timer is built from time and timerTick when none exists. Otherwise start is called
        // on it and neither value is passed.
        if (countDownTimer == null) {
            // start returns the timer itself, and that return value is what gets stored.
            countDownTimer = CompetitionCountdownTimer(
                time, timerTick,
                onTick = {
                    binding.countDownTimer.bindData(it)
                },
                onFinished = {
                    binding.countDownTimer.makeGone()
                },
            ).start()
        } else {
            countDownTimer?.start()
        }
    }

    /**
     * Sets the card's top and end margins to app_margin and shows the active-challenge block.
     */
    private fun bindBalanceAndPlayers(balance: Long, linedUpPlayersCount: Int) =
        with(binding) {
            (challengeCardView.layoutParams as ViewGroup.MarginLayoutParams).run {
                val margin = challengeCardView.context.getDimenPixelSize(R.dimen.app_margin)
                topMargin = margin
                marginEnd = margin
            }

            budgetTextView.run {
                // A negative balance is flagged to the short formatter and drawn in the alert
                // color. Zero or a positive balance is drawn in white.
                text = formatBudgetShort(balance, balance < 0)
                setTextColor(
                    context.resolveColor(
                        if (balance < 0) R.color.kb4_alert
                        else R.color.kb4_neutral_white
                    )
                )
            }

            lineupTextView.run {
                text = String.format(
                    Locale.getDefault(),
                    context.getString(R.string.number_of_lined_up_players_format),
                    linedUpPlayersCount
                )
                // Any lineup other than exactly 11 players, for example 10, is drawn in the alert
                // color.
                setTextColor(
                    context.resolveColor(
                        if (linedUpPlayersCount != 11) R.color.kb4_alert
                        else R.color.kb4_neutral_white
                    )
                )
            }

            activeChallengeView.makeVisible()
        }
}
