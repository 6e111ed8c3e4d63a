/*
 * Binds one team-center player row in a RecyclerView: name, photo, points text, squad and
 * key-event icons, live indicators and match time. It then runs any pending points animation or
 * fade-out. bind resets the per-row state (showOfficialLineupStatus, pointsLocked) before anything
 * reads it, and bindPoints runs before the key-event methods because they hide the list while
 * pointsLocked is set. A points update runs as a chain of callbacks: a scale pulse, a flip back to
 * the points, a counting animation, a key-event refresh, then an optional placement pulse and fade
 * before onAnimationsFinished. The player's shouldAnimate and shouldFadeOut flags are cleared
 * here, and a single lazily created PlayerKeyEventAdapter is shared by every method that sets
 * icons.
 */
package app.teamcenter

import androidx.annotation.RawRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.isMatchOngoing
import app.util.animateAlpha
import app.util.pulseByPoints
import app.util.animatePointsColored
import app.util.animatorListener
import app.util.fadeAlphaWithCallbacks as fadeAlpha
import app.util.flipNextScrollUp
import app.util.formatDate
import app.util.formatPoints
import app.util.getLivePlayerPointsColor
import app.util.getPointsAnimationDuration
import app.util.getSquadStatusIcon
import app.util.intOrZero
import app.util.isLineupStatus
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnAnimationCallbacks
import app.util.setOnClickAction
import app.util.setPointsText
import app.util.showFirstFlipperChild
import app.util.toKeyEvents
import app.model.PlayerStatus
import app.model.TeamCenterData
import app.model.TeamCenterPlayer
import app.playerkeys.ui.PlayerKeyEventAdapter
import app.players.ActionItemAnimator
import kotlin.random.Random
import app.ui.binding.TeamCenterPlayerItemBinding
import api.response.MatchStatus
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.PlayerKeyEvent
import java.util.Locale

class TeamCenterPlayerViewHolder(
    private val binding: TeamCenterPlayerItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Copy of the bind argument, kept for runPointsAndEvents. That method runs from an animation
     * callback after bind has returned and has no other way to get the flag.
     */
    private var showOfficialLineupStatus: Boolean = false

    /**
     * Created once per holder, on its first use in setupKeyEventsList during bind. The click
     * callback removes the clicked event from this same adapter instance.
     */
    private val keyEventsAdapter: PlayerKeyEventAdapter by lazy(::createKeyEventsAdapter)

    fun bind(
        teamCenterPlayer: TeamCenterPlayer,
        allowedToReceivePoints: Boolean,
        onClickPlayer: (playerId: String) -> Unit,
        animationDuration: Long,
        teamCenterData: TeamCenterData?,
        onPointsAnimationFinished: (TeamCenterPlayer) -> Unit,
        onAnimationsFinished: (TeamCenterPlayer) -> Unit,
        shouldShowOfficialLineupStatus: Boolean
    ) {
        showOfficialLineupStatus = shouldShowOfficialLineupStatus
        // The grid image shows only when the day is a live matchday and live events are permitted.
        // A null teamCenterData takes the hidden branch.
        if (teamCenterData?.isLiveMatchDay == true && teamCenterData.hasPermissionForLiveEvents) {
            binding.playerPointsGridImageView.makeVisible()
        } else {
            binding.playerPointsGridImageView.makeGone()
        }

        binding.myTeamCenterPlayerLayout.setOnClickAction {
            // A null id is passed on as an empty string rather than disabling the click.
            onClickPlayer.invoke(teamCenterPlayer.id.orEmpty())
        }
        // Hidden up front. updateMatchStatus and updateMatchMinute show it again only for started
        // or half-time matches that have a formatted minute.
        binding.matchMinuteTextView.makeGone()
        // Assigns the layout manager, adapter and item animator on every bind, so the list is
        // configured before the status icon and key events below are pushed into it.
        setupKeyEventsList()

        binding.nameTextView.text = teamCenterPlayer.name

        loadPlayerImage(teamCenterPlayer.id.orEmpty(), teamCenterPlayer.teamId.orEmpty())

        // Must run before updateMatchStatus. It resets and may set pointsLocked, which
        // updateKeyEvents and updateStatusEvents read to decide whether the key-event list is
        // shown.
        bindPoints(
            points = teamCenterPlayer.points,
            matchStatus = teamCenterPlayer.matchStatus,
            playerStatusDuringMatchDay = teamCenterPlayer.playerMatchDayStatus,
            allowedToReceivePoints = allowedToReceivePoints,
            teamCenterData = teamCenterData
        )

        // Only the three lineup statuses get an icon here. Any other value, including null, clears
        // the adapter's status icon by passing null.
        keyEventsAdapter.setPlayerStatus(if (arrayOf(
                PlayerStatus.START_11.status,
                PlayerStatus.ON_BENCH.status,
                PlayerStatus.NOT_IN_SQUAD.status
            ).contains(teamCenterPlayer.playerMatchDayStatus)
        ) {
            getSquadStatusIcon(teamCenterPlayer.playerMatchDayStatus.intOrZero(), shouldShowOfficialLineupStatus)
        } else {
            null
        })

        // The NONE branch in here only overrides the icon set above for injured or lineup
        // statuses; for other statuses the adapter keeps what bind just set.
        updateMatchStatus(teamCenterPlayer, shouldShowOfficialLineupStatus)

        // Runs last, so the animation starts from the fully bound row.
        animatePlayer(
            teamCenterPlayer,
            onPointsAnimationFinished,
            onAnimationsFinished,
            allowedToReceivePoints,
            animationDuration
        )
    }

    /**
     * Entry point for replaying a points update without a full rebind. It does nothing unless
     * shouldAnimate is set, and the flag is cleared as soon as the animation starts, so a second
     * call for the same update is a no-op.
     */
    fun animatePointsIfNeeded(
        teamCenterPlayer: TeamCenterPlayer,
        allowedToReceivePoints: Boolean,
        onPointsAnimationFinished: (TeamCenterPlayer) -> Unit,
        onAnimationsFinished: (TeamCenterPlayer) -> Unit,
        animationDuration: Long
    ) {
        if (teamCenterPlayer.shouldAnimate) {
            animatePointsUpdate(
                teamCenterPlayer,
                onPointsAnimationFinished,
                onAnimationsFinished,
                allowedToReceivePoints,
                animationDuration
            )
        }
    }

    private fun updateMatchStatus(
        player: TeamCenterPlayer,
        shouldShowOfficialLineupStatus: Boolean
    ) {
        // With no match status, the row shows the kickoff date instead of live indicators, and the
        // player's key events are not pushed to the adapter in this branch.
        if (player.matchStatus == MatchStatus.NONE.status) {
            binding.liveAnimationView.makeGone()
            binding.liveAnimationView.cancelAnimation()
            binding.matchMinuteTextView.makeGone()
            setMatchDate(player.matchDate)

            if (player.playerMatchDayStatus == PlayerStatus.INJURED.status || isLineupStatus(player.playerMatchDayStatus.intOrZero())) {
                updateStatusEvents(player.playerMatchDayStatus, shouldShowOfficialLineupStatus)
            }
        } else {
            // Live means an ongoing match with the player in the starting eleven or substituted. A
            // bench player in a running match takes the else branch.
            if (isLiveStatus(player.matchStatus, player.playerMatchDayStatus)) {
                binding.liveAnimationView.makeVisible()
                binding.liveAnimationView.playAnimation()
                binding.liveAnimationView.repeatCount = LottieDrawable.INFINITE
                binding.matchMinuteTextView.makeVisible()
                binding.matchTimeTextView.makeGone()
                startWaveAnimation()
            } else {
                // Not live: stops the wave and hides the live and time views. Both branches then
                // refresh the key events and, through updateKeyEvents, the match minute.
                binding.playerPointsGridAnimationView.apply {
                    cancelAnimation()
                    makeGone()
                }
                binding.matchMinuteTextView.makeGone()
                binding.matchTimeTextView.makeGone()
                binding.liveAnimationView.makeGone()
                binding.liveAnimationView.cancelAnimation()
                binding.liveAnimationView.repeatCount = LottieDrawable.INFINITE
            }
            // updateKeyEvents calls updateMatchMinute first. That can show the minute text again
            // for a started or half-time match even in the non-live branch, for example for a
            // bench player.
            updateKeyEvents(
                player.keyEvents,
                player.matchLiveTimeFormatted,
                player.matchStatus,
                player.playerMatchDayStatus,
                shouldShowOfficialLineupStatus
            )
        }
    }

    private fun animatePlayer(
        player: TeamCenterPlayer,
        onPointsAnimationFinished: (TeamCenterPlayer) -> Unit,
        onAnimationsFinished: (TeamCenterPlayer) -> Unit,
        allowedToReceivePoints: Boolean,
        animationDuration: Long
    ) {
        // shouldAnimate is checked first, so when both flags are set only the points animation
        // runs and shouldFadeOut stays set.
        when {
            player.shouldAnimate -> {
                animatePointsUpdate(player, onPointsAnimationFinished, onAnimationsFinished, allowedToReceivePoints, animationDuration)
            }
            player.shouldFadeOut -> {
                fadeOutPlayer(player, animationDuration)
            }
        }
    }

    /**
     * Elevation 1 keeps the row above its neighbours while it dims. Half the duration fades alpha
     * to 0.2, and finishFadeOut uses the other half to return to 1. For example, 800 ms gives 400
     * ms out and 400 ms back.
     */
    fun fadeOutPlayer(player: TeamCenterPlayer, animationDuration: Long) {
        binding.myTeamCenterPlayerLayout.setElevation(1f)
        binding.myTeamCenterPlayerLayout.fadeAlpha(
            animationDuration / 2,
            1.0f,
            0.2f,
            onEnd = { finishFadeOut(animationDuration, player) }
        )
    }

    private fun finishFadeOut(
        animationDuration: Long,
        player: TeamCenterPlayer
    ) {
        binding.myTeamCenterPlayerLayout.animateAlpha(
            animationDuration / 2,
            0.2f,
            1f
        )
        // Cleared only after the dim half ends, so a rebind during the first half still sees
        // shouldFadeOut and starts the fade again.
        player.shouldFadeOut = false
    }

    private fun createKeyEventsAdapter(): PlayerKeyEventAdapter {
        return PlayerKeyEventAdapter(::onKeyEventClicked)
    }

    /**
     * Removes the clicked event from the adapter only. Nothing here changes the player's
     * keyEvents.
     */
    private fun onKeyEventClicked(playerKeyEvent: PlayerKeyEvent) {
        keyEventsAdapter.removeKeyEvent(playerKeyEvent)
    }

    private fun setupKeyEventsList() {
        binding.keyEventsList.apply {
            // A horizontal row of icons. Nested scrolling is off so this inner list does not take
            // part in the outer list's nested scrolling.
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = keyEventsAdapter
            isNestedScrollingEnabled = false
            itemAnimator = ActionItemAnimator()
        }
    }

    /**
     * Builds the icon row from the status code first, when it maps to an icon, followed by the
     * player's key events converted by toKeyEvents. onKeyEventsUpdated runs after every branch,
     * which is how runPointsAndEvents moves on to the placement step.
     */
    private fun updateKeyEvents(
        keyEvents: ArrayList<Int>?,
        matchLiveTimeFormatted: String?,
        matchStatus: Int?,
        playerMatchDayStatus: Int?,
        shouldShowOfficialLineupStatus: Boolean,
        onKeyEventsUpdated: () -> Unit = {}
    ) {
        updateMatchMinute(playerMatchDayStatus, matchLiveTimeFormatted, matchStatus)
        // Locked points hide the list whatever events exist.
        if (pointsLocked) {
            binding.keyEventsList.makeGone()
        } else if (!keyEvents.isNullOrEmpty() || keyEventsAdapter.itemCount != 0) {
            binding.keyEventsList.makeVisible()
            val combinedKeyEvents = arrayListOf<Int>()

            // A null status becomes -1 both for the icon lookup and for the list entry, so the two
            // agree. Example: START_11 with events [a, b] gives [START_11, a, b] when an icon
            // exists, and [a, b] otherwise.
            val playerStatusIcon = getSquadStatusIcon(playerMatchDayStatus ?: -1, shouldShowOfficialLineupStatus)

            playerStatusIcon?.let {
                combinedKeyEvents.add(playerMatchDayStatus ?: -1)
                keyEventsAdapter.setPlayerStatus(it)
            }

            keyEvents?.let { combinedKeyEvents.addAll(it) }

            val keyEventsList = toKeyEvents(combinedKeyEvents)
            keyEventsAdapter.setKeyEvents(keyEventsList)
        } else {
            // Nothing to show and nothing displayed: falls back to the status icon alone.
            updateStatusEvents(playerMatchDayStatus, shouldShowOfficialLineupStatus)
        }
        onKeyEventsUpdated.invoke()
    }

    /**
     * Shared by the live branch, updateLiveAnimation and the end of the arrow animation, so the
     * grid view always returns to the looping wave.
     */
    private fun startWaveAnimation() {
        binding.playerPointsGridAnimationView.apply {
            makeVisible()
            // A random start progress means rows started at the same moment show the wave at
            // different phases.
            progress = Random.nextFloat()
            setAnimation(R.raw.ranking_wave_animation)
            repeatCount = LottieDrawable.INFINITE
            resumeAnimation()
        }
    }

    private fun updateStatusEvents(playerMatchDayStatus: Int?, shouldShowOfficialLineupStatus: Boolean) {
        // A NONE status or locked points hides the list. Otherwise the list holds a single entry,
        // the status code.
        if (playerMatchDayStatus != PlayerStatus.NONE.status && !pointsLocked) {
            binding.keyEventsList.makeVisible()
            val playerStatusIcon = getSquadStatusIcon(playerMatchDayStatus ?: 0, shouldShowOfficialLineupStatus)
            val statusIconsList = arrayListOf<Int>()
            statusIconsList.add(playerMatchDayStatus ?: -1)
            keyEventsAdapter.setPlayerStatus(playerStatusIcon)
            keyEventsAdapter.setKeyEvents(toKeyEvents(statusIconsList))
        } else {
            binding.keyEventsList.makeGone()
        }
    }

    /**
     * Uses the player photo URL, with the team image URL passed as the fallback.
     */
    private fun loadPlayerImage(playerId: String, teamId: String) {
        binding.root.context.let {
            ImageLoader.loadPhotoWithPermission(
                context = it,
                photoUrl = ImageUrlUtils.getPlayerImageUrl(playerId),
                fallbackPhotoUrl = ImageUrlUtils.getTeamUrl(teamId),
                into = binding.playerImageCardLayout.playerImage,
            )
        }
    }

    // Set when the points are hidden behind the lock icon; key events stay hidden as well.
    private var pointsLocked: Boolean = false
    /**
     * Picks the points text and colour, checked in this order: no match or postponed gives "-", an
     * unavailable status gives "×", live permission or a finished match gives the formatted
     * points, anything else locks. A null matchStatus skips all of this and shows the formatted
     * points. Example: STARTED, START_11, no live permission gives the lock icon and empty text.
     */
    private fun bindPoints(
        points: Long?,
        matchStatus: Int?,
        playerStatusDuringMatchDay: Int?,
        allowedToReceivePoints: Boolean,
        teamCenterData: TeamCenterData?
    ) {
        // Reset before every bind because the holder is reused; only the lock branch below sets it
        // again.
        pointsLocked = false
        val pointsTextView = binding.playerCurrentPointsTextView
        binding.lockIconImageView.makeGone()
        pointsTextView.makeVisible()
        // The live colour applies only on the current live matchday and depends on the points and
        // allowedToReceivePoints. Otherwise the primary colour is used, and null points count as
        // 0.
        val pointTextColor = if (teamCenterData?.isLiveMatchDay == true && teamCenterData.isCurrentMatchDay) {
            pointsTextView.context.getLivePlayerPointsColor(points ?: 0L, true, allowedToReceivePoints)
        } else {
            pointsTextView.context.resolveColor(R.color.kb4_primary)
        }
        // Points are converted from Long to Int for formatting, with null as 0.
        val formattedPoints = formatPoints(pointsTextView.context.getString(R.string.player_points_format), points?.toInt() ?: 0)
        pointsTextView.setTextColor(pointTextColor)

        var pointsText = formattedPoints
        matchStatus?.let {
            pointsText = when {
                it == MatchStatus.NONE.status || it == MatchStatus.POSTPONED.status -> {
                    // "-" and "×" are coloured primary or secondary by allowedToReceivePoints,
                    // replacing the colour set above.
                    setPointsColor(allowedToReceivePoints)
                    "-"
                }
                playerStatusDuringMatchDay == PlayerStatus.NOT_IN_SQUAD.status || playerStatusDuringMatchDay == PlayerStatus.INJURED.status || playerStatusDuringMatchDay == PlayerStatus.FIFTH_YELLOW_CARD.status ||
                        playerStatusDuringMatchDay == PlayerStatus.RED_CARD.status || playerStatusDuringMatchDay == PlayerStatus.LEFT_LEAGUE.status -> {
                    setPointsColor(allowedToReceivePoints)
                    "×"
                }
                teamCenterData?.hasPermissionForLiveEvents == true || matchStatus == MatchStatus.FINISHED.status -> {
                    pointsTextView.setTextColor(pointTextColor)
                    formattedPoints
                }
                else -> {
                    // Lock branch: the text view is gone and pointsLocked is set, which keeps the
                    // key-event list hidden for the rest of this bind.
                    pointsLocked = true
                    binding.lockIconImageView.makeVisible()
                    pointsTextView.makeGone()
                    ""
                }
            }
        }

        pointsTextView.text = pointsText
    }

    private fun setPointsColor(allowedToReceivePoints: Boolean) {
        val pointsTextView = binding.playerCurrentPointsTextView
        if (allowedToReceivePoints) {
            pointsTextView.setTextColor(pointsTextView.context.resolveColor(R.color.kb4_primary))
        } else {
            pointsTextView.setTextColor(pointsTextView.context.resolveColor(R.color.kb4_secondary))
        }
    }

    /**
     * Shared by updateMatchStatus and updateLiveAnimation so both decide liveness the same way.
     */
    private fun isLiveStatus(matchStatus: Int?, playerMatchDayStatus: Int?) =
        isMatchOngoing(matchStatus) && playerMatchDayStatus in arrayOf(
            PlayerStatus.START_11.status,
            PlayerStatus.SUBSTITUTED.status
        )

    /**
     * Formats the date with a UTC-style ISO pattern. It also hides the live view and minute text,
     * which the NONE branch has already hidden.
     */
    private fun setMatchDate(matchDate: String?) {
        if (matchDate != null) {
            binding.matchTimeTextView.makeVisible()
            binding.matchTimeTextView.text = binding.matchTimeTextView.context.formatDate(
                matchDate,
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )

            binding.liveAnimationView.makeGone()
            binding.matchMinuteTextView.makeGone()
        } else {
            binding.matchTimeTextView.makeGone()
        }
    }

    /**
     * The count duration comes from getPointsAnimationDuration of the event points, not from the
     * bind duration. The count starts at pointsBeforeUpdate and changes by pointsFromEvent. The
     * same derived duration is passed on, so the placement pulses after it use it too.
     */
    private fun animatePoints(
        player: TeamCenterPlayer,
        onPointsAnimationFinished: (TeamCenterPlayer) -> Unit,
        onAnimationsFinished: (TeamCenterPlayer) -> Unit,
        allowedToReceivePoints: Boolean
    ) {
        val animationDuration = getPointsAnimationDuration(player.pointsFromEvent).toLong()

        binding.playerCurrentPointsTextView.animatePointsColored(
            player.pointsBeforeUpdate,
            player.pointsFromEvent,
            animationDuration,
            allowedToReceivePoints,
            animatorListener(
                onStart = { },
                onEnd = {
                    runPointsAndEvents(
                        player,
                        onPointsAnimationFinished,
                        animationDuration,
                        onAnimationsFinished
                    )
                }
            )
        )
    }

    /**
     * First stage of the update chain. It writes the delta into the event text view, flips the
     * flipper to it, and pulses the row by the sign of the change. A delta of 0 counts as a
     * decrease because the check is > 0. When the pulse finishes, runPointsAnimation continues the
     * chain.
     */
    private fun animatePointsUpdate(
        player: TeamCenterPlayer,
        onPointsAnimationFinished: (TeamCenterPlayer) -> Unit,
        onAnimationsFinished: (TeamCenterPlayer) -> Unit,
        allowedToReceivePoints: Boolean,
        animationDuration: Long
    ) {
        val pointsIncreased = player.pointsFromEvent > 0
        binding.playerEventPointsTextView.setPointsText(
            pointsIncreased,
            player.pointsFromEvent
        )
        binding.playerPointsViewFlipper.flipNextScrollUp(animationDuration)
        binding.myTeamCenterPlayerLayout.pulseByPoints(
            animationDuration,
            pointsIncreased,
            onScaleStart = { },
            onScaleFinished = {
                runPointsAnimation(
                    player,
                    animationDuration,
                    onPointsAnimationFinished,
                    onAnimationsFinished,
                    allowedToReceivePoints,
                    pointsIncreased
                )
            }
        )
        // Cleared synchronously, before any callback runs, so a rebind while the pulse is still
        // running does not start a second chain.
        player.shouldAnimate = false
    }

    private fun runPointsAndEvents(
        player: TeamCenterPlayer,
        onPointsAnimationFinished: (TeamCenterPlayer) -> Unit,
        animationDuration: Long,
        onAnimationsFinished: (TeamCenterPlayer) -> Unit
    ) {
        updateKeyEvents(
            player.keyEvents,
            player.matchLiveTimeFormatted,
            player.matchStatus,
            player.playerMatchDayStatus,
            showOfficialLineupStatus
        ) {
            animatePlacementChange(
                player,
                onPointsAnimationFinished,
                animationDuration,
                onAnimationsFinished
            )
        }
    }

    private fun runPointsAnimation(
        player: TeamCenterPlayer,
        animationDuration: Long,
        onPointsAnimationFinished: (TeamCenterPlayer) -> Unit,
        onAnimationsFinished: (TeamCenterPlayer) -> Unit,
        allowedToReceivePoints: Boolean,
        pointsIncreased: Boolean
    ) {
        // Flips back to the points child and starts the count. The arrow below plays alongside it
        // on the grid animation view.
        animatePointsFromFirstChild(
            player,
            onPointsAnimationFinished,
            onAnimationsFinished,
            allowedToReceivePoints,
            animationDuration
        )
        // The arrow plays once. When it ends, onArrowAnimationEnd switches the same view back to
        // the looping wave.
        playAnimation(if (pointsIncreased) R.raw.arrow_up else R.raw.arrow_down)
    }

    private fun animatePointsFromFirstChild(
        player: TeamCenterPlayer,
        onPointsAnimationFinished: (TeamCenterPlayer) -> Unit,
        onAnimationsFinished: (TeamCenterPlayer) -> Unit,
        allowedToReceivePoints: Boolean,
        animationDuration: Long
    ) {
        binding.playerPointsViewFlipper.showFirstFlipperChild(animationDuration)
        animatePoints(
            player,
            onPointsAnimationFinished,
            onAnimationsFinished,
            allowedToReceivePoints
        )
    }

    private fun animatePlacementChange(
        player: TeamCenterPlayer,
        onPointsAnimationFinished: (TeamCenterPlayer) -> Unit,
        animationDuration: Long,
        onAnimationsFinished: (TeamCenterPlayer) -> Unit
    ) {
        // onPointsAnimationFinished fires only when the placement changed. onAnimationsFinished
        // fires exactly once on every path, either directly or after a pulse. A lower newPosition
        // means moving up; for example, 5 to 3 gives the up pulse with no fade.
        if (player.isPlacementChanged) {
            onPointsAnimationFinished.invoke(player)
            if (player.newPosition < player.oldPosition) {
                binding.myTeamCenterPlayerLayout.pulseByPoints(
                    animationDuration,
                    true,
                    onScaleStart = { },
                    onScaleFinished = {
                        onAnimationsFinished.invoke(player)
                    }
                )
            } else {
                // Moving down or staying level: a down pulse, with the fade-out started when the
                // scaling begins.
                binding.myTeamCenterPlayerLayout.pulseByPoints(
                    animationDuration,
                    false,
                    onScaleStart = {
                        fadeOutPlayer(player, animationDuration)
                    },
                    onScaleFinished = {
                        onAnimationsFinished.invoke(player)
                    }
                )
            }
        } else {
            onAnimationsFinished.invoke(player)
        }
    }

    private fun playAnimation(@RawRes animationResource: Int) {
        val animationView = binding.playerPointsGridAnimationView
        animationView.makeVisible()
        animationView.setAnimation(animationResource)
        // Zero repeats makes the arrow play once so its end callback fires.
        animationView.repeatCount = 0
        animationView.setOnAnimationCallbacks(
            onAnimationEnd = {
                animationView.onArrowAnimationEnd()
            }
        )
        animationView.playAnimation()
    }

    private fun LottieAnimationView.onArrowAnimationEnd() {
        // Removes the arrow's end listener so it does not stay attached while the wave or a later
        // arrow animation plays.
        removeAllAnimatorListeners()
        startWaveAnimation()
    }

    /**
     * Refreshes only the live indicators. Unlike updateMatchStatus it never touches key events or
     * the date, and its non-live branch leaves the minute and time text views as they are.
     */
    fun updateLiveAnimation(player: TeamCenterPlayer) {
        val matchMinuteAnimationView = binding.liveAnimationView
        if (isLiveStatus(player.matchStatus, player.playerMatchDayStatus)) {
            binding.matchMinuteTextView.makeVisible()
            binding.matchTimeTextView.makeGone()
            matchMinuteAnimationView.makeVisible()
            matchMinuteAnimationView.playAnimation()
            matchMinuteAnimationView.repeatCount = LottieDrawable.INFINITE
            startWaveAnimation()
        } else {
            binding.playerPointsGridAnimationView.apply {
                cancelAnimation()
                makeGone()
            }
            matchMinuteAnimationView.cancelAnimation()
            matchMinuteAnimationView.makeGone()
        }
    }

    /**
     * Minute text appears only for STARTED, FIRST_HALF_FINISHED or SECOND_HALF_STARTED with a
     * non-null formatted time. Half time shows a fixed string. A null matchStatus leaves the view
     * unchanged, and LEFT_LEAGUE always hides it.
     */
    fun updateMatchMinute(
        playerMatchDayStatus: Int?,
        matchLiveTimeFormatted: String?,
        matchStatus: Int?
    ) {
        if (playerMatchDayStatus != PlayerStatus.LEFT_LEAGUE.status) {
            if (matchStatus != null) {
                if (matchStatus == MatchStatus.STARTED.status || matchStatus == MatchStatus.FIRST_HALF_FINISHED.status || matchStatus == MatchStatus.SECOND_HALF_STARTED.status) {
                    if (matchLiveTimeFormatted != null) {
                        binding.matchMinuteTextView.makeVisible()
                        if (matchStatus == MatchStatus.FIRST_HALF_FINISHED.status) {
                            binding.matchMinuteTextView.text = binding.root.resources.getString(R.string.live_half_time)
                        } else {
                            // The formatted minute string from the match data is inserted into the
                            // localized resource template using the default locale.
                            binding.matchMinuteTextView.text =
                                String.format(
                                    Locale.getDefault(),
                                    binding.root.resources.getString(R.string.team_center__player__live_formatted_minute),
                                    matchLiveTimeFormatted
                                )
                        }
                    } else {
                        binding.matchMinuteTextView.makeGone()
                    }
                } else {
                    binding.matchMinuteTextView.makeGone()
                }
            }
        } else {
            binding.matchMinuteTextView.makeGone()
        }
    }

}
